/*
 * Shows search results for the words given to newInstance in a vertical list with pull-to-refresh.
 * The fragment-scoped SearchViewModel runs the search when the view is created and again on each
 * load-more request. Its status feeds both the adapter and the refresh spinner, and its results
 * are submitted to the adapter. The host activity must implement OnFragmentInteractionListener, or
 * attaching fails.
 */
package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.torveria.client.R;
import com.torveria.gameplatform.adapter.V2SearchRecyclerViewAdapter;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;

public class SearchResultFragment extends Fragment implements OnCommonPageResponse {
    private String mWords;
    private SearchViewModel mViewModel;
    private OnFragmentInteractionListener mListener;

    public SearchResultFragment() {

    }

    public static SearchResultFragment newInstance(String words) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("words", words);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mWords stays null, and that null is what gets searched.
            mWords = getArguments().getString("words");
        }
    }

    @Override
    public void onLoadMore() {
        Log.e("DevTrace", "onSearch More");
        mViewModel.search(mWords);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does not search again: setting DONE only makes the helper hide the
        // spinner and hands DONE to the adapter.
        mViewModel.getMStatus().setValue(CommonPageStatus.DONE);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Scoped to this fragment, so its results are kept across view rebuilds but not shared
        // with other fragments.
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(SearchViewModel.class);
        RecyclerView recyclerView = view.findViewById(R.id.search_result);
        V2SearchRecyclerViewAdapter v2SearchRecyclerViewAdapter
                = new V2SearchRecyclerViewAdapter(this);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // A custom drawable replaces the default divider between results.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.item_decoration);
        dividerItemDecoration.setDrawable(drawable);

        recyclerView.addItemDecoration(dividerItemDecoration);

        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(v2SearchRecyclerViewAdapter);

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added afresh when it is rebuilt.
        mViewModel.getMStatus().observe(getViewLifecycleOwner(), status -> v2SearchRecyclerViewAdapter.setStatus(status));
        mViewModel.getMResults().observe(getViewLifecycleOwner(), results -> {
            v2SearchRecyclerViewAdapter.submitList(results);
        });
        // No adapter is passed, so every RUNNING status shows the spinner, even with results
        // already on screen.
        ViewHelper.observerRefreshStatus(mViewModel.getMStatus(), refreshLayout, getViewLifecycleOwner());
        ViewHelper.refreshSetupWithResponse(refreshLayout, this);
        // Runs after the observers are in place, and again each time the view is created.
        mViewModel.search(mWords);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any soft keyboard still open on this window; flag 0 adds no conditions.
        manager.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails at once on attach, so a host without the listener shows up right away rather
            // than on the first button press.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the detached activity.
        mListener = null;
    }
}
