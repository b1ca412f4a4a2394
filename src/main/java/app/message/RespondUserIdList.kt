package app.message

/**
 * The users who answered a read receipt: user id to the time of the answer. HashMap is already
 * Serializable.
 */
class RespondUserIdList : HashMap<String, Long>()
