package com.torveria.gameplatform.data.torveria;

/**
 * A community group in the groups list.
 */
public class GroupItem {
    private int id;
    private String logo;
    private String name;

    public int getId() { return id; }
    public String getLogo() { return logo; }
    public String getName() { return name; }
}
