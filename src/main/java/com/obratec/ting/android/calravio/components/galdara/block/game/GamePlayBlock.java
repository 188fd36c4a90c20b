/*
 * Builds the game view inside the mode container and sizes that container so the game area sits
 * between the header and the chat area. Each setter caches its value and also pushes it to the
 * game view if one exists, so values set before show are applied when the view is first attached.
 * updateGameAreaLayout changes the container's margin and height, first saving the original
 * values. restoreGameAreaLayout puts them back on release, and reset also clears the seat data.
 * Tap events from the view go through private handlers to whichever listener is set at that
 * moment.
 */
package com.obratec.ting.android.calravio.components.galdara.block.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.host.manager.minimize.mode.SeatInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;

import java.util.List;

import app.live.game.ChatAreaLayout;
import app.live.position.LiveViewPositionManager;
import app.stats2.DensityUtils;
import app.support2.NavigationBarUtil;
import live.bgsound.player.BaseRoomModeBlock;

/**
 * 游戏模式Block - 负责在模式容器中显示游戏Container
 */
public class GamePlayBlock extends BaseRoomModeBlock implements GameBlockController {

    /**
     * Null until show runs with a mode container present, and null again after release. Every
     * forwarding call checks it first.
     */
    private GameContainer gameContainer;
    private SeatInfo presideSeat;
    private List<SeatInfo> seatList;
    private CloseGameListener closeGameListener;
    private AddAiListener addAiListener;
    private SeatClickListener seatClickListener;
    private boolean closeButtonVisible;
    private boolean addAiButtonVisible;
    /**
     * Integer.MIN_VALUE marks that no original layout has been saved. A real top margin or height
     * is never expected to take this value.
     */
    private int savedTopMargin = Integer.MIN_VALUE;
    private int savedHeight = Integer.MIN_VALUE;

    @Override
    public void setPresideSeat(SeatInfo seat) {
        this.presideSeat = seat;
        if (gameContainer != null) {
            gameContainer.setPresideSeatData(seat);
        }
    }

    @Override
    public void setAddAiButtonVisible(boolean visible) {
        this.addAiButtonVisible = visible;
        if (gameContainer != null) {
            gameContainer.setAddGameAIButtonVisible(visible);
        }
    }

    @Override
    public void setSeatList(List<SeatInfo> seatList) {
        this.seatList = seatList;
        if (gameContainer != null) {
            gameContainer.setSeatData(seatList);
        }
    }

    @Override
    public void setCloseGameButtonVisible(boolean visible) {
        this.closeButtonVisible = visible;
        if (gameContainer != null) {
            gameContainer.setCloseGameButtonVisible(visible);
        }
    }

    @Override
    public void setCloseGameListener(CloseGameListener listener) {
        this.closeGameListener = listener;
        if (gameContainer != null) {
            // The view calls a method of this block instead of the listener itself. A listener
            // swapped later still takes effect without rebinding.
            gameContainer.setOnCloseGameClickListener(this::notifyCloseGameClicked);
        }
    }

    @Override
    protected boolean isOverlayEnabled() {
        return true;
    }

    @Override
    public void updateGameState(long uid, double volume) {
        if (gameContainer != null) {
            gameContainer.updateUserSpeakVolume(uid, volume);
        }
    }

    @Override
    public void show() {
        attachGameContainer();
    }

    /**
     * Seat data, listeners and flags stay cached, so a later show rebuilds the view with the same
     * state.
     */
    @Override
    public void release() {
        if (gameContainer != null) {
            ScreenUtil.removeFromParent(gameContainer);
            gameContainer = null;
        }
        restoreGameAreaLayout();
    }

    @Override
    public void refreshGameAreaLayout() {
        // Both checks are needed, because updateGameAreaLayout reads the mode container's params
        // and there is nothing to size without a game view.
        if (modeContainer == null || gameContainer == null) {
            return;
        }
        updateGameAreaLayout();
        LiveCommonUtils2.LiveLog.logInfoWithTag("GamePlayBlock", "refreshGameAreaLayout expanded:" + ChatAreaLayout.isExpanded());
    }

    @Override
    public void onGameMessage(CommonChatGameMessage message) {
        if (gameContainer != null) {
            gameContainer.updateGameUsers(message);
        }
    }

    @Override
    public void setSeatClickListener(SeatClickListener listener) {
        this.seatClickListener = listener;
        if (gameContainer != null) {
            gameContainer.setOnSeatClickListener((v, seatInfo) -> notifySeatClicked(v, seatInfo));
        }
    }

    @Override
    public void setAddAiListener(AddAiListener listener) {
        this.addAiListener = listener;
        if (gameContainer != null) {
            gameContainer.setOnAddGameAIClickListener(this::notifyAddAiClicked);
        }
    }

    /**
     * 移除游戏视图并清空座位数据。
     */
    @Override
    public void reset() {
        // release runs first so the view is detached and the container layout restored before the
        // cached seats are dropped.
        release();
        presideSeat = null;
        seatList = null;
    }

