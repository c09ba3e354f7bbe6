/*
 * Version record: a numeric code, a date, a title, a name, a url and a description.
 */
package com.torveria.gameplatform.data.torveria;

public class VersionData {
    public int code;
    public String date;
    public String title;
    public String name;
    public String url;
    public String desc;
}
