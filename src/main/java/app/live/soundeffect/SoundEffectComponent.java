/*
 * Shows the host's sound-effect dialog on request and closes it when the room detaches or the view
 * resets. showSoundEffect replaces any dialog fragment already under the same tag, keeps a soft
 * reference to the new one and records a trace event. dismiss uses that reference to close the
 * dialog.
 */
package app.live.soundeffect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.liveanchor.LiveAnchorSoundEffectDialogFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.lang.ref.SoftReference;

import live.person.detail.PersonLiveDetailComponent;

public class SoundEffectComponent extends PersonLiveDetailComponent implements SoundEffectView {
    /**
     * Fragment tag used both to find an earlier dialog and to show the new one, so at most one
     * dialog with this tag is added.
     */
    private static final String DIALOG_ID = "HostSoundEffectComponent";
    /**
     * Soft, so the dialog object can be reclaimed under memory pressure; dismiss then finds
     * nothing and does nothing.
     */
    private SoftReference<LiveAnchorSoundEffectDialogFragment> soundEffectDialogRef;

    private void showSoundEffectDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        FragmentTransaction trans = fm.beginTransaction();
        LiveAnchorSoundEffectDialogFragment dialogFragment = (LiveAnchorSoundEffectDialogFragment) fm.findFragmentByTag(DIALOG_ID);
        // The old dialog is removed in the same transaction that shows the new one, so the swap
        // happens in one commit.
        if (dialogFragment != null) {
            trans.remove(dialogFragment);
        }

        LiveAnchorSoundEffectDialogFragment fragment = new LiveAnchorSoundEffectDialogFragment();
        soundEffectDialogRef = new SoftReference<>(fragment);
        fragment.show(trans, DIALOG_ID);

        // 打点
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33577)
                .setServiceId("dialogView")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    public void dismiss() {
        if (soundEffectDialogRef != null && soundEffectDialogRef.get() != null) {
            soundEffectDialogRef.get().dismiss();
            // Clearing the reference makes a second dismiss call a no-op until the dialog is shown
            // again.
            soundEffectDialogRef = null;
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // Both leaving the room and resetting the view close the dialog, so it does not outlive
        // the room it was opened for.
        dismiss();
    }

    @Override
    public void resetView() {
        super.resetView();
        dismiss();
    }

    @Override
    public void showSoundEffect(FragmentManager fm) {
        showSoundEffectDialog(fm);
    }
}
