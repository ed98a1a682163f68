/*
 * Stores one info entry as an id string and a name, both public and set through plain setters; it
 * is Serializable, and toString hands its last field and the closing bracket to
 * StringBuilderUtil.appendTwo.
 */
package com.alrino.blinklibrary.models.category;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;

public class Infos implements Serializable {
    public String idinfo;

    public String name;

    public String getIdinfo ()
    {
        return idinfo;
    }

    public String getName ()
    {
        return name;
    }

    public void setIdinfo (String idinfo)
    {
        this.idinfo = idinfo;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [idinfo = ").append(idinfo).append(", name = "), name, "]");
    }
}
