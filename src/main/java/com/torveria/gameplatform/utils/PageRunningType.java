package com.torveria.gameplatform.utils;

/**
 * Tells apart loading the next page from reloading a list from the beginning.
 */
public enum PageRunningType {
    FETCH_MORE,
    REFRESHING
}
