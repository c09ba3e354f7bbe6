/*
 * Lists recent reviews from app details and binds each through ReviewHolder's MostRecent overload.
 * The built-in diff callback matches rows by review id and treats contents as equal only for the
 * same object.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.AppDetail;

public class ReviewListAdapter extends ListAdapter<AppDetail.Reviews.MostRecent, ReviewHolder> {

    public ReviewListAdapter() {
        super(new DiffUtil.ItemCallback<AppDetail.Reviews.MostRecent>() {
            @Override
            public boolean areItemsTheSame(@NonNull AppDetail.Reviews.MostRecent oldItem, @NonNull AppDetail.Reviews.MostRecent newItem) {
                // A null id becomes "", so a null id and an empty id compare equal, and two
                // reviews that both lack an id count as the same row.
                return Optional.fromNullable(oldItem.getId()).or("").equals(Optional.fromNullable(newItem.getId()).or(""));
            }

            @Override
            public boolean areContentsTheSame(@NonNull AppDetail.Reviews.MostRecent oldItem, @NonNull AppDetail.Reviews.MostRecent newItem) {
                // Identity check: any new review object is rebound even when its fields are
                // unchanged.
                return oldItem == newItem;
            }
        });
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        holder.bindTo(getItem(position));
    }
}
