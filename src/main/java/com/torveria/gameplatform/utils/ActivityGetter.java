package com.torveria.gameplatform.utils;

import android.app.Activity;

/**
 * Hands an adapter the activity that hosts it (for shared-element transitions).
 */
public interface ActivityGetter {
    Activity get();
}
