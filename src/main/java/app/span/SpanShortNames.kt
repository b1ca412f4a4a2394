package app.span

/** SpanBuilder and its text segment under the short names the plan screen's spans use. */
typealias c_2 = SpanBuilder

fun SpanBuilder.h(text: CharSequence, init: SpanBuilder.() -> Unit = {}): SpanBuilder = text(text, init)

object d_2 {
    @JvmStatic
    fun h(builder: SpanBuilder, text: CharSequence, init: SpanBuilder.() -> Unit): SpanBuilder = builder.text(text, init)
}
