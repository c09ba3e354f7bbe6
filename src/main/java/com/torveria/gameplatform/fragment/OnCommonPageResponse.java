/*
 * Callbacks a list page gets for pull-to-refresh and for loading more.
 */
package com.torveria.gameplatform.fragment;

public interface OnCommonPageResponse {
    void onLoadMore();
    void onRefresh();
}
