/*
 * Gathers a review's ratings, comment, identifiers and a list of image strings, with every scalar
 * kept as text without parsing or checks. Public fields and their getters and setters share the
 * same storage, and all fields start as null.
 */
package com.alrino.blinklibrary.models.review;

import java.util.ArrayList;

public class ReviewRequestVideo{
    public String restbrId;
    public String comment;
    public String service;
    public String food;
    public String lookandfeel;
    public String overall;
    public String userId;
    public String type;
    public ArrayList<String> images;

    public String getComment() {
        return comment;
    }

    public String getFood() {
        return food;
    }

    /**
     * Hands back the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<String> getImages() {
        return images;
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

    public String getService() {
        return service;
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

    /**
     * Keeps the caller's list by reference rather than copying it; later edits to that list change
     * what getImages returns, and passing null leaves the field null.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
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

    public void setService(String service) {
        this.service = service;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
