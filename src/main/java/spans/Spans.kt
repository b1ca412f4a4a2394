package spans

import app.span.SpanBuilder

// app.span's span {} under the package one caller imports it from.
fun span(init: SpanBuilder.() -> Unit): SpanBuilder = app.span.span(init)
