/*
 * Holds elements in a fixed number of FIFO queues, one per priority, where index 0 is the highest.
 * offer enqueues while the total count is below maxSize; once that limit is reached, it evicts the
 * head of the lowest-priority non-empty queue that is not higher than the new element, or drops
 * the element. poll drains queues from highest priority first. An optional listener gets a text
 * note for each add, drop or replacement.
 */
package app.queue

import java.util.LinkedList
import java.util.NoSuchElementException
import java.util.Queue

/**
 * 多优先级队列持有者泛型类
 *
 * 支持：
 * - 多优先级队列（0为最高优先级，数字越大优先级越低）
 * - 可配置最大容量限制，当队列数量达到最大容量时，若存在优先级不高于当前元素的旧元素，则移除其中优先级最低队列的队首元素后将当前元素入队
 * - 无限制模式下不对集合总数量做数量限制
 * - 非线程安全，多线程下使用队列需要自行处理同步
 * - 可监听队列变化
 *
 * @param priorityCount 优先级数量，入队时的索引需在 [0, priorityCount) 内
 * @param maxSize 队列最大容量限制（不含无限制模式）
 */
class QueueListenerHolder<M>(priorityCount: Int, maxSize: Int) : Iterable<M> {

    /**
     * 按优先级分组的消息队列，索引越小优先级越高
     */
    private val queues = mutableListOf<Queue<M>>()

    /**
     * 队列最大容量
     */
    private var maxSize: Int = maxSize    // 可后期重置

    /**
     * 是否无限制集合 (默认false)
     */
    private var unlimited = false

    /**
     * 队列变化监听
     */
    private var logListener: QueueListener<M>? = null

    init {
        // With priorityCount of zero or less no queues exist, so every later offer is dropped.
        reset(priorityCount, maxSize)   // 初始化容器
    }

    /**
     * 清空所有队列
     */
    fun clear() {
        queues.forEach { it.clear() }
    }

    /**
     * 尝试将消息M入队，并依据优先级原则处理，返回结果标识是否成功入队
     *
     * @param element 待压入队列的元素
     * @param belongIndex 元素所属优先级队列Index，由调用者告知
     * @return 是否入队成功
     */
    fun offer(element: M, belongIndex: Int): Boolean {
        // The range is the actual number of queues built by reset, not a stored count.
        if (belongIndex < 0 || belongIndex >= queues.size) {
            logListener?.onDropped(element, "为找到元素所属优先级队列，索引: $belongIndex 不在 ${queues.indices} 中")
            return false
        }
        // size() sums every queue on each call, so the check costs one pass over all priorities.
        if (unlimited || size() < maxSize) {
            logListener?.onAdded(element, if (unlimited) "当前为无限制队列，直接添加" else
                "当前队列数量 ${size()} 小于最大限制数量 $maxSize")
            return queues[belongIndex].add(element)
        }
        // 当前队列已满，从优先级最低的队列开始查找优先级不高于待插入元素的旧消息，若存在，将其队首消息移出，待插入元素进入队列
        for (index in (queues.size -1) downTo 0) {
            // Example: three priorities, full, belongIndex 1. Queue 2 is tried first; if empty,
            // queue 1; queue 0 is never touched, so an element can only evict one of equal or
            // lower priority.
            if (belongIndex <= index && !queues[index].isEmpty()) {
                queues[index].poll()?.let {
                    // 低优先级消息移出，待插入消息进入优先级队列
                    logListener?.onReplaced(element, it, "移除旧数据后成功入列")
                    // One element left and one entered, so the total stays at maxSize.
                    return queues[belongIndex].add(element)
                }
            }
        }
        logListener?.onDropped(element, "当前队列已满，且无优先级低的旧消息，直接丢弃")
        return false
    }

    /**
     * 重置优先级队列容器，这也将会清除原先队列所持有的所有元素
     *
     * @param priorityCount 优先级数量
     * @param maxSize 队列最大容量限制（不含无限制模式）
     */
    fun reset(priorityCount: Int, maxSize: Int) {
        queues.clear()
        // Fresh LinkedList per priority; old elements are discarded with the old queues.
        for (i in 1..priorityCount) {
            queues.add(LinkedList())
        }
        this.maxSize = maxSize
    }

    /**
     * 设置队列变化监听回调
     */
    fun setLogListener(logListener: QueueListener<M>) {
        this.logListener = logListener
    }

    override fun iterator(): Iterator<M> {
        // Snapshot in priority order, then FIFO order within each queue; later offers or polls do
        // not change it.
        val iterators = mutableListOf<M>()
        queues.forEach { iterators.addAll(it) }
        return object : Iterator<M> {
            private var index = 0;

            override fun hasNext(): Boolean {
                return index < this@QueueListenerHolder.size()
            }

            override fun next(): M {
                // Reading past the end of the snapshot throws NoSuchElementException.
                return if (index < 0 || index >= iterators.size) throw NoSuchElementException()
                else {
                    iterators[index]
                        .also { index ++ }
                }
            }
        }
    }

    /**
     * 拉取队列中最高优先级的元素并弹出队列，若无元素，则返回null
     */
    fun poll(): M? {
        // Index 0 is checked first, so a lower priority is returned only when all higher queues
        // are empty.
        for (queue in queues) {
            val m = queue.poll()
            if (m != null) return m
        }
        return null
    }

    /**
     * 获取全部队列数量
     */
    fun size(): Int {
        var size = 0
        queues.forEach { size += it.size }
        return size
    }

    override fun toString(): String {
        var size = ""
        for (index in 0 until queues.size) {
            // Example: two queues holding 1 and 0 items give "MultiPriorityQueue[(Priority 0)[1
            // item](Priority 1)[0 item]]".
            size = "$size(Priority $index)[${queues[index].size} item]"
        }
        return "MultiPriorityQueue[$size]"
    }

    /**
     * 队列数量变化监听器
     */
    interface QueueListener<M> {
        /**
         * 队列成功接收元素 [element]，[info] 为入队说明
         */
        fun onAdded(element: M, info: String)

        /**
         * 队列丢弃元素 [element]，[reason] 为丢弃原因
         */
        fun onDropped(element: M, reason: String)

        /**
         * 移出旧的队列元素 [polledElement] 后接收元素 [element]，[info] 为替换说明
         */
        fun onReplaced(element: M, polledElement: M, info: String)
    }
}
