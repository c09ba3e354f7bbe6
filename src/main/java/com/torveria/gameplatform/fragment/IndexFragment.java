package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.adapter.V2BasicRecyclerViewAdapter;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;

/**
 * Home tab: the newest apps as a paged list of cards. Swipe-refresh reloads page 0; scrolling to
 * the end appends the next page.
 */
public class IndexFragment extends Fragment implements OnCommonPageResponse {

    private IndexViewModel mViewModel;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public void onLoadMore() {
        mViewModel.fetchContent(false);
    }

    @Override
    public void onRefresh() {
        mViewModel.fetchContent(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so the loaded cards outlive this page's view across tab switches.
        mViewModel = ViewModelProviders.of(getActivity(), ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(IndexViewModel.class);
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.index_recycler_view);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        ViewHelper.refreshSetupWithResponse(refreshLayout, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        V2BasicRecyclerViewAdapter adapter = new V2BasicRecyclerViewAdapter(this);
        recyclerView.setAdapter(adapter);
        ViewHelper.observerRefreshStatus(mViewModel.getStatus(), mViewModel.getMRunningType(), adapter, refreshLayout, this);
        mViewModel.getCards().observe(this, adapter::submitList);
        mViewModel.getStatus().observe(this, status -> {
            // The cards list grows in place, so the return to READY is the signal to redraw it.
            if (status == CommonPageStatus.READY) {
                adapter.submitList(mViewModel.getCards().getValue());
            }
            adapter.setStatus(status);
        });
        return view;
    }
}
