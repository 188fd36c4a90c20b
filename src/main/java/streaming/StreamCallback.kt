package streaming

/**
 * The callback a streaming session carries for its caller (StreamingMessageManager.StreamingSession).
 */
interface StreamCallback
