/*
 * Gson model of one reply; its fields carry the JSON key names, including the uppercase ID.
 */
package com.torveria.gameplatform.data.torveria;

/**
 * One reply of a topic.
 */
public class BbsReply {
    /**
     * ID has a setter but no getter in this class.
     */
    private int ID;
    private String guid;
    private String post_author;
    private String post_date;
    private String post_title;
    private String post_content;
    /**
     * The count arrives and stays as a String, so numeric use needs parsing and must cope with
     * null or non-digit text.
     */
    private String comment_count;

    public void setID(int ID) { this.ID = ID; }
    public String getGuid() { return guid; }
    public String getPost_author() { return post_author; }
    public void setPost_author(String post_author) { this.post_author = post_author; }
    public String getPost_date() { return post_date; }
    public void setPost_date(String post_date) { this.post_date = post_date; }
    public String getPost_title() { return post_title; }
    public void setPost_title(String post_title) { this.post_title = post_title; }
    public String getPost_content() { return post_content; }
    public void setPost_content(String post_content) { this.post_content = post_content; }
    public String getComment_count() { return comment_count; }
    public void setComment_count(String comment_count) { this.comment_count = comment_count; }
}
