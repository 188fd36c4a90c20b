package app.live.ui;

import android.view.View;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

/**
 * The room's input bar, as the input panel reaches it through getComponent(InputBarComponent.class):
 * the bar's view, visibility and bullet mode, the keyboard state, and the text left in the bar (the
 * panel sends text and emoji through the room's RoomComponentContract).
 */
public interface InputBarComponent {

    View getInputBarView();

    void setInputBarVisibility(int visibility);

    /**
     * Switches the bullet panel mode.
     */
    void changeMode(int mode);

    void setKeyboardShowing(boolean showing);

    void onKeyboardShown();

    /**
     * The text typed in the bar and not sent yet.
     */
    String getPendingText();

    LiveUserInfo getLiveUserInfo();

    void openFansClubUrl(String url);

    void showGiftPanel();
}
