/*
 * Paints its whole area with one filled rectangle. onLayout builds that rectangle from the current
 * width and height with a fresh default Paint, and onDraw needs both to be set before it draws
 * over the View background.
 */
package com.torveria.gameplatform.components.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 自定义View
 */
class CustomView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    private var _outPaint: Paint? = null
    private var _runMainPaint: Paint? = null
    private var _centerPaint: Paint? = null
    private var _offset: Float? = 0.0f
    private var _currentAnim: Animator? = null
    private var _outRect: RectF? = null
    private var _centerRect: RectF? = null
    private var _secRect: RectF? = null
    private var current = 0


    /**
     * Draws one rectangle with _centerRect and _centerPaint over whatever background View drew
     * before onDraw. Both are set in onLayout, which runs before the first draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(_centerRect!!, _centerPaint!!)
    }


    /**
     * New RectF and Paint objects are created on each layout pass, not on each frame; the
     * annotation silences the lint check against allocating here.
     */
    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Covers the full view, for example 0,0 to 300,150 for a 300 by 150 view, and is rebuilt
        // so it follows size changes.
        _centerRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        _centerPaint = Paint()
    }

}
