/*
 * Lists related apps as rounded tiles. Rows match by their card's id, each row inflates the
 * rounded app layout into a RoundedAppViewHolder, and binding passes the related-info item to that
 * holder's overload.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.AppDetail;

public class RatingGroupListAdapter extends ListAdapter<AppDetail.RelatedInfos, RecyclerView.ViewHolder> {

    public RatingGroupListAdapter() {
        super(new DiffUtil.ItemCallback<AppDetail.RelatedInfos>() {
            @Override
            public boolean areItemsTheSame(@NonNull AppDetail.RelatedInfos oldItem, @NonNull AppDetail.RelatedInfos newItem) {
                // Items whose basic cards have equal ids are the same row. Contents are compared
                // by identity, so a new object for the same game is rebound in place.
                return oldItem.getBasic().getId() == newItem.getBasic().getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull AppDetail.RelatedInfos oldItem, @NonNull AppDetail.RelatedInfos newItem) {
                return oldItem == newItem;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is built without an activity getter, so taps open the detail screen without a
        // shared-element transition.
        return new RoundedAppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rounded_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (1 == position){
            Log.e("DebugTag", getItem(position).getBasic().toString());
        }
        ((RoundedAppViewHolder)viewHolder).bindData(getItem(position));
    }
}
