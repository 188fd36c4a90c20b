/*
 * Gives room-mode blocks shared state and default behaviour. attach stores the container, context
 * and room context, then calls the onInit hook; onDestroy clears all three. getModeHelper looks up
 * the room control through the room context, and setOverlayVisible acts only for subclasses that
 * turn isOverlayEnabled on.
 */
package live.bgsound.player;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.obratec.ting.android.calravio.view.mode.RoomModeContainerLayout;

import app.ui.util.ViewUtils;
import live.chat3.LiveRoomControl;

/**
 * 房间玩法区块基类
 */
public abstract class BaseRoomModeBlock implements RoomModeBlock {
    
    /** 模式容器 */
    protected RoomModeContainerLayout modeContainer;
    private Context context;

    protected RoomContext roomContext;

    protected Context getContext7() {
        return context;
    }

    /**
     * 获取模式辅助对象
     *
     * @return 模式辅助对象
     */
    @Nullable
    protected LiveRoomControl getModeHelper() {
        // After onDestroy or before attach the room context is null, so null is returned instead
        // of looking up the block.
        if (roomContext == null) {
            return null;
        }

        return roomContext.findBlock(LiveRoomControl.class);
    }

    protected void onInit() {}

    /**
     * 是否响应浮层显隐切换
     *
     * @return 是否响应
     */
    protected boolean isOverlayEnabled() {
        return false;
    }

    @Override
    public void attach(RoomModeContainerLayout modeContainer, Context mContext, RoomContext roomContext) {
        this.modeContainer = modeContainer;
        this.context = mContext;
        this.roomContext = roomContext;
        // The hook runs after all three fields are set, so subclasses may use them inside onInit.
        onInit();
    }

    @Override
    public void onDestroy() {
        modeContainer = null;
        context = null;
        roomContext = null;
    }

    @Override
    public void setOverlayVisible(boolean overlayHide) {
        // Off by default, so the container's visibility is left alone unless a subclass opts in.
        if (!isOverlayEnabled()) {
            return;
        }
        // INVISIBLE, not GONE, is used, so the hidden container keeps its layout space.
        ViewUtils.setVisibilityAll(overlayHide ? View.INVISIBLE : View.VISIBLE, modeContainer);
    }

    @Override
    public void setModeContainer(RoomModeContainerLayout container) {
        // Only the container is swapped; onInit is not called again.
        this.modeContainer = container;
    }

}
