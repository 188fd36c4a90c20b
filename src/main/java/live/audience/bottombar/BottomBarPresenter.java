package live.audience.bottombar;

/**
 * The room-side presenter the audience bottom bar finds among the room's components. The bar
 * forwards its button actions (share, more menu, gift panel, friend dialog, orientation), the
 * recharge flow of its one-tap gift and its lifecycle to it.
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

    void onMicButtonUpdated();

    void onRechargeAction(int type);

    void onRechargeFinished();

    void onRechargeCanceled();

    /**
     * @param orientation 1 asks for portrait
     */
    void requestOrientation(int orientation);

    void showMoreMenu();

    void showGiftPanel(long giftId);

    void showFriendDialog();

    void onFriendPageOpen();

    void share();
}
