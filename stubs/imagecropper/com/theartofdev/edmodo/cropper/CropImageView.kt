// Stands in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): shows an image with a crop window that is dragged (and pinched, with multi-touch) and crops the bitmap to it.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class CropImageView(context: Context, private val bitmap: Bitmap, private val guidelines: Guidelines?, private val multiTouch: Boolean) : View(context) {
    /**
     * Only ON exists here; the library also has OFF and ON_TOUCH, its default, which shows
     * guidelines while the window is touched.
     */
    enum class Guidelines { ON }

    /** The crop window in bitmap pixels; it starts as the middle 80%. */
    private val crop = RectF(bitmap.width * .1f, bitmap.height * .1f, bitmap.width * .9f, bitmap.height * .9f)
    private val paint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 3f }
    private var lastX = 0f
    private var lastY = 0f
    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            val w = (crop.width() * d.scaleFactor).coerceIn(10f, bitmap.width.toFloat()) / 2
            val h = (crop.height() * d.scaleFactor).coerceIn(10f, bitmap.height.toFloat()) / 2
            crop.set(crop.centerX() - w, crop.centerY() - h, crop.centerX() + w, crop.centerY() + h)
            moveBy(0f, 0f)
            return true
        }
    })

    private val scale get() = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
    private val left get() = (width - bitmap.width * scale) / 2
    private val top get() = (height - bitmap.height * scale) / 2

    private fun moveBy(dx: Float, dy: Float) {
        crop.offset((dx).coerceIn(-crop.left, bitmap.width - crop.right), (dy).coerceIn(-crop.top, bitmap.height - crop.bottom))
        invalidate()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (multiTouch) scaler.onTouchEvent(e)
        // One finger only moves the window, and its size changes only by pinching with
        // multi-touch, whereas the library resizes it when its edges and corners are dragged.
        if (e.actionMasked == MotionEvent.ACTION_MOVE && e.pointerCount == 1) moveBy((e.x - lastX) / scale, (e.y - lastY) / scale)
        lastX = e.x
        lastY = e.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + bitmap.width * scale, top + bitmap.height * scale), null)
        val r = RectF(left + crop.left * scale, top + crop.top * scale, left + crop.right * scale, top + crop.bottom * scale)
        canvas.drawRect(r, paint)
        if (guidelines == Guidelines.ON) for (i in 1..2) {
            canvas.drawLine(r.left + r.width() * i / 3, r.top, r.left + r.width() * i / 3, r.bottom, paint)
            canvas.drawLine(r.left, r.top + r.height() * i / 3, r.right, r.top + r.height() * i / 3, paint)
        }
    }

    val croppedImage: Bitmap
        get() = Bitmap.createBitmap(bitmap, crop.left.toInt(), crop.top.toInt(), crop.width().toInt(), crop.height().toInt())
}
