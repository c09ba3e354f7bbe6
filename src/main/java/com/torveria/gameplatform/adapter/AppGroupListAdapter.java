/*
 * Shows V2NiceCard items, one rounded_app_item row each, bound through RoundedV2ViewHolder, and
 * lets ListAdapter work out updates from each submitted list.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.V2NiceCard;

public class AppGroupListAdapter extends ListAdapter<V2NiceCard, RecyclerView.ViewHolder> {
    public AppGroupListAdapter() {
        super(new DiffUtil.ItemCallback<V2NiceCard>() {

            @Override
            public boolean areItemsTheSame(@NonNull V2NiceCard oldItem, @NonNull V2NiceCard newItem) {
                // Rows match by package id. A null old id becomes "", so it matches only a new id
                // of "" and never a null new id.
                return Optional.fromNullable(oldItem.package_id).or("").equals(newItem.package_id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull V2NiceCard oldItem, @NonNull V2NiceCard newItem) {
                // This is an identity check, so a new card object with the same id always counts
                // as changed and is rebound, even when its fields are equal.
                return oldItem == newItem;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoundedV2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rounded_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only RoundedV2ViewHolder.
        RoundedV2ViewHolder viewHolder = (RoundedV2ViewHolder) holder;
        viewHolder.bindData(getItem(position));
    }
}
