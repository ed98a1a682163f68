/*
 * An establishment type held as string id and name, set through setters and Serializable.
 */
package com.alrino.blinklibrary.models.category;

import java.io.Serializable;

public class Establishments implements Serializable {
    public String id;
    public String name;

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
}
