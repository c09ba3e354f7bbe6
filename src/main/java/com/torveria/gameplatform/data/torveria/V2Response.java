/*
 * Generic response envelope holding item counts, an error code and message, a typed body reached
 * through accessors, and an untyped extra object.
 */
package com.torveria.gameplatform.data.torveria;

public class V2Response<T> {
    public int current_item_count;
    public long total_item;
    public int errcode;
    public String msg;
    private T body;
    public Object extra;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

}
