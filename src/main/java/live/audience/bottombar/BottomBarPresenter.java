package live.audience.bottombar;

/**
 * The room-side presenter the audience bottom bar finds among the room's components. The bar
 * forwards its button actions (share, more menu, gift panel, friend dialog, orientation), the
 * recharge flow of its one-tap gift and its lifecycle to it. The room's default interaction
 * (AudienceComponentInteraction) implements it; it gives share a body (the room's share panel). The
 * other members with an empty default have no body in the room yet, so those calls do nothing.
 */
public interface BottomBarPresenter {

    boolean isInteractive();

    boolean isPlayingInBackground();

    void init();

    void resetState();

    void onResume2();

    void onSwitchRoom();

    void onDestroy();

    void stopPlay();

    void showPanel();

    void dismissPanel();

    default void onMicButtonUpdated() {
    }

    default void onRechargeAction(int type) {
    }

    default void onRechargeFinished() {
    }

    default void onRechargeCanceled() {
    }

    /**
     * @param mode 1 asks for the portrait play mode
     */
    void setPlayMode(int mode);

    default void showMoreMenu() {
    }

    void showGiftPanel(long giftId);

    default void showFriendDialog() {
    }

    default void onFriendPageOpen() {
    }

    default void share() {
    }
}