    /**
     * Button state and handlers are applied on every call. Seat data is pushed only when the view
     * is newly added, because the setters already forward it to an attached view.
     */
    private void attachGameContainer() {
        if (modeContainer == null) {
            return;
        }
        if (gameContainer == null) {
            gameContainer = new GameContainer(getContext7());
        }
        gameContainer.setCloseGameButtonVisible(closeButtonVisible);
        gameContainer.setOnCloseGameClickListener(this::handleCloseGameClick);
        gameContainer.setAddGameAIButtonVisible(addAiButtonVisible);
        gameContainer.setOnAddGameAIClickListener(this::handleAddAiClick);
        gameContainer.setOnSeatClickListener(this::handleSeatClick);

        if (gameContainer.getParent() == null) {
            updateGameAreaLayout();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            // Indents the game view 12dp from the container's left edge.
            int h = DensityUtils.dp2px(getContext7(),12f);
            params.leftMargin = h;
            modeContainer.addView(gameContainer, params);
            if (presideSeat != null) {
                gameContainer.setPresideSeatData(presideSeat);
            }
            if (seatList != null) {
                gameContainer.setSeatData(seatList);
            }
        }
    }

    /**
     * 动态计算游戏区位置/高度，避免与聊天区重叠。
     */
    private void updateGameAreaLayout() {
        // Screen plus status bar is treated as the full height, and the chat area takes its ratio
        // of that. For example, 2000+100=2100 with ratio 0.4 gives a chat area of 840. A header of
        // 300 plus 8dp (24px at 3x) gives a top of 100+300+24=424. With a bottom of 150, the
        // height is 2100-424-840-150=686.
        int screenHeight = DensityUtils.getScreenHeight(getContext7());
        int statusBarHeight = NavigationBarUtil.getStatusBarHeight();
        int totalHeight = screenHeight + statusBarHeight;
        int chatAreaHeight = (int) (totalHeight * ChatAreaLayout.getChatAreaRatio());

        LiveViewPositionInfo typeTopTwoHeader = LiveViewPositionManager.getInstance().getPositionInfo("type_top_two_header");
        // If the header position is not registered yet, 90dp is used instead.
        int headerHeight = typeTopTwoHeader != null
                ? typeTopTwoHeader.getHeight() : DensityUtils.dp2px(getContext7(), 90);
        // 主播 90，其他人 40
        int micHeight = DensityUtils.dp2px(getContext7(), roomContext == null || !roomContext.isAnchor() ? 40 : 90);

        LiveViewPositionInfo typeBottom = LiveViewPositionManager.getInstance().getPositionInfo("type_bottom");
        int bottomComponentHeight = typeBottom != null ? typeBottom.getHeight() : 0;
        int gameAreaTop = statusBarHeight + headerHeight + DensityUtils.dp2px(getContext7(), 8f);
        int gameAreaHeight = totalHeight - gameAreaTop - chatAreaHeight - bottomComponentHeight;
        // Clamped so a tall chat area on a small screen gives an empty game area instead of a
        // negative height.
        if (gameAreaHeight < 0) {
            gameAreaHeight = 0;
        }

        // The cast requires the mode container's parent to be a FrameLayout. Any other params type
        // throws ClassCastException.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) modeContainer.getLayoutParams();
        // The original values are saved only on the first sizing, so repeated refreshes do not
        // overwrite them with game-area values.
        if (savedTopMargin == Integer.MIN_VALUE) {
            savedTopMargin = containerParams.topMargin;
            savedHeight = containerParams.height;
        }
        containerParams.topMargin = gameAreaTop;
        containerParams.height = gameAreaHeight;
        modeContainer.setLayoutParams(containerParams);

        LiveCommonUtils2.LiveLog.logInfoWithTag(
                "GamePlayBlock",
                "applyGameAreaLayout gameAreaTop:" + gameAreaTop
                        + " gameAreaHeight:" + gameAreaHeight
                        + " chatAreaHeight:" + chatAreaHeight
                        + " chatAreaRatio:" + ChatAreaLayout.getChatAreaRatio()
                        + " headerHeight:" + headerHeight
                        + " micHeight:" + micHeight
                        + " bottomComponentHeight:" + bottomComponentHeight
        );
    }

    private void notifyCloseGameClicked() {
        if (closeGameListener != null) {
            closeGameListener.onCloseClick();
        }
    }

    private void notifyAddAiClicked() {
        if (addAiListener != null) {
            addAiListener.onAddAiClick();
        }
    }

    /**
     * The anchor view is not passed on, because the listener takes only the seat.
     */
    private void notifySeatClicked(View anchorView, SeatInfo seatInfo) {
        if (seatClickListener != null) {
            seatClickListener.onSeatClick(seatInfo);
        }
    }

    private void handleCloseGameClick() {
        if (closeGameListener != null) {
            closeGameListener.onCloseClick();
        }
    }

    private void handleAddAiClick() {
        if (addAiListener != null) {
            addAiListener.onAddAiClick();
        }
    }

    private void handleSeatClick(View anchorView, SeatInfo seatInfo) {
        if (seatClickListener != null) {
            seatClickListener.onSeatClick(seatInfo);
        }
    }

    /**
     * The sentinels are reset after restoring, so the next show saves the container's layout
     * again. Without a saved layout or a container, the method does nothing.
     */
    private void restoreGameAreaLayout() {
        if (modeContainer == null || savedTopMargin == Integer.MIN_VALUE || savedHeight == Integer.MIN_VALUE) {
            return;
        }
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) modeContainer.getLayoutParams();
        containerParams.topMargin = savedTopMargin;
        containerParams.height = savedHeight;
        modeContainer.setLayoutParams(containerParams);
        savedTopMargin = Integer.MIN_VALUE;
        savedHeight = Integer.MIN_VALUE;
    }
}
