/*
 * The three outcomes a Resource reports through its mStatus field.
 */
package com.torveria.gameplatform.data;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
