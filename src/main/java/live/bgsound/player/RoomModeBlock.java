package live.bgsound.player;

import android.content.Context;

import com.obratec.ting.android.calravio.view.mode.RoomModeContainerLayout;

import galdara.PkBlockState;

/**
 * A room play area. attach runs once when it is created, and the container may be swapped later
 * with setModeContainer.
 */
public interface RoomModeBlock {

    /**
     * 初始化模式视图
     * @param modeContainer 模式容器
     * @param mContext 上下文
     * @param roomContext 房间上下文
     */
    void attach(RoomModeContainerLayout modeContainer, Context mContext, RoomContext roomContext);

    /**
     * 重置视图
     */
    void reset();

    /**
     * 模式开始
     */
    default void onModeStart() { };

    /**
     * 设置模式容器
     * @param container 模式容器
     */
    void setModeContainer(RoomModeContainerLayout container);


    /**
     * 销毁 释放资源 避免内存泄漏
     */
    default void onDestroy() {
    }

    /**
     * 设置浮层隐藏
     * @param overlayHide 是否隐藏浮层
     */
    default void setOverlayVisible(boolean overlayHide) { }

    /**
     * 事件
     */
    default void onEvent(PkBlockState data) { }

}
