/*
 * Holds one entry of an order's status log as four strings: an id, an action time, a status value
 * and its text, each with a getter and setter. Because it implements Serializable and has only
 * String fields, a whole entry can go through Java serialization. toString prints all four fields,
 * passing actionTime and the closing bracket to StringBuilderUtil.appendTwo.
 */
package com.alrino.blinklibrary.models.order;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;

public class Orderlogs implements Serializable {
    public String actionTime;

    public String id;

    public String orderStatus;

    public String statusText;

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public String toString() {
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [id = ").append(id).append(", statusText = ").append(statusText)
                .append(", orderStatus = ").append(orderStatus).append(", actionTime = "), actionTime, "]");
    }
}
