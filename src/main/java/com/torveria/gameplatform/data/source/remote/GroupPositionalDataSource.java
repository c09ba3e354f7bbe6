/*
 * Positional paging source for groups whose initial and range loads both deliver empty lists, so a
 * paged list built on it shows no items.
 */
package com.torveria.gameplatform.data.source.remote;

import android.arch.paging.PositionalDataSource;
import android.support.annotation.NonNull;

import com.torveria.gameplatform.data.torveria.GroupItem;
import com.torveria.gameplatform.repository.TorveriaRepository;

import java.util.ArrayList;
import java.util.List;

public class GroupPositionalDataSource extends PositionalDataSource<GroupItem> {
    private final TorveriaRepository mRepository;
    private final String filter;

    /**
     * Takes the same repository and filter that GroupDataSource uses.
     */
    public GroupPositionalDataSource(TorveriaRepository mRepository, String filter) {
        this.mRepository = mRepository;
        this.filter = filter;
    }

    /**
     * Always delivers an empty initial list at position 0.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<GroupItem> callback) {
        final List<GroupItem> items = new ArrayList<>();
        // An empty list at position 0 tells the paging library that the data starts at the top and
        // holds nothing yet.
        callback.onResult(items, 0);
    }

    /**
     * Always delivers an empty range.
     */
    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<GroupItem> callback) {
        final List<GroupItem> items = new ArrayList<>();
        // Each requested range is answered with an empty list, whatever start position and size
        // are asked for.
        callback.onResult(items);
    }
}
