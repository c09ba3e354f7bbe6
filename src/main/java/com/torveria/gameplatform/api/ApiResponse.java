/*
 * Wraps a Retrofit response or a thrown error into one of three subtypes: success with a body,
 * empty, or error with a message. Callers then branch with isEmpty and isError, and read the body
 * through cast, body or get, which all throw unless the instance is a success.
 */
package com.torveria.gameplatform.api;

import retrofit2.Response;

public class ApiResponse<V> {

    public static <T> ApiResponse<T> create(Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            // A 204 is treated as empty even when a body object came back.
            if (body == null || response.code() == 204) {
                return new ApiEmptyResponse<T>();
            } else {
                return new ApiSuccessResponse<T>(body);
            }
        } else {
            String msg = null;
            try {
                // If reading the error body throws, the exception's text becomes the message
                // instead.
                msg = response.errorBody().string();
            } catch (Exception e) {
                return new ApiErrorResponse<>(e.toString());
            }
            // A null string falls back to the HTTP status message, such as "Not Found".
            if (msg == null) {
                msg = response.message();
            }
            return new ApiErrorResponse<T>(msg);
        }
    }

    public static <T> ApiErrorResponse<T> create(Throwable error) {
        return new ApiErrorResponse<>(error.toString());
    }


    public boolean isEmpty() {
        return this instanceof ApiEmptyResponse;
    }

    /**
     * Returns this as an error, or null for success and empty, so callers test the result against
     * null.
     */
    public ApiErrorResponse isError() {
        if (this instanceof ApiErrorResponse) {
            return (ApiErrorResponse) this;
        }
        return null;
    }

    public <T> ApiSuccessResponse<T> cast() {
        if (this instanceof ApiSuccessResponse) {
            return (ApiSuccessResponse<T>) this;
        } else {
            throw new IllegalArgumentException("Can't Cast To Success Response :" + this.toString());
        }
    }

    public V body() {
        if (this instanceof ApiSuccessResponse) {
            return ((ApiSuccessResponse<V>) this).body;
        } else {
            throw new IllegalArgumentException("Can't Cast To Success Response :" + this.toString());
        }
    }


    /**
     * Same result as body(); only the exception type on a non-success differs.
     */
    public V get() {
        if (this instanceof ApiSuccessResponse) {
            return ((ApiSuccessResponse<V>) this).body;
        } else
            throw new IllegalStateException();
    }

}
