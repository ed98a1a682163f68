/*
 * Holds one media entry's type, thumbnail URL and image URL as plain strings; it is Serializable,
 * so it can be written out together with an object that holds it.
 */
package com.alrino.blinklibrary.models.category;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;

public class Medias implements Serializable {

    public String media_type;

    public String thumburl;

    public String imageurl;

    /**
     * The field is named media_type, but its accessors are getMediaType and setMediaType.
     */
    public String getMediaType ()
    {
        return media_type;
    }


    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public void setMediaType (String mediaType)
    {
        this.media_type = mediaType;
    }

    public String getImageurl ()
    {
        return imageurl;
    }

    public void setImageurl (String imageurl)
    {
        this.imageurl = imageurl;
    }

    @Override
    public String toString()
    {
        // thumburl is not part of this text, and media_type is labelled mediaType here.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [imageurl = ").append(imageurl).append(", mediaType = "), media_type, "]");
    }
}
