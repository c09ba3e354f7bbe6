/*
 * Gives the paging library a new ReviewDataSource for one app id each time create is called, with
 * all sources sharing the same repository.
 */
package com.torveria.gameplatform.data.source.remote;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.repository.TorveriaRepository;

public class ReviewDataSourceFactory extends DataSource.Factory<String, AppDetail.Reviews.MostRecent> {
    final TorveriaRepository mRepository;
    final int id;


    public ReviewDataSourceFactory(TorveriaRepository mRepository, int id) {
        this.mRepository = mRepository;
        this.id = id;
    }

    /**
     * Each new source starts its loaded count at 0, so after invalidation the reviews are fetched
     * again from offset 0.
     */
    @Override
    public DataSource<String, AppDetail.Reviews.MostRecent> create(){
        MutableLiveData<ReviewDataSource> mutableLiveData = new MutableLiveData<>();
        ReviewDataSource reviewDataSource = new ReviewDataSource(this.mRepository, this.id);
        mutableLiveData.postValue(reviewDataSource);
        return reviewDataSource;
    }
}
