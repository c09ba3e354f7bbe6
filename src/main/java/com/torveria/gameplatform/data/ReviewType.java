/*
 * REVIEWS is the only value the source-only ReviewTypeSwitch annotation allows, so lint flags
 * other strings.
 */
package com.torveria.gameplatform.data;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReviewType {

    @StringDef({REVIEWS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReviewTypeSwitch {
    }

    public static final String REVIEWS = "review";
}
