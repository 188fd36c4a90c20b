/*
 * Contract for a room user card: show one user's card, dismiss it, check whether it is showing,
 * and get close events and chosen nicknames through callbacks.
 */
package chatdialog;

import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;

public interface ChatUserCardView {
    void setListener(ActivityContextHelper.CloseListener closeListener);

    void dismiss();

    void show(long chatId, int type, long userId, boolean needDismissActivity);

    boolean isShowing();

    void setNicknameCallback(NicknameCallback callback);

    interface NicknameCallback{
        void onNicknameSelected(String nickname);
    }
}
