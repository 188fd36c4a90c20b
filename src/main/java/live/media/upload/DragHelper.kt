package live.media.upload

import androidx.recyclerview.widget.RecyclerView

/**
 * 拖拽辅助类接口
 */
interface DragHelper {
    /**
     * 判断是否可拖拽
     */
    fun isDragEnabled(): Boolean

    /**
     * 开始拖拽
     */
    fun onDragStarted(source: RecyclerView.ViewHolder?)

    /**
     * 停止拖拽
     */
    fun onDragFinished(source: RecyclerView.ViewHolder?)

    /**
     * item 被拖动到某个位置
     */
    fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean
}
