/*
 * Custom view that draws a light grey full ring and, over it, an accent-coloured arc whose sweep
 * follows progress; it redraws whenever progress is set.
 */
package com.evvodor.lb.other.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evvodor.lb.R

/** A ring filled clockwise from the top by [progress] percent. */
class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress: Float = 0f
        set(value) {
            // Clamped, so 150 stores 100 and -5 stores 0.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.displayMetrics.density * 4
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        // Half the 4dp stroke, so the stroke's outer edge stays inside the view instead of being
        // clipped.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = Color.LTGRAY
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = ContextCompat.getColor(context, R.color.common_accent_color)
        // Starts at -90°, the top, and sweeps 3.6° per percent: 25 gives 90°, ending at three
        // o'clock.
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, paint)
    }
}
