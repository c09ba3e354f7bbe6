/*
 * Splits a BasicStatusListAdapter list into real items, which subclasses build and bind, and the
 * trailing status row, which the parent keeps. onCreateViewHolder and onBindViewHolder are final
 * and route by view type or position, so a subclass only implements createHolder and bindHolder.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torveria.gameplatform.fragment.OnCommonPageResponse;

abstract public class AbsRecyclerAdapter<T,V extends RecyclerView.ViewHolder > extends BasicStatusListAdapter<T,V> {

    public AbsRecyclerAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback, OnCommonPageResponse response) {
        super(diffCallback, response);
    }


    @NonNull
    @Override
    public final V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The status row's view type is the loading layout id, and every other type goes to
        // createHolder.
        if (shouldParentCreateVH(viewType)) {
            return super.onCreateViewHolder(parent, viewType);
        }
        return createHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull V holder, int position) {

        if (shouldChildProcess(position)) {
            bindHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    abstract protected V createHolder(@NonNull ViewGroup parent, int viewType);

    abstract protected void bindHolder(@NonNull V holder, int position);
}
