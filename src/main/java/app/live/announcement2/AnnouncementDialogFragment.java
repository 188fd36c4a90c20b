/*
 * Room component that opens the live announcement as a bottom sheet and keeps the last sheet it
 * opened so it can close it later. showAnnouncement builds the sheet from the current live detail
 * and sends a view trace. Turning to landscape or resetting the view dismisses whatever sheet was
 * last opened.
 */
package app.live.announcement2;

import androidx.annotation.Nullable;

import app.livesettings.AudioChannel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementDialog;
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder;

import live.course.CourseLiveRoom;

public class AnnouncementDialogFragment extends CourseLiveRoom implements AnnouncementCallback {

    /**
     * Last dialog returned by showDialog; null until showAnnouncement has passed its guards once,
     * and replaced on each later show.
     */
    private LiveAnnouncementDialog announcementDialog;

    @Override
    public boolean canHandleBack() {
        return false;
    }

    @Override
    public void onOrientationChanged2(int previousOrientation, boolean landscape) {
        super.onOrientationChanged2(previousOrientation, landscape);
        // Only landscape closes the sheet; turning back to portrait leaves it as it is.
        if (isLandscape()) {
            BottomSheetDialogFragment bottomSheetDialogFragment = this.announcementDialog;
            if (bottomSheetDialogFragment != null) {
                bottomSheetDialogFragment.dismiss();
            }
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        BottomSheetDialogFragment bottomSheetDialogFragment = this.announcementDialog;
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.dismiss();
        }
    }

    @Override
    public void showAnnouncement() {
        // All three checks must pass; otherwise nothing is shown and no trace is sent.
        if (canUpdateUi() && getLiveDetail() != null && getChildFragmentManager() != null) {
            // The content callback ignores its result, so nothing returned from the dialog is
            // acted on here; the topic id is narrowed to int for the call.
            this.announcementDialog = LiveAnnouncementDialog.showDialog(getChildFragmentManager(), 10000, getLiveDetail().getDescription(), getLiveDetail().getLiveId(), new LiveAnnouncementDialog.ContentCallback() {
                @Override
                public void onResult(@Nullable String content, @Nullable Long id) {
                }
            }, true, (int) getLiveDetail().getTopicId(), 1, AudioChannel.CHANNEL_2);
            // Sent only after showDialog has returned, tagged with the room's live parameters.
            new TraceBuilder().setMetaId(16687).setServiceId("dialogView").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
        }
    }
}
