/*
 * A dark, landscape gift panel dialog with noble features enabled. Its nested builder creates it
 * and then copies two ids onto it.
 */
package com.obratec.ting.android.calravio.giftModule.dialog;

import android.app.Activity;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;

public class LiveGiftDialog extends BaseGiftPanelDialog<LiveGiftLoader> {
    @Keep
    private LiveGiftDialog(Activity activity) {
        super(activity, transparentDialogTheme);
    }

    @Override
    protected boolean isDarkStyle() {
        return true;
    }

    @Override
    protected boolean isLandscapeMode() {
        return true;
    }

    @Override
    protected boolean isNobleEnabled() {
        return true;
    }

    /**
     * 送礼物弹窗的 Builder
     */
    public static class LiveGiftDialogBuilder extends Builder<LiveGiftDialog> {

        private final long anchorId;
        private final long roomId6;

        public LiveGiftDialogBuilder(Activity activity, long anchorId, long roomId) {
            super(activity);
            this.anchorId = anchorId;
            this.roomId6 = roomId;
        }

        @Override
        public LiveGiftDialog build() {
            LiveGiftDialog dialog = super.build();
            if (dialog != null) {
                // anchorId is written to liveId and roomId6 to userUid. When the base build
                // returns null, null is returned with no fields set.
                dialog.liveId = anchorId;
                dialog.userUid = roomId6;
            }
            return dialog;
        }
    }
}
