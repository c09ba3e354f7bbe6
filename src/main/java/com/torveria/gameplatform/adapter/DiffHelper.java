/*
 * Static factories for DiffUtil callbacks used by list adapters such as FeatureAdapter, one for
 * plain strings and one for recent reviews. The private constructor keeps the class from being
 * instantiated.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.torveria.gameplatform.data.torveria.AppDetail;

public class DiffHelper {
    private DiffHelper() {}
    public static DiffUtil.ItemCallback<String> newStringDiff() {
        return new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                // A null old string becomes "" and equals only a new "".
                return Optional.fromNullable(oldItem).or("").equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                // Empty strings never count as unchanged, so "" and "" are the same item but are
                // rebound every time.
                return !TextUtils.isEmpty(oldItem) && oldItem.equals(newItem);
            }
        };
    }

    public static DiffUtil.ItemCallback<AppDetail.Reviews.MostRecent> newReviewsDiff() {
        return new DiffUtil.ItemCallback<AppDetail.Reviews.MostRecent>() {
            @Override
            public boolean areItemsTheSame(@NonNull AppDetail.Reviews.MostRecent oldItem, @NonNull AppDetail.Reviews.MostRecent newItem) {
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull AppDetail.Reviews.MostRecent oldItem, @NonNull AppDetail.Reviews.MostRecent newItem) {
                // Reviews match by id, and content equality is object identity, so a fresh review
                // object is always rebound.
                return oldItem == newItem;
            }
        };
    }
}
