package chainaction

class ChainActionBuilder(private val executor: ActionChain) {
    private var nextOrder = 0

    private val orderMap = LinkedHashMap<String, Int>()

    fun syncOrder() {
        executor.updateActionOrder(orderMap)
    }

    /** Callers that finish building call this; it hands the order over like syncOrder. */
    fun commit() = syncOrder()

    /**
     * All classes passed in one call share the same order value, and each call moves later classes
     * one step back.
     */
    fun registerActions(vararg actionClasses: Class<out ChainAction>) {
        for (actionClass in actionClasses) {
            // Re-registering a class overwrites its earlier order.
            orderMap[actionClass.name] = nextOrder
        }
        nextOrder++
    }
}
