/*
 * Update notice: a numeric code, a title, a description, a url and a date string.
 */
package com.torveria.gameplatform.data.torveria;

public class UpdateNotifyData {
    public int code;
    public String title;
    public String description;
    public String url;
    public String date;
}
