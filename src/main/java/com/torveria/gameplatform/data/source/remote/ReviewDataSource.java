package com.torveria.gameplatform.data.source.remote;

import android.arch.paging.ItemKeyedDataSource;
import android.support.annotation.NonNull;

import com.google.common.base.Optional;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.MainReviewResponse;
import com.torveria.gameplatform.repository.TorveriaRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the reviews of one app from the repository. Items are keyed by their String review id.
 */
public class ReviewDataSource extends ItemKeyedDataSource<String, AppDetail.Reviews.MostRecent> {
    private final TorveriaRepository mRepository;
    private final int id;
    // reviews delivered so far; the next page follows them
    private int mLoaded;


    public ReviewDataSource(TorveriaRepository mRepository, int id) {
        this.mRepository = mRepository;
        this.id = id;
    }

    /**
     * Loads the reviews of the app starting at 0; a missing list is delivered as empty.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params,
                            @NonNull final LoadInitialCallback<AppDetail.Reviews.MostRecent> callback) {
        // The initial load passes 0 as the repository's second argument (the count of reviews
        // already loaded). loadAfter passes the count loaded so far in the same place.
        this.mRepository.getReviews(this.id, 0).observeForever(response -> {
            // A failed or empty answer or a null review list becomes an empty list, so the callback
            // never receives null.
            List<AppDetail.Reviews.MostRecent> mostRecentList = Optional.fromNullable(!response.isEmpty() && response.isError() == null ? response.body().getReviews() : null).or(new ArrayList<>());
            mLoaded += mostRecentList.size();
            callback.onResult(mostRecentList);
        });
    }

    /**
     * Loads further reviews, passing the count of reviews already loaded to the repository.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<String> params,
                          final @NonNull ItemKeyedDataSource.LoadCallback<AppDetail.Reviews.MostRecent> callback) {
        // params.key is not used. The page follows the reviews already loaded, so each call asks
        // for the next page.
        this.mRepository.getReviews(this.id, mLoaded).observeForever(response -> {
            List<AppDetail.Reviews.MostRecent> mostRecentList = Optional.fromNullable(!response.isEmpty() && response.isError() == null ? response.body().getReviews() : null).or(new ArrayList<>());
            mLoaded += mostRecentList.size();
            callback.onResult(mostRecentList);
        });

    }

    /**
     * Loading before an item is not supported.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<AppDetail.Reviews.MostRecent> callback) {

    }

    /**
     * Reviews are keyed by their id.
     */
    @NonNull
    @Override
    public String getKey(@NonNull AppDetail.Reviews.MostRecent item) {
        return item.getId();
    }
}
