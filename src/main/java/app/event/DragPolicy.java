package app.event;

import android.view.View;

/**
 * 定义支持拖放需要的各种配置项
 */
public interface DragPolicy {

    /**
     * Is {@code dragged} can be draggable
     */
    boolean canDrag(View dragged);

    /**
     * Is {@code dropped} can be dropable
     */
    boolean canDrop(View dropped);
}
