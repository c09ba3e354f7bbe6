/*
 * Immutable result holder that pairs a Status with optional data and an optional message. The
 * factories fix which parts are set: success has data and no message, error has a message and may
 * also carry data, and loading has optional data only.
 */
package com.torveria.gameplatform.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Resource<T> {

    @NonNull
    public final Status mStatus;

    @Nullable
    public final T mData;

    @Nullable
    public final String mMessage;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        mStatus = status;
        mData = data;
        mMessage = message;
    }

    public static <T> Resource<T> success(@NonNull T d) {
        return new Resource<>(Status.SUCCESS, d, null);
    }

    public static <T> Resource<T> error(@NonNull String msg, @Nullable T d) {
        return new Resource<>(Status.ERROR, d, msg);
    }

    public static <T> Resource<T> loading(@Nullable T d) {
        return new Resource<>(Status.LOADING, d, null);
    }
}
