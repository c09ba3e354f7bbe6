/*
 * Lists reviews from a review response, binding each one through ReviewHolder's ReviewsBean
 * overload. The caller supplies the diff callback; ReviewDiff is one that matches reviews by
 * comment id and always reports their contents as changed.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.ReviewResponse;

public class ReviewAdapter extends ListAdapter<ReviewResponse.ReviewsBean, ReviewHolder> {

    /**
     * The callback is taken as a raw type, so the compiler does not check that it compares
     * ReviewsBean items.
     */
    public ReviewAdapter(@NonNull DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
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

    public static class ReviewDiff extends DiffUtil.ItemCallback<ReviewResponse.ReviewsBean> {

        @Override
        public boolean areItemsTheSame(@NonNull ReviewResponse.ReviewsBean oldItem, @NonNull ReviewResponse.ReviewsBean newItem) {
            // Reviews with equal comment ids are the same row, which keeps each review's place
            // when a new list is submitted.
            return oldItem.getComment_ID().equals(newItem.getComment_ID());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ReviewResponse.ReviewsBean oldItem, @NonNull ReviewResponse.ReviewsBean newItem) {
            // Always false, so every review kept across a new list is bound again, even when
            // nothing in it changed.
            return false;
        }
    }
}
