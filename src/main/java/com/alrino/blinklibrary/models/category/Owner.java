/*
 * An owner record with string id, name and type, filled through setters and Serializable for Java
 * serialization.
 */
package com.alrino.blinklibrary.models.category;

import java.io.Serializable;

public class Owner implements Serializable {
    public String id;
    public String name;
    public String type;

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setType(String type) { this.type = type; }
}
