package adapter

// The exposure strip's adapter (app.adapter.RecommendAdapter) under the name the messages tabs import.
typealias NewMessageRecommendAdapter = app.adapter.RecommendAdapter
