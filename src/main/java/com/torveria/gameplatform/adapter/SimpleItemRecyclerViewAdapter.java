/*
 * Feeds a RecyclerView from two LiveData lists of NormalGameCard, a basic list and a cache, and
 * asks for more data when scrolling stops at the end. Rows come from the basic list up to its
 * length and from the cache beyond it, and the row count is the size of the longer list. Row
 * clicks go to the OnItemClick listener with the row position. The page-status LiveData lets the
 * load-more request through only in the READY state.
 */
package com.torveria.gameplatform.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.adapter.vh.SimpleViewHolder;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;

import java.util.List;

public class SimpleItemRecyclerViewAdapter extends RecyclerView.Adapter {
    LiveData<List<NormalGameCard>> mBasic, mCache;
    LiveData<CommonPageStatus> mStatus;
    OnCommonPageResponse mResponse;
    OnItemClick mItemClick;
    public SimpleItemRecyclerViewAdapter(LifecycleOwner owner, LiveData<List<NormalGameCard>> basic, LiveData<List<NormalGameCard>> cache, OnCommonPageResponse response, LiveData<CommonPageStatus> status, OnItemClick listener) {
        mCache = cache;
        mItemClick = listener;
        mBasic = basic;
        mResponse = response;
        mStatus = status;
        // One observer serves both sources, so a change to either redraws every row.
        // Observed for the screen's owner, so updates stop while it is stopped and end when it is
        // destroyed.
        Observer<List<NormalGameCard>> theObserver = new Observer<List<NormalGameCard>>() {
            @Override
            public void onChanged(@Nullable List<NormalGameCard> val) {
                notifyDataSetChanged();
            }
        };
        mBasic.observe(owner, theObserver);
        mCache.observe(owner, theObserver);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_list_item, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SimpleViewHolder holder = ((SimpleViewHolder) viewHolder);
        // The listener is replaced on every bind, so the position it reports is the one this
        // holder was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClick.onClick(v, position);
            }
        });

        LiveData<List<NormalGameCard>> target = mBasic;
        // Example: if basic holds 3 cards and cache holds 5, there are 5 rows; positions 0–2 read
        // basic, positions 3–4 read cache at the same index, and cache entries 0–2 are not shown.
        // Both sources must hold a list by now, because getValue() is dereferenced without a
        // check.
        if (position >= mBasic.getValue().size()) {
            target = mCache;
        }
        holder.bindData(target.getValue().get(position));
    }

    @Override
    public int getItemCount() {
        // The maximum, not the sum, fits the index scheme above, where a cache row is read at its
        // own position and not after the basic rows.
        return Math.max(mBasic.getValue().size(), mCache.getValue().size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast needs the RecyclerView to use a LinearLayoutManager or a subclass of
                // it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Only the change to idle is checked, so the load check runs once when scrolling
                // stops and not while the list is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any status other than READY skips the request, so no further load starts
                    // until the page reports READY again.
                    if (mStatus.getValue() != CommonPageStatus.READY) {
                        return;
                    }
                    // Example: with 20 rows, loading starts only when position 19 is the last
                    // visible one.
                    if (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        mResponse.onLoadMore();
                    }
                }
            }
        });
    }
}
