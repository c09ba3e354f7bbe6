/*
 * Plain holder for an integer error code and a message string.
 */
package com.torveria.gameplatform.data.torveria.register;

public class VcodeResponse {
    public int errcode;

    public String msg;

}
