/*
 * A collector that runs a side effect on each value before forwarding it unchanged.
 */
package app.flow.ops

class TransformCollector<T>(
    private val collector: FlowCollector<T>,
    private val transform: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This must finish first, so if transform throws, the value never reaches collector.
        transform(value)
        collector.emit(value)
    }
}
