package com.torveria.gameplatform.utils

/**
 * Paging helper shared by the list view models and the repository.
 */
object KtHelper {
    /**
     * The 1-based page that follows `count` loaded items: 0 -> 1, 10 -> 2, 25 -> 3.
     */
    fun getPage(count: Int): Int = count / Constant.PAGE_SIZE + 1
}
