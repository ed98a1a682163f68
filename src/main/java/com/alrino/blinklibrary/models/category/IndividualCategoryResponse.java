/*
 * Holds a decoded response envelope: the outer object wraps one Response, and that Response's data
 * field carries a payload of the caller-chosen type T next to string metadata. Both levels are
 * plain mutable holders with public fields and matching accessors, and each has a toString for a
 * short debug string.
 */
package com.alrino.blinklibrary.models.category;


public class IndividualCategoryResponse<T> {
    public Response response;

    public Response getResponse ()
    {
        return response;
    }

    public void setResponse (Response response)
    {
        this.response = response;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("ClassPojo [response = ").append(response).append("]").toString();
    }


    /**
     * Response is an inner, non-static class, so it shares T with its enclosing object and each
     * instance is tied to one outer instance; creating one directly needs outer.new Response().
     */
    public class Response
    {
        public String maxCount;

        public T data;

        public String msg;

        public String status;

        public String time;

        public String getMaxCount ()
        {
            return maxCount;
        }

        public T getData ()
        {
            return data;
        }

        public String getMsg ()
        {
            return msg;
        }

        public String getStatus ()
        {
            return status;
        }

        public String getTime ()
        {
            return time;
        }

        public void setMaxCount (String maxCount)
        {
            this.maxCount = maxCount;
        }

        public void setData (T data)
        {
            this.data = data;
        }

        public void setMsg (String msg)
        {
            this.msg = msg;
        }

        public void setStatus (String status)
        {
            this.status = status;
        }

        public void setTime (String time)
        {
            this.time = time;
        }

        @Override
        public String toString()
        {
            // Only status and data are printed, so maxCount, msg and time never show in this text.
            return new StringBuilder("ClassPojo [status = ").append(status).append(", data = ").append(data).append("]").toString();
        }
    }
}
