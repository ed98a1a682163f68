/*
 * Models a promo-detail reply as three nested levels. The outer object holds a Response, which
 * carries a status, a message and a Data, and Data holds the promo's fields plus a list of Dishes.
 * Every value, including counts, percents, times and amounts, is a string with a getter and
 * setter, and none is checked. Each level's toString prints its own fields and pulls in the next
 * level's text through StringBuilder.append, so printing the outer object prints the whole tree
 * down to Data.
 */
package com.alrino.blinklibrary.models.order;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.util.ArrayList;

/**
 * No constructor is declared, so response stays null until set, and toString then prints
 * "ClassPojo [response = null]".
 */
public class PromoDetailResponse{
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
        // Unlike the inner classes, this method closes the builder itself with "]" and calls
        // toString directly, without StringBuilderUtil.appendTwo.
        return new StringBuilder("ClassPojo [response = ").append(response).append("]").toString();
    }
    /**
     * Declared as a non-static inner class, so every Data is tied to an enclosing
     * PromoDetailResponse. Code outside must write outer.new Data(), and each instance keeps a
     * hidden reference to that outer object.
     */
    public class Data
    {
        public String code;

        public String details;

        public String discount_price;

        public String discount_type;

        /**
         * The list is stored and returned by reference, and it is left out of toString, so printed
         * output never shows the dishes.
         */
        public ArrayList<Dishes> dishes;

        /**
         * end_time and start_time are strings, so no date parsing happens here and nothing checks
         * that one comes before the other.
         */
        public String end_time;

        public String discount_percent;

        public String img_url;

        public String restId;

        /**
         * Limits such as min_order_amount, max_count_per_user, max_count and max_discount_amount
         * are strings. Comparing used_count with max_count, or an order total with
         * min_order_amount, needs the values parsed first, and nothing in this class does that.
         */
        public String min_order_amount;

        public String max_count_per_user;

        /**
         * Kept as a single string rather than a list, and this class does not fix how several ids
         * are packed into it.
         */
        public String excluded_restIds;

        public String promo_type;

        public String title;

        public String start_time;

        public String used_count;

        public String id;

        public String max_discount_amount;

        public String max_count;

        public String valid_sections;

        public String getCode ()
        {
            return code;
        }

        public void setCode (String code)
        {
            this.code = code;
        }

        public String getDetails ()
        {
            return details;
        }

        public void setDetails (String details)
        {
            this.details = details;
        }

        public String getDiscount_price ()
        {
            return discount_price;
        }

        public void setDiscount_price (String discount_price)
        {
            this.discount_price = discount_price;
        }

        public String getDiscount_type ()
        {
            return discount_type;
        }

        public void setDiscount_type (String discount_type)
        {
            this.discount_type = discount_type;
        }

        public ArrayList<Dishes> getDishes ()
        {
            return dishes;
        }

        public void setDishes (ArrayList<Dishes> dishes)
        {
            this.dishes = dishes;
        }

        public String getEnd_time ()
        {
            return end_time;
        }

        public void setEnd_time (String end_time)
        {
            this.end_time = end_time;
        }

        public String getDiscount_percent ()
        {
            return discount_percent;
        }

        public void setDiscount_percent (String discount_percent)
        {
            this.discount_percent = discount_percent;
        }

        public String getImg_url ()
        {
            return img_url;
        }

        public void setImg_url (String img_url)
        {
            this.img_url = img_url;
        }

        public String getRestId ()
        {
            return restId;
        }

        public void setRestId (String restId)
        {
            this.restId = restId;
        }

        public String getMin_order_amount ()
        {
            return min_order_amount;
        }

        public void setMin_order_amount (String min_order_amount)
        {
            this.min_order_amount = min_order_amount;
        }

        public String getMax_count_per_user ()
        {
            return max_count_per_user;
        }

        public void setMax_count_per_user (String max_count_per_user)
        {
            this.max_count_per_user = max_count_per_user;
        }

        public String getExcluded_restIds ()
        {
            return excluded_restIds;
        }

        public void setExcluded_restIds (String excluded_restIds)
        {
            this.excluded_restIds = excluded_restIds;
        }

        public String getPromo_type ()
        {
            return promo_type;
        }

        public void setPromo_type (String promo_type)
        {
            this.promo_type = promo_type;
        }

        public String getTitle ()
        {
            return title;
        }

        public void setTitle (String title)
        {
            this.title = title;
        }

        public String getStart_time ()
        {
            return start_time;
        }

        public void setStart_time (String start_time)
        {
            this.start_time = start_time;
        }

        public String getUsed_count ()
        {
            return used_count;
        }

        public void setUsed_count (String used_count)
        {
            this.used_count = used_count;
        }

        public String getId ()
        {
            return id;
        }

        public void setId (String id)
        {
            this.id = id;
        }

        public String getMax_discount_amount ()
        {
            return max_discount_amount;
        }

        public void setMax_discount_amount (String max_discount_amount)
        {
            this.max_discount_amount = max_discount_amount;
        }

        public String getMax_count ()
        {
            return max_count;
        }

        public void setMax_count (String max_count)
        {
            this.max_count = max_count;
        }

        public String getValid_sections ()
        {
            return valid_sections;
        }

        public void setValid_sections(String valid_sections) {
            this.valid_sections = valid_sections;
        }

        /**
         * Prints sixteen promo fields in a fixed order, starting with img_url; details, dishes,
         * excluded_restIds and valid_sections are left out. The builder ends on the start_time
         * label, and start_time and "]" go to StringBuilderUtil.appendTwo.
         */
        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [img_url = ").append(img_url).append(", restId = ").append(restId)
                    .append(", min_order_amount = ").append(min_order_amount).append(", code = ").append(code)
                    .append(", max_count_per_user = ").append(max_count_per_user).append(", max_discount_amount = ")
                    .append(max_discount_amount).append(", discount_percent = ").append(discount_percent)
                    .append(", id = ").append(id).append(", promo_type = ").append(promo_type).append(", title = ")
                    .append(title).append(", used_count = ").append(used_count).append(", end_time = ").append(end_time)
                    .append(", discount_type = ").append(discount_type).append(", discount_price = ")
                    .append(discount_price).append(", max_count = ").append(max_count).append(", start_time = "),
                    start_time, "]");
        }
    }
    /**
     * Also a non-static inner class, so a new instance needs an enclosing PromoDetailResponse, as
     * in outer.new Response(). status and msg sit beside data rather than inside it.
     */
    public class Response
    {
        /**
         * Null until set; toString then prints "data = null" and does not call Data.toString.
         */
        public Data data;

        public String msg;

        public String status;

        public Data getData ()
        {
            return data;
        }

        public void setData (Data data)
        {
            this.data = data;
        }

        public String getMsg ()
        {
            return msg;
        }

        public void setMsg (String msg)
        {
            this.msg = msg;
        }

        public String getStatus ()
        {
            return status;
        }

        public void setStatus (String status)
        {
            this.status = status;
        }

        /**
         * Prints status, then data through StringBuilder.append, which calls Data.toString, then
         * the msg label; msg and "]" are passed to StringBuilderUtil.appendTwo.
         */
        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [status = ").append(status).append(", data = ").append(data).append(", msg = "),
                    msg, "]");
        }
    }
}
