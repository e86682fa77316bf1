package app.vap

/**
 * Shared tag for every VAP log call in this package.
 */
const val TAG = "gift.vap"

// Logging is disabled: messages are dropped.
fun logInfo(tag: String, msg: String) {
}

/**
 * Like logInfo, drops the message.
 */
fun logDebug(tag: String, msg: String) {
}
