/*
 * Flat user profile: avatar and background urls, an id, a display name, status, registration value
 * and favorite count.
 */
package com.torveria.gameplatform.data.torveria;

public class UserData {

    public String user_avatar;
    public String backgroud_url;
    public int id;
    public String display_name;
    public String user_url;
    public String user_status;
    public String user_registered;
    public int favorite_count;


}
