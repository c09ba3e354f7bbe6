/*
 * Successful result; body is the parsed payload, fixed at construction.
 */
package com.torveria.gameplatform.api;

public class ApiSuccessResponse<T> extends ApiResponse<T> {

    public final T body;

    public ApiSuccessResponse(T body) {
        this.body = body;
    }

}
