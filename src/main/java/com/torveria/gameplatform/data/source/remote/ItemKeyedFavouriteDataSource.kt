package com.torveria.gameplatform.data.source.remote

import android.arch.paging.ItemKeyedDataSource
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.repository.TorveriaRepository

/**
 * only for User Favourite data
 */
class ItemKeyedFavouriteDataSource(private val repo: TorveriaRepository)
    : ItemKeyedDataSource<Int, V2NiceCard>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<V2NiceCard>) {
        repo.v2Service.visitFavourite().observeForever {
            // A failed or empty first page gives an empty list instead of leaving the load pending.
            if((it!= null && it.isEmpty()) || it?.isError() != null) {
                callback.onResult(emptyList(), 0, 0)
                return@observeForever
            }
            // Position 0 with a total of this page's size: the list starts here and no
            // placeholders are counted beyond it.
            callback.onResult(it?.get()?.body ?: emptyList(), 0, it?.get()?.body?.size?:0)
        }
    }

    /**
     * Paging only moves forward from the first page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<V2NiceCard>) = Unit

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<V2NiceCard>) {
        repo.v2Service.visitFavourite(params.key).observeForever {
            // A failed or empty later page ends the list instead of leaving the load pending.
            if((it!= null && it.isEmpty()) || it?.isError() != null) {
                callback.onResult(emptyList())
                return@observeForever
            }
            callback.onResult(it?.get()?.body ?: emptyList())
        }
    }

    /**
     * Card ids are the keys; loadAfter receives the last loaded card's id as its key.
     */
    override fun getKey(item: V2NiceCard): Int = item.id.toInt()

}
