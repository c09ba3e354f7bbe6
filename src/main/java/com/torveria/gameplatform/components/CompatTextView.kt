/*
 * A TextView that, on construction, reads resource ids at indexes 1, 3 and 2 of the CompatTextView
 * styleable, each defaulting to 0, then recycles the typed array.
 */
package com.torveria.gameplatform.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.torveria.client.R

class CompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    init {
        val array= context.obtainStyledAttributes(attrs, R.styleable.CompatTextView)

        val top = array.getResourceId(1, 0)
        val start = array.getResourceId(3, 0)
        val bottom = array.getResourceId(2, 0)


        array.recycle()
    }

}
