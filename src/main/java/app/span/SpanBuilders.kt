package app.span

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.text.style.QuoteSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan

/**
 * Adds the [what] object to the spans of this builder.
 */
public fun SpanBuilder.addSpan(what: Any): SpanBuilder {
  spans.add(what)

  return this
}

/**
 * Appends an empty space, and applies a new [ImageSpan] that displays the image at [drawable] over that space.
 * The optional [init] parameter applies the lambda to this image SpanBuilder before applying to the parent builder.
 */
public fun SpanBuilder.image(
  drawable: Drawable,
  alignment: String = "bottom",
  init: SpanBuilder.() -> Unit = {},
): SpanBuilder {
  // Bounds are set from the intrinsic size so the span draws the image at its natural dimensions;
  // a drawable with no bounds would draw at zero size.
  val w = drawable.intrinsicWidth
  val h = drawable.intrinsicHeight
  drawable.setBounds(0, 0, w, h)
  val sp = SpanBuilder(parent = this)
  // The single space gives the ImageSpan a character to cover, since a span needs a non-empty
  // range to be drawn.
  sp.appendText(" ")
  sp.spans.add(
    when (alignment) {
      "baseline" -> ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
      "bottom" -> ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
      else -> throw RuntimeException("Unknown image alignment")
    },
  )
  // init runs after the builder's own span is added, so spans that init adds come later in the
  // spans list, and text that init appends falls inside this segment.
  sp.init()
  // finish must run before append so the child's spans are complete when it is merged into the
  // parent.
  sp.finish()
  append(sp)

  return this
}

/**
 * Appends the specified [text], applies the URL span with target [url] to that span, and then applies the optional [init] lambda.
 */
public fun SpanBuilder.link(url: String, text: CharSequence = "", init: SpanBuilder.() -> Unit = {}): SpanBuilder {
  val sp = SpanBuilder(parent = this)
  sp.appendText(text)
  sp.spans.add(URLSpan(url))
  sp.init()
  sp.finish()
  // An empty text with no init leaves the link span covering nothing.
  append(sp)

  return this
}

/**
 * Appends the specified [text], applies the [QuoteSpan] with the given [color] to that span, and then applies the optional [init] lambda.
 */
public fun SpanBuilder.quote(
  color: Int,
  text: CharSequence = "",
  init: SpanBuilder.() -> Unit = {},
): SpanBuilder {
  val sp = SpanBuilder(parent = this)
  sp.appendText(text)
  sp.spans.add(QuoteSpan(color))
  sp.init()
  sp.finish()
  append(sp)

  return this
}

/**
 * Appends the specified [text], and then applies the optional [init] lambda to that text.
 */
public fun SpanBuilder.text(text: CharSequence, init: SpanBuilder.() -> Unit = {}): SpanBuilder {
  val sp = SpanBuilder(parent = this)
  sp.appendText(text)
  sp.init()
  sp.finish()
  append(sp)

  return this
}

/**
 * Appends the optional [init] lambda to this builder and applies that to the segment of the string appended by the lambda.
 */
public fun SpanBuilder.block(init: SpanBuilder.() -> Unit = {}): SpanBuilder {
  val sp = SpanBuilder(parent = this)
  // With no text appended first, the segment covers only what init appends; an empty init adds an
  // empty segment.
  sp.init()
  sp.finish()
  append(sp)

  return this
}

/**
 * Creates a [SpanBuilder] with the default flags that appends the specified [text],
 * and then applies the [init] lambda to that text.
 */
public inline fun spannableWithText(text: CharSequence, init: SpanBuilder.() -> Unit): SpanBuilder {
  val sp = SpanBuilder()
  sp.setFlags(SpanBuilder.defaultFlags())
  sp.appendText(text)
  sp.init()
  sp.finish()

  return sp
}

/**
 * Creates a [SpanBuilder] with the default flags and
 * applies the [init] lambda to the empty builder.
 */
public inline fun spannable(init: SpanBuilder.() -> Unit): SpanBuilder {
  val sp = SpanBuilder()
  sp.setFlags(SpanBuilder.defaultFlags())
  sp.init()
  sp.finish()

  return sp
}

/**
 * Creates a [SpanBuilder] and applies the [init] lambda to it,
 * without setting flags or finishing the builder.
 */
public inline fun build(init: SpanBuilder.() -> Unit): SpanBuilder {
  // Unlike spannable, no flags are set and finish is not called, so the caller must finish the
  // builder.
  val sp = SpanBuilder()
  sp.init()
  return sp
}

public fun SpanBuilder.subscript(text: CharSequence = "", init: SpanBuilder.() -> Unit = {}): SpanBuilder {
  val sp = SpanBuilder(parent = this)
  sp.appendText(text)
  sp.spans.add(SubscriptSpan())
  sp.init()
  sp.finish()
  append(sp)

  return this
}

public fun SpanBuilder.superscript(
  text: CharSequence = "",
  init: SpanBuilder.() -> Unit = {},
): SpanBuilder {
  val sp = SpanBuilder(parent = this)
  sp.appendText(text)
  sp.spans.add(SuperscriptSpan())
  sp.init()
  sp.finish()
  append(sp)

  return this
}
