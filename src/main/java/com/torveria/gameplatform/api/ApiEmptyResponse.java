/*
 * Marks a successful response that had no body or status 204.
 */
package com.torveria.gameplatform.api;

public class ApiEmptyResponse<T> extends ApiResponse<T> {
}
