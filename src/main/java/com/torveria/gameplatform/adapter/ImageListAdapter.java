/*
 * Shows a list of strings as image rows. DiffHelper's string callback decides how a new list
 * changes the rows. onCreateViewHolder inflates each row into an ImageViewHolder, and
 * onBindViewHolder gives the row its string and sets a click listener. That listener reports taps
 * to the OnItemClick passed to the constructor.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.client.databinding.SimpleImageLayoutBinding;

public class ImageListAdapter extends ListAdapter<String, RecyclerView.ViewHolder> {
    protected OnItemClick mOnItemClick;

    public ImageListAdapter(OnItemClick onItemClick) {
        // The callback from DiffHelper.newStringDiff decides which rows are inserted, removed,
        // moved or rebound when a new list is submitted.
        super(DiffHelper.newStringDiff());
        this.mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_image_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
        final ImageViewHolder vh = (ImageViewHolder) holder;
        vh.bindData(getItem(position));
        // Reports the row's current position: a row that only moved, because rows were inserted
        // or removed above it, is not bound again.
        holder.itemView.setOnClickListener((v) -> {
            // NO_POSITION means the row is being removed or the data changed before the next
            // layout, so the tap is dropped instead of being reported with a stale index.
            if (vh.getAdapterPosition() != RecyclerView.NO_POSITION) mOnItemClick.onClick(v, vh.getAdapterPosition());
        });
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private SimpleImageLayoutBinding mBinding;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = SimpleImageLayoutBinding.bind(itemView);
        }

        public void bindData(String s) {
            // The string goes to the layout's data variable, and the layout's binding expressions
            // decide how it is shown.
            mBinding.setData(s);
        }
    }
}
