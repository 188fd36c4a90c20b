package app.flow.ops

// Runs transform on every value of source before passing the value on to the collector.
fun <T> flow(source: Flow<T>, transform: suspend (T) -> Unit): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // The transform finishes before each value reaches the collector, and a throw from it
            // stops collection.
            val transformCollector = TransformCollector<T>(collector, transform)
            source.collect(transformCollector)
        }
    }
}
