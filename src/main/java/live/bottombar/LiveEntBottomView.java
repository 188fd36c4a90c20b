package live.bottombar;

import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;

/**
 * The bottom bar's view side of the entertainment room. The role, stream-role and mic-role
 * callbacks each lead to a full refresh of the bar.
 */
public interface LiveEntBottomView {

    // /** Update user info state (role/stream). */
    void onUserInfoChanged(EntUserInfoModel entUserInfoModel);

    // /** Update stream role type. */
    void onStreamRoleChanged(int streamRoleType);

    // /** Update mute state icon and flags. */
    void onMuteStateChanged(boolean isMute);

    /**
     * Update mic role (preside/guest/etc.).
     */
    void onMicRoleChanged(int role);

    // /** Refresh the more-action red dot. */
    void refreshRedPoints();

    // /** Update interactive game entry visibility/state. */
    void updateInteractiveGameEntry();

    // /** Show game menu guide if applicable. */
    void showGameMenuGuide();

    // /** Refresh gift red dot logic. */
    void updateGiftRedPoint();

    // /** Schedule the more-action tips. */
    void showMoreTips();
}
