/*
 * Holds one review's fields as plain strings, each readable and writable both directly through its
 * public field and through its matching getter and setter, which touch the same field. No value is
 * parsed, checked or defaulted, so every field starts as null until set, and numbers such as
 * ratings, media count and sequence stay text.
 */
package com.alrino.blinklibrary.models.review;

public class ReviewMultiPart{
    /**
     * Public like every field here, so code may bypass the setters; nothing enforces that any
     * field is filled before use.
     */
    public String restbrId;
    public String total_media;
    public String service;
    public String food;
    public String lookandfeel;
    public String comment;
    public String timestamp;
    public String sequence;
    public String overall;
    public String userId;
    public String type;

    public String getComment() {
        return comment;
    }

    public String getFood() {
        return food;
    }

    public String getLookandfeel() {
        return lookandfeel;
    }

    public String getOverall() {
        return overall;
    }

    public String getRestbrId() {
        return restbrId;
    }

    public String getSequence() {
        return sequence;
    }

    public String getService() {
        return service;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the count as stored text; a caller that needs a number must parse it and handle null
     * or non-numeric values itself.
     */
    public String getTotal_media() {
        return total_media;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setLookandfeel(String lookandfeel) {
        this.lookandfeel = lookandfeel;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public void setRestbrId(String restbrId) {
        this.restbrId = restbrId;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal_media(String total_media) {
        this.total_media = total_media;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
