/*
 * Builds, once per view model instance, a LiveData of paged favourite lists whose pages come from
 * a data source factory backed by the repository.
 */
package com.torveria.gameplatform.ui.user.ui.favourite

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import com.torveria.gameplatform.data.source.remote.UserFavouriteDataSourceFactory
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.repository.TorveriaRepository
import com.torveria.gameplatform.utils.Constant

/**
 * The user's favourite apps, paged through apiv2 me/favourite.
 */
class FavouriteViewModel(repository: TorveriaRepository) : ViewModel() {
    /**
     * The first load and every later page both ask for Constant.PAGE_SIZE items, and with
     * placeholders off the list only grows as pages arrive and holds no null slots for unloaded
     * rows.
     */
    val pagedList: LiveData<PagedList<V2NiceCard>> = LivePagedListBuilder(
            UserFavouriteDataSourceFactory(repository),
            PagedList.Config.Builder()
                    .setPageSize(Constant.PAGE_SIZE)
                    .setInitialLoadSizeHint(Constant.PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build()).build()
}
