/*
 * A landscape, dark-styled dialog that lets the user pick several receivers for a gift in the hall
 * room, with sending and noble features on and tab red dots off. Its nested Builder keeps the
 * anchor uid, room id, receiver-selection callback and listener. After the base builder returns a
 * dialog, it copies these into it. The HallGiftLoader type parameter ties the dialog to the
 * loader, which reads the dialog's selected receivers when it builds requests.
 */
package com.obratec.ting.android.live.hall.view.gift;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.multireceiver.MultiReceiverGiftDialog;

public class HallGiftDialog extends MultiReceiverGiftDialog<HallGiftLoader> {
    private HallGiftListener listener;

    @Override
    protected boolean isLandscapeMode() {
        return true;
    }

    @Override
    protected boolean isDarkStyle() {
        return true;
    }

    @Override
    protected boolean isSendEnabled() {
        return true;
    }

    @Override
    protected boolean isNobleEnabled() {
        return true;
    }

    @Override
    protected boolean isTabRedPointEnabled() {
        return false;
    }

    @Keep
    protected HallGiftDialog(Activity activity) {
        super(activity, BaseGiftPanelDialog.transparentDialogTheme);
    }

    public static class Builder extends BaseGiftPanelDialog.Builder<HallGiftDialog> {
        private MultiReceiverGiftDialog.ReceiverSelectListener receiverCallback;
        private HallGiftListener listener;
        private final long anchorUid;
        private final long roomId;

        public Builder(Activity activity, @NonNull Long anchorUid, @NonNull Long roomId) {
            super(activity);
            this.anchorUid = anchorUid;
            this.roomId = roomId;
        }

        @Override
        public HallGiftDialog build() {
            // The base build may return null, so every field copy below is guarded and a null
            // dialog is returned unchanged.
            HallGiftDialog dialog = super.build();
            if (dialog != null) {
                dialog.roomId = this.roomId;
                dialog.defaultUid = this.anchorUid;
                dialog.receiverListener = receiverCallback;
                HallGiftDialog.setListener(dialog, listener);

                dialog.panelType = 7;
            }
            return dialog;
        }

        /**
         * Forwards to the base receiver-uid setter and leaves the anchorUid field, fixed in the
         * constructor, unchanged.
         */
        public Builder setAnchorUid(long anchorId) {
            setReceiverUidBuilder(anchorId);
            return this;
        }

        public Builder setUserInfo(LiveUserInfo userInfo) {
            setUserInfoBuilder(userInfo);
            return this;
        }

        public Builder setListener(HallGiftListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setReceiverCallback(MultiReceiverGiftDialog.ReceiverSelectListener receiverCallback) {
            this.receiverCallback = receiverCallback;
            return this;
        }
    }


    /**
     * Static helper that writes the dialog's private listener field.
     */
    static void setListener(HallGiftDialog dialog, HallGiftListener listener) {
        dialog.listener = listener;
    }

    /**
     * Empty callback type with no methods.
     */
    public interface HallGiftListener {
    }
}
