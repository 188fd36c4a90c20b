package streaming

fun interface TopicSubscriberFactory {
    /**
     * The return type is nullable, so callers must handle a factory that yields no subscriber.
     */
    fun create(): TopicSubscriber?

    companion object {
        // Each create() call builds a new StreamingTopicSubscriber; only the ErrorReporter
        // instance is shared.
        val DEFAULT: TopicSubscriberFactory = TopicSubscriberFactory {
            StreamingTopicSubscriber(ErrorReporter.getInstance())
        }
    }
}
