/*
 * Draws the source through a clamped BitmapShader into a new bitmap of the same size, so only the
 * rounded rectangle receives pixels.
 */
package com.lannero.helpers

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Picasso transformation: the picture with its corners rounded by radius pixels, inset by margin
 * pixels on every side.
 */
class RoundedTransformation(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // ARGB_8888 keeps the rounded corners and the margin band transparent.
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawRoundRect(
            RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        // Picasso expects the input to be recycled when a different bitmap is returned, and output
        // is always a new bitmap here.
        if (source != output) source.recycle()
        return output
    }

    /**
     * Picasso caches results by this key, so both radius and margin belong in it.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
