/*
 * Shows recent reviews from a PagedList, which loads them in pages. Each loaded item is bound
 * through ReviewHolder's MostRecent overload, and DiffHelper's reviews callback compares each new
 * list with the old one.
 */
package com.torveria.gameplatform.adapter;

import android.arch.paging.PagedListAdapter;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.AppDetail;

public class ReviewsPagedAdapter extends PagedListAdapter<AppDetail.Reviews.MostRecent, ReviewHolder> {


    public ReviewsPagedAdapter() {
        // DiffHelper.newReviewsDiff decides which rows a new PagedList keeps, moves or rebinds.
        super(DiffHelper.newReviewsDiff());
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
