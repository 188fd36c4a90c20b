/*
 * Declares the calls that bottom-bar logic makes on its view: like, viewer and seat counts, badges
 * and red points, the gift panel, button states, the function menu, keyboard and input, and PK and
 * goods updates. The interface holds no state and sets no call order, so each implementation
 * decides how every call is shown.
 */
package live.audience.bottombar;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;

import live.pk.entity.CommonPkPanelSyncRsp;

public interface BottomBarView {


    void setLikeCount(int count);

    void showTipMessage(String tipMessage);

    /**
     * 显示/隐藏礼物面板
     */
    void setGiftPanelVisible(boolean visible);

    /**
     * 显示/隐藏红点
     */
    void setRedPointCount(int redPointCount);

    /**
     * 设置消息的徽标数目
     */
    void setBadgeCount(int msgCount);

    /**
     * 设置底部一排按钮的状态
     */
    void setButtonState(int buttonType, boolean show);

    void setPlayerState(int playState);

    void setMicEnabled(boolean enabled);

    void setSeatCount(int count);

    void setTimerSeconds(int seconds);

    /**
     * 底部Bar显示更多功能菜单选项列表
     */
    void showFunctionMenu();

    void hideFunctionMenu();

    /**
     * 一堆按钮的显示状态刷新一遍
     */
    void refreshBottomButtons();

    void resetBottomBar();

    void setKeyboardVisible(boolean visible);

    void hideMessageList();

    /**
     * 底部出现的提示
     */
    void dismissBottomTips();

    void setViewerCount(int count);

    void setChatInputEnabled(boolean enabled);

    void clearUnreadCount();

    void showFollowHint();

    /**
     * Sets the count shown for the gift with id giftId.
     */
    void updateGiftCount(long giftId, int count);

    void hideGiftBadge();

    void refreshGiftList();

    void resetInputPanel();

    /**
     * Gets the PK panel sync response whose data the message entry shows.
     */
    void showMessageEntry(CommonPkPanelSyncRsp item);

    void showGiftPanel();

    /**
     * Gets the goods-change message as it arrives so the view can update from it.
     */
    void onGoodsInfoChanged(CommonGoodsInfoChangedMessage msg);

    void onPanelClosed();

}
