package com.torveria.gameplatform.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.torveria.gameplatform.data.CommonPageStatus

/**
 * Needs a LinearLayoutManager and an attached adapter; otherwise the cast or assertion throws.
 */
fun RecyclerView.checkLoadMore(status: CommonPageStatus) : Boolean{
    val layout = layoutManager as LinearLayoutManager
    val firstItemPos = layout.findFirstVisibleItemPosition()
    val lastItemPos = layout.findLastVisibleItemPosition()
    val count = adapter!!.itemCount
    if(firstItemPos == 0 && lastItemPos >= count)
        return true
    // With 20 items, last visible position 19 loads more once scrolling is idle and status is not
    // DONE.
    if(lastItemPos >= count - 1 //触碰到底部
        && status != CommonPageStatus.DONE //这页不是最底部
        && scrollState == RecyclerView.SCROLL_STATE_IDLE //滚动停止
    ){
        return true
    }
    return false
}
