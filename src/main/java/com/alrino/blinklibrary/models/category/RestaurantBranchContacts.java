/*
 * One contact string of a restaurant branch, with a getter and setter, Serializable.
 */
package com.alrino.blinklibrary.models.category;

import java.io.Serializable;

public class RestaurantBranchContacts implements Serializable {
    public String contact;

    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
}
