/*
 * Plain enum of four states with no data or behavior attached.
 */
package com.torveria.gameplatform.data;

public enum CommonPageStatus {
    READY, RUNNING, ERROR, DONE
}
