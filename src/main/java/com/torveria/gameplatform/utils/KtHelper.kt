package com.torveria.gameplatform.utils

/**
 * Paging helper shared by the list view models and the repository.
 */
object KtHelper {
    /**
     * The 1-based page that follows `count` loaded items: 0 -> 1, 10 -> 2, 7 -> 2, 25 -> 4 (a
     * short last page is not asked for again).
     */
    fun getPage(count: Int): Int = (count + Constant.PAGE_SIZE - 1) / Constant.PAGE_SIZE + 1
}
