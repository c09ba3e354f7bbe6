package com.torveria.gameplatform.data.torveria;

/**
 * Plain superclass of the cached and listed card items; type is stored in the cache tables.
 */
public class SuperType {
    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
