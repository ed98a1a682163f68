/*
 * A cuisine as string id and name; only name has a getter, so id is read through the public field.
 */
package com.alrino.blinklibrary.models.category;

import java.io.Serializable;

public class Cuisines implements Serializable {
    public String id;
    public String name;

    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
