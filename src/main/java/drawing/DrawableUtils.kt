package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.widget.TextView

object DrawableUtils {
    /** The length [view]'s length filter allows (one cell per character), 0 with no such filter. */
    fun maxLength(view: TextView): Int = view.filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: 0

    /** [drawable] drawn at [width] x [height]. */
    fun toBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        // createBitmap throws on a zero or negative side, so each side is at least 1 px. The
        // bounds still use the raw size.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /** The height of [text]'s glyphs in [paint]: added to the cell height, halved, it gives a centred baseline. */
    fun textOffset(text: String, paint: Paint): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        // These are the bounds of the glyphs drawn, not the font's ascent and descent, so the
        // height varies with the text.
        return bounds.height().toFloat()
    }
}
