/*
 * Lists what a live-room header view provides: loading, refresh, live and favorite state, follow
 * and mute setters, the more-live dialog, toasts and dismissal.
 */
package live.ent;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;

public interface EntHeaderView {
    void showLoading();
    void refreshRoom();

    boolean isLiveStarted();

    void setFollowed(boolean followed);
    void setMuted(boolean mute);

    void showMoreLiveDialog(int tabName, boolean isSpring, @Nullable MoreLiveDialogFragment.RecParam params);

    void showToast(String text);
    void dismiss();

    boolean isFavorite();
}
