package com.torveria.gameplatform.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * Draws the image content with super.onDraw into a layer, then masks the layer with a rounded shape
 * from an offscreen bitmap, so only the part of the image inside the shape shows.
 */
class RoundedImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        if (canvas == null) return
        val rect = Rect(0, 0, width, height)
        val drawable = this.drawable
        if (drawable != null) {
            // Paints a rounded shape on an offscreen bitmap; DST_IN keeps the image only under it
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val localCanvas = Canvas(bitmap)
            val rect2 = RectF(rect)
            // The radii are half the width and half the height, so a 200x100 view gets radii 100
            // and 50.
            val roundPx = width.toFloat() / 2
            val paint = Paint()
            paint.color = Color.RED
            paint.isAntiAlias = true
            localCanvas.drawRoundRect(rect2, roundPx, height / 2f, paint)
            canvas.drawBitmap(bitmap, rect, rect, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        }
        canvas.restoreToCount(layer)
    }

    companion object {
        /**
         * Sets the drawable's bounds to w x h, so it is stretched to fill the bitmap. The new
         * bounds stay set after return.
         */
        fun drawable2Bitmap(w: Int, h: Int, drawable: Drawable): Bitmap {
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
