/*
 * A restaurant category with string id, name and icon URL, filled through setters and Serializable
 * for Java serialization.
 */
package com.alrino.blinklibrary.models.category;

import java.io.Serializable;

public class Categories implements Serializable {
    public String id;
    public String name;
    public String iconURL;

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setIconURL(String iconURL) { this.iconURL = iconURL; }
}
