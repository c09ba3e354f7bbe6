/*
 * Shows loading progress as a ring with a filled square in its middle. The constructor reads
 * colours and sizes from XML attributes, and onLayout turns them into paints and rectangles.
 * onDraw then draws a thin full-circle outline, a thicker arc whose sweep follows current against
 * maxProgress, and the square. setProgress changes current either directly or through a short
 * animator, and each change requests a redraw.
 */
package com.torveria.gameplatform.components.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import com.torveria.client.R
import com.torveria.gameplatform.ui.DpUtils

import kotlin.math.abs

/**
 * 自定义View，显示加载进度
 */
class ProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        val DEFAULT_SQUARE_SIZE = 12f
        val DEFAULT_STROKE_WIDTH = 4f
        val DEFAULT_PROGRESS = 100


    }

    private val backgroundColor: Int
    private val foregroundColor: Int
    private val squareColor: Int
    /**
     * Divisor for the arc sweep; nothing here assigns it again, so progress reads as a percentage.
     */
    private var maxProgress = DEFAULT_PROGRESS
    private val mStrokeWidth: Int
    private var _outPaint: Paint? = null
    private var _runMainPaint: Paint? = null
    private var _centerPaint: Paint? = null
    private val squareSize: Float

    /**
     * Half the progress stroke width, set in onLayout and used to inset the arc.
     */
    private var _offset: Float? = 0.0f
    private var _currentAnim: ValueAnimator? = null
    private var _outRect: RectF? = null
    private var _centerRect: RectF? = null
    private var _secRect: RectF? = null
    private var current = 0

    init {
        // Each size attribute is returned in pixels; when it is absent, the default constant goes
        // through DpUtils.dp2px.
        context.obtainStyledAttributes(attrs, R.styleable.ProgressView).run  {

            backgroundColor = getColor(R.styleable.ProgressView_backgroundColor,
                    0xFFFF0000.toInt())
            foregroundColor =  getColor(R.styleable.ProgressView_foregroundColor,
                    0xFF00FF00.toInt())
            squareColor = getColor(R.styleable.ProgressView_squareColor,
                    0xFF00FF00.toInt())
            mStrokeWidth = getDimensionPixelSize(R.styleable.ProgressView_strokeWidth,
                    DpUtils.dp2px(context, DEFAULT_STROKE_WIDTH))
            squareSize = getDimensionPixelSize(R.styleable.ProgressView_squareSize,
                    DpUtils.dp2px(context, DEFAULT_SQUARE_SIZE)).toFloat()
            recycle()
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(_outRect!!, 0f, 360f, false, _outPaint!!)
        // Starts at 270 degrees, the top, and sweeps clockwise by current/maxProgress of a full
        // turn; current 25 of 100 gives 90 degrees, top to right.
        canvas.drawArc(_secRect!!, 270f, current.toFloat() / maxProgress * 360f, false, _runMainPaint!!)
        canvas.drawRect(_centerRect!!, _centerPaint!!)
    }


    protected fun setProgressNonAnim(progress: Int) {
        current = progress
        postInvalidate()
    }

    fun setProgress(progress: Int) {
        Log.e("DebugTag", "Progress ${progress}/${_currentAnim?.animatedValue}")
        // Jumps of more than 1 animate linearly over 200 ms, so 10 to 50 passes through each
        // integer via setProgressNonAnim, while 10 to 11 is set at once.
        if (abs(progress - current) > 1) {
            // Any running animator is cancelled first, so only one animator writes current.
            if (_currentAnim != null)
                _currentAnim!!.cancel()
            _currentAnim = null
            _currentAnim = ValueAnimator.ofInt(current, progress)
            _currentAnim!!.duration = 200

            _currentAnim!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    setProgressNonAnim(animator.animatedValue as Int)
                }
            })
            _currentAnim!!.interpolator = LinearInterpolator()
            _currentAnim!!.start()
        } else {
            // Cancelling stops an older animation from overwriting this value on its next frame.
            _currentAnim?.cancel()
            current = progress
            postInvalidate()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        _runMainPaint = Paint().apply {
            color = foregroundColor
            strokeWidth = mStrokeWidth.toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        // A stroke is centred on its path, so an 8 px stroke gives offset 4 and _secRect (4, 4,
        // w-4, h-4), keeping the arc inside the view.
        _offset = mStrokeWidth.toFloat().div(2f)
        _outPaint = Paint().apply {
            color = backgroundColor
            strokeWidth = 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        val middle = width.toFloat().div(2f)
        // compareTo yields -1, 0 or 1, so a squareSize of 0 or less falls back to
        // DEFAULT_SQUARE_SIZE, taken as pixels.
        val colorSize = if (squareSize compareTo 0f < 0.01f)
            DEFAULT_SQUARE_SIZE
        else squareSize

        _outRect = RectF(1f, 1f, width - 1f, height - 1f)
        _secRect = RectF(_offset!!, _offset!!, width - _offset!!, height - _offset!!)
        // colorSize is half the side, and both axes use the horizontal middle; width 200 and
        // colorSize 24 give (76, 76, 124, 124).
        _centerRect = RectF(middle - colorSize, middle - colorSize, middle + colorSize, middle + colorSize)
        _centerPaint = Paint().apply {
            color = squareColor
            style = Paint.Style.FILL
        }
    }

}
