/*
 * Lists the products of one discover group, one rounded_app_item row each, read straight from the
 * list given to the constructor. The ActivityGetter set on the adapter is handed to each
 * RoundedAppViewHolder as it is created, not when it is bound.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.DiscoverResponse;
import com.torveria.gameplatform.utils.ActivityGetter;

import java.util.List;

/**
 * an adapter for products
 */
public class AppGroupRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference with no diffing, so later changes need a notify call. It must be non-null,
     * since getItemCount reads its size.
     */
    List<DiscoverResponse.Infos.Products> basics;

    private ActivityGetter mActivityGetter;

    /**
     * Call this before the RecyclerView creates rows, because holders built earlier keep the
     * getter they were given, which may be null.
     */
    public void setActivityGetter(ActivityGetter activityGetter) {
        mActivityGetter = activityGetter;
    }

    public AppGroupRecyclerViewAdapter(List<DiscoverResponse.Infos.Products> basics) {
        this.basics = basics;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rounded_app_item, parent, false);

        return new RoundedAppViewHolder(view, mActivityGetter);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RoundedAppViewHolder viewHolder = (RoundedAppViewHolder) holder;

        viewHolder.bindData(basics.get(position));
    }

    @Override
    public int getItemCount() {
        return basics.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }
}
