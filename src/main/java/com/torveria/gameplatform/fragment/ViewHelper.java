/*
 * Static helpers that wire a SwipeRefreshLayout to a page's callbacks and status. Refresh gestures
 * go to OnCommonPageResponse.onRefresh, while status changes show or hide the spinner.
 */
package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.utils.PageRunningType;

public class ViewHelper {
    public static void refreshSetupWithResponse(SwipeRefreshLayout refreshLayout, OnCommonPageResponse response) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                response.onRefresh();
            }
        });
    }

    /**
     * True only when dx is 0, status is READY and the last visible position is the adapter's last
     * item; for example, 20 items with position 19 visible gives true. With an empty list both
     * sides are -1, so it also gives true. The layout manager must be a LinearLayoutManager or a
     * subclass of it, or the cast fails.
     */
    public static boolean testNeedsLoadMore(RecyclerView recyclerView, int dx, CommonPageStatus status) {
        boolean loadMore = false;
        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (dx == 0
                && status == CommonPageStatus.READY
                && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
            loadMore = true;
        }
        return loadMore;
    }

    public static void observerRefreshStatus(LiveData<CommonPageStatus> status, SwipeRefreshLayout refreshLayout, LifecycleOwner owner) {
        observerRefreshStatus(status, null, refreshLayout, owner);
    }

    public static void observerRefreshStatus(LiveData<CommonPageStatus> status, RecyclerView.Adapter adapter, SwipeRefreshLayout refreshLayout, LifecycleOwner owner) {
        observerRefreshStatus(status, null, adapter, refreshLayout, owner);
    }

    public static void observerRefreshStatus(LiveData<CommonPageStatus> status, LiveData<PageRunningType> runningType, RecyclerView.Adapter adapter, SwipeRefreshLayout refreshLayout, LifecycleOwner owner) {
        status.observe(owner, s -> {
            if (s == CommonPageStatus.RUNNING) {
                // While running, the spinner shows only when there is no adapter, the adapter is
                // empty or runningType says REFRESHING, so loads below existing items leave it as
                // it is.
                if (adapter == null || adapter.getItemCount() == 0 || (runningType != null && runningType.getValue() != null && runningType.getValue() == PageRunningType.REFRESHING)) {
                    refreshLayout.setRefreshing(true);
                }
            } else {
                // Every other status, including a null value, hides it.
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
