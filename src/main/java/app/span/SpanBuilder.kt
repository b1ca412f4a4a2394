package app.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View

/**
 * Styled text built segment by segment (the DSL of SpanBuilders.kt). The style set on a builder
 * covers all of its text, children included; a child's own style is laid over its segment.
 */
class SpanBuilder(parent: SpanBuilder? = null) : SpannableStringBuilder() {

    /** Spans applied to this builder's whole text when it is finished. */
    val spans: MutableList<Any> = ArrayList()

    /**
     * A child takes its parent's flags when it is created; a later setFlags on the parent does not
     * reach existing children.
     */
    private var flags: Int = parent?.flags ?: defaultFlags()

    var textColor: Int? = null
    var textSize: Int? = null
    var textStyle: String? = null
    private var family: String? = null
    private var click: (() -> Unit)? = null

    fun color(color: Int?) {
        textColor = color
    }

    /** Text size in px. */
    fun size(px: Int) {
        textSize = px
    }

    /** "bold", "italic" or "bold_italic". */
    fun style(style: String) {
        textStyle = style
    }

    fun fontFamily(family: String) {
        this.family = family
    }

    fun onClick(action: () -> Unit) {
        click = action
    }

    /** Appends plain text to this builder, between its child segments. */
    fun setText(text: String) {
        append(text)
    }

    fun appendText(text: CharSequence) {
        append(text)
    }

    /** Appends [text] as a child segment styled by [init]. */
    fun span(text: CharSequence, init: SpanBuilder.() -> Unit = {}): SpanBuilder = text(text, init)

    fun setFlags(flags: Int) {
        this.flags = flags
    }

    /** Lays this builder's own style under the spans its children already put in place. */
    fun finish() {
        // An exclusive-exclusive span over zero length makes setSpan throw, so an empty builder
        // gets no spans.
        if (length == 0) return
        // Children's spans are recorded with range and flags before removal, so they can be put
        // back exactly.
        val inner = getSpans(0, length, Any::class.java).map { arrayOf(it, getSpanStart(it), getSpanEnd(it), getSpanFlags(it)) }
        inner.forEach { removeSpan(it[0]) }
        val own = ArrayList<Any>()
        // The TextView showing this text needs a LinkMovementMethod for the click to fire.
        click?.let { action ->
            own.add(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
            })
        }
        textColor?.let { own.add(ForegroundColorSpan(it)) }
        textSize?.let { own.add(AbsoluteSizeSpan(it)) }
        // Any other value, null included, adds no style span.
        when (textStyle) {
            "bold" -> own.add(StyleSpan(Typeface.BOLD))
            "italic" -> own.add(StyleSpan(Typeface.ITALIC))
            "bold_italic" -> own.add(StyleSpan(Typeface.BOLD_ITALIC))
        }
        family?.let { own.add(TypefaceSpan(it)) }
        (own + spans).forEach { setSpan(it, 0, length, flags) }
        // Re-added after this builder's own spans, so where both set the same property the child's
        // span wins.
        inner.forEach { setSpan(it[0], it[1] as Int, it[2] as Int, it[3] as Int) }
    }

    companion object {
        /**
         * Exclusive at both ends: text appended after finish does not take on the style.
         */
        @JvmStatic
        fun defaultFlags(): Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}

/** Creates a finished builder with [init] applied (the name some callers use for [spannable]). */
fun span(init: SpanBuilder.() -> Unit): SpanBuilder = spannable(init)
