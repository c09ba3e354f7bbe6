/*
 * Sets the refresh spinner's colour sequence once, at construction.
 */
package com.torveria.gameplatform.components

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import com.torveria.client.R

/**
 * SwipeRefreshLayout whose spinner takes the app's colours.
 */
class StyledSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    init {
        // The spinner cycles through these three colours in this order while refreshing.
        setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
    }
}
