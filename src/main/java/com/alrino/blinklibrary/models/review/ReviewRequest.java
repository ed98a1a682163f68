/*
 * Carries a review for a restaurant branch, with ratings as ints, the overall score as a float,
 * and the order id and comment as strings. Fields are public and mirrored by getters and setters
 * over the same storage, with no range checks, so unset numbers read as 0 or 0.0 and unset strings
 * as null.
 */
package com.alrino.blinklibrary.models.review;

public class ReviewRequest {
    public int food;
    public int restId;
    public int service;
    public int lookandfeel;
    public int restbrId;
    public String comment;
    public float overall;
    public String orderId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after its accessors; Java instance fields are visible to every method regardless of
     * order, so this placement has no effect.
     */
    public int type;

    public String getComment() {
        return comment;
    }

    public int getFood() {
        return food;
    }

    public int getLookandfeel() {
        return lookandfeel;
    }

    public String getOrderId() {
        return orderId;
    }



    public float getOverall() {
        return overall;
    }

    public int getRestId() {
        return restId;
    }

    public int getRestbrId() {
        return restbrId;
    }

    public int getService() {
        return service;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public void setLookandfeel(int lookandfeel) {
        this.lookandfeel = lookandfeel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }



    public void setOverall(float overall) {
        this.overall = overall;
    }

    public void setRestId(int restId) {
        this.restId = restId;
    }

    public void setRestbrId(int restbrId) {
        this.restbrId = restbrId;
    }

    public void setService(int service) {
        this.service = service;
    }
}
