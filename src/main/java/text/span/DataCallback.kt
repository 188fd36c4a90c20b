/*
 * Receives a possibly null result; in T lets broader-typed callbacks be passed.
 */
package text.span

// 数据回调
interface DataCallback<in T> {
    fun onDataCallback(data: T?)
}
