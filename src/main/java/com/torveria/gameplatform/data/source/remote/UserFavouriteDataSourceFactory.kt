/*
 * Creates a new favourites data source each time paging asks for one and exposes the newest
 * through sourceLiveData.
 */
package com.torveria.gameplatform.data.source.remote

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.repository.TorveriaRepository

class UserFavouriteDataSourceFactory (val repo: TorveriaRepository) : DataSource.Factory<Int, V2NiceCard>() {

    val sourceLiveData = MutableLiveData<ItemKeyedFavouriteDataSource>()

    override fun create(): DataSource<Int, V2NiceCard> {
        val source = ItemKeyedFavouriteDataSource(repo)
        // postValue works from background threads; observers get the source later, on the main
        // thread.
        sourceLiveData.postValue(source)
        return source
    }

}
