package app.message

// An IM conversation as JSON (RYItemMessageBean) under the name the messages tab reads it by.
typealias ConversationListItem = RYItemMessageBean
