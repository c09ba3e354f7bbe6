/*
 * Gives the paging library a new GroupDataSource, built from the stored repository and filter,
 * each time create is called.
 */
package com.torveria.gameplatform.data.source.remote;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.torveria.gameplatform.data.torveria.GroupItem;
import com.torveria.gameplatform.repository.TorveriaRepository;

public class GroupDataSourceFactory extends DataSource.Factory<String, GroupItem> {
    final TorveriaRepository mRepository;
    final String filter;


    public GroupDataSourceFactory(TorveriaRepository mRepository, String filter) {
        this.mRepository = mRepository;
        this.filter = filter;

    }

    /**
     * Each call builds a fresh source whose loaded count starts at 0. After the paging library
     * invalidates a source, loading therefore begins again from the first page.
     */
    @Override
    @SuppressWarnings("unchecked")
    public DataSource<String, GroupItem> create(){
        MutableLiveData<GroupDataSource> mutableLiveData = new MutableLiveData<>();
        GroupDataSource groupDataSource = new GroupDataSource(this.mRepository, this.filter);
        mutableLiveData.postValue(groupDataSource);
        // The source is keyed by Integer while the factory declares String keys.
        return (DataSource<String, GroupItem>) (DataSource) groupDataSource;
    }
}
