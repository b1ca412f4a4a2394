package span

import app.span.SpanBuilder
import app.span.text as appendSegment

// The span DSL of app.span under the package some callers import it from.

inline fun spannable(init: SpanBuilder.() -> Unit): SpanBuilder = app.span.spannable(init)

fun SpanBuilder.text(text: CharSequence, init: SpanBuilder.() -> Unit = {}): SpanBuilder = appendSegment(text, init)
