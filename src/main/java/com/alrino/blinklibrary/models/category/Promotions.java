/*
 * A promotion whose eight string fields each have a getter and setter; it is Serializable, so it
 * can travel inside serialized object graphs.
 */
package com.alrino.blinklibrary.models.category;

import java.io.Serializable;

public class Promotions implements Serializable {
    public String id;
    public String title;
    public String desc;
    /**
     * Start and end times are raw text; this class does no parsing or time zone handling, so
     * comparing them with the clock needs parsing first.
     */
    public String startTime;
    public String endTime;
    /**
     * percentOff is text too: "15" must be parsed to 15 before any discount is computed, and an
     * empty string would make Integer.parseInt throw NumberFormatException.
     */
    public String percentOff;
    public String promoType;
    /**
     * platformNames is a single string, not a list; any splitting into separate names happens
     * outside this class.
     */
    public String platformNames;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getPercentOff() { return percentOff; }
    public void setPercentOff(String percentOff) { this.percentOff = percentOff; }
    public String getPromoType() { return promoType; }
    public void setPromoType(String promoType) { this.promoType = promoType; }
    public String getPlatformNames() { return platformNames; }
    public void setPlatformNames(String platformNames) { this.platformNames = platformNames; }
}
