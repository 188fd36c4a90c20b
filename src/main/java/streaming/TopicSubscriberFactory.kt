package streaming

fun interface TopicSubscriberFactory {
    /**
     * The return type is nullable, so callers must handle a factory that yields no subscriber.
     */
    fun create(): TopicSubscriber?

    companion object {
        // Each create() call builds a new XmStreamInterceptor with the default config; the
        // StreamingMessageManager sessions behind it are shared.
        val DEFAULT: TopicSubscriberFactory = TopicSubscriberFactory {
            XmStreamInterceptor(StreamServiceConfig.createDefault())
        }
    }
}
