/*
 * Failure result; errorMsg holds error body, status message or exception text.
 */
package com.torveria.gameplatform.api;

public class ApiErrorResponse<T> extends ApiResponse<T> {

    public String errorMsg;

    public ApiErrorResponse(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
