/*
 * Shows a list of strings as chip_feature chips, setting each one's text through
 * FeatureViewHolder. DiffHelper's string callback decides which rows changed.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.client.R;

public class FeatureAdapter extends ListAdapter<String,RecyclerView.ViewHolder> {

    public FeatureAdapter() {
        // Under this callback, empty strings are rebound on every update.
        super(DiffHelper.newStringDiff());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chip_feature,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only FeatureViewHolder.
        FeatureViewHolder viewHolder = (FeatureViewHolder) holder;
        viewHolder.setText(getItem(position));
    }
}
