package com.torveria.gameplatform.data.source.remote;

import android.arch.paging.ItemKeyedDataSource;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.common.base.Optional;
import com.torveria.gameplatform.data.torveria.GroupItem;
import com.torveria.gameplatform.repository.TorveriaRepository;
import com.torveria.gameplatform.utils.KtHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages groups from the repository for one filter. Items are keyed by their Integer id.
 */
public class GroupDataSource extends ItemKeyedDataSource<Integer, GroupItem> {
    private final TorveriaRepository mRepository;
    private final String filter;

    // Number of groups delivered so far; the next page follows them.
    private int loaded;

    public GroupDataSource(TorveriaRepository mRepository, String filter) {
        this.mRepository = mRepository;

        this.filter = filter;
    }

    /**
     * Loads the first page of groups for the filter; a missing list is delivered as empty.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull final LoadInitialCallback<GroupItem> callback) {

        // The initial load always asks for page 1, whatever the requested size.
        this.mRepository.getGroups(1, this.filter).observeForever(response -> {
            // A null info list becomes an empty one, so the callback never receives null.
            List<GroupItem> groupInfo = Optional.fromNullable(response.body().getInfos()).or(new ArrayList<>());
            loaded = groupInfo.size();
            callback.onResult(groupInfo);
        });
    }

    /**
     * Loads the page after the groups already delivered.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params,
                          final @NonNull ItemKeyedDataSource.LoadCallback<GroupItem> callback) {
        // params.key is only logged here. The page number follows the count of groups loaded so far.
        Log.e("GroupDataSource", "Current:" + loaded + " " + String.valueOf(params.key));
        this.mRepository.getGroups(KtHelper.INSTANCE.getPage(loaded), this.filter).observeForever(response -> {
            // An empty list passed to loadAfter ends appending for this source.
            List<GroupItem> groupInfo = Optional.fromNullable(response.body().getInfos()).or(new ArrayList<>());
            loaded += groupInfo.size();
            callback.onResult(groupInfo);
        });
    }

    /**
     * Loading before an item is not supported.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<GroupItem> callback) {

    }

    /**
     * Groups are keyed by their id.
     */
    @NonNull
    @Override
    public Integer getKey(@NonNull GroupItem item) {
        return item.getId();
    }
}
