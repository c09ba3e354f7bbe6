package com.torveria.gameplatform.data.torveria;

/**
 * v1 detail envelope: {"info":...}.
 */
public class DetailResponse<T> {
    public T info;
}
