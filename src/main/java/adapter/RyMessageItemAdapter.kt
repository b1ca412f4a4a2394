package adapter

// The conversation list's adapter (app.adapter.MessageAdapter) under the name the messages tab imports.
typealias RyMessageItemAdapter = app.adapter.MessageAdapter
