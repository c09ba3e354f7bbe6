/*
 * Exposes a paged list of GroupItem for one user, built from GroupDataSourceFactory and the
 * repository, and sends favourite-subscription changes for games. The paged LiveData is created on
 * the first getPagedList call and cached after that.
 */
package com.torveria.gameplatform.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.torveria.gameplatform.api.ApiResponse;
import com.torveria.gameplatform.data.torveria.GroupItem;
import com.torveria.gameplatform.data.source.remote.GroupDataSourceFactory;
import com.torveria.gameplatform.repository.TorveriaRepository;
import com.torveria.gameplatform.utils.Constant;

public class GroupViewModel extends ViewModel {
    private final TorveriaRepository mRepository;
    /**
     * Stays null until getPagedList first runs; from then on the same LiveData is returned.
     */
    private LiveData<PagedList<GroupItem>> list;

    public GroupViewModel(TorveriaRepository repository) {
        this.mRepository = repository;
    }

    /**
     * The userId is used only on the first call, so later calls with a different user get the list
     * built for the first one.
     */
    public LiveData<PagedList<GroupItem>> getPagedList(String userId) {
        if (list == null) {
            GroupDataSourceFactory factory = new GroupDataSourceFactory(mRepository, userId);
            // The initial load hint is set equal to the page size (10) instead of the library's
            // default multiple, and without placeholders the list grows only as pages arrive.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(Constant.PAGE_SIZE)
                    .setInitialLoadSizeHint(Constant.PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build();
            list = new LivePagedListBuilder<>(factory, config).build();
        }
        return list;
    }

    public void subscribeGame(boolean active, String value) {
        // The first argument is always 1, and active maps to the string "active" or "inactive".
        LiveData<ApiResponse<String>> response = mRepository.getSubscribeFavi(1, active ? "active" : "inactive", value);
        // observeForever attaches without a lifecycle owner, so the observer stays subscribed
        // regardless of any screen; the response it receives is discarded.
        response.observeForever(stringApiResponse -> {

        });
    }
}
