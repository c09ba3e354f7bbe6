package com.torveria.gameplatform.viewmodel;

/**
 * No-argument, no-result callback.
 */
public interface SimpleFunction {
    void call();
}
