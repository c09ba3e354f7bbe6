/*
 * Builds and caches a LiveData of paged reviews for one app, from ReviewDataSourceFactory and the
 * repository.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.source.remote.ReviewDataSourceFactory;
import com.torveria.gameplatform.repository.TorveriaRepository;

public class ReviewViewModel extends ViewModel {
    final TorveriaRepository mRepository;

    LiveData<PagedList<AppDetail.Reviews.MostRecent>> reviewList;

    public ReviewViewModel(TorveriaRepository mRepository) {
        this.mRepository = mRepository;
    }

    public LiveData<PagedList<AppDetail.Reviews.MostRecent>> getPagedList(int appId) {
        // Only the first call builds the list. Later calls return it unchanged, whatever appId
        // they pass, so the view model serves one app for its whole life.
        if (reviewList == null) {
            ReviewDataSourceFactory factory = new ReviewDataSourceFactory(mRepository, appId);
            // Pages of 10, an initial load hint of 1 and no placeholders, so the list holds only
            // loaded items.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(10)
                    .setInitialLoadSizeHint(1)
                    .setEnablePlaceholders(false)
                    .build();

            reviewList = new LivePagedListBuilder<>(factory, config).build();
        }
        return reviewList;
    }
}
