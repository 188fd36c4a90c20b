/*
 * A gift panel dialog in the dark, landscape style with noble features turned off. It opens with
 * sending disabled and asks its loader for package gifts. Apart from being built through its
 * nested builder, it shows itself when a dispatch arrives for the fragment class that the live
 * router resolves for fid 1005, as long as the owning fragment can still update its UI.
 */
package com.obratec.ting.android.calravio.giftModule.dialog;

import android.app.Activity;

import androidx.annotation.Keep;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.calravio.giftModule.loader.AnchorGiftLoader;

import app.router.BundleRouter;

public class AnchorGiftDialog extends BaseGiftPanelDialog<AnchorGiftLoader> {


    @Keep
    private AnchorGiftDialog(Activity activity) {
        super(activity, commonDialogTheme);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sending starts disabled. The true flag is passed to the loader's package-gift request,
        // and that request is skipped when no loader is attached.
        updateSendEnabled(false);
        if (giftLoader != null) {
            giftLoader.requestPackageGifts(true);
        }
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
        return false;
    }

    @Override
    public void dispatch(Class<?> fClass, int type, Object... args) {
        super.dispatch(fClass, type, args);

        // Returns before the router lookup when the host fragment is a BaseFragment2 that cannot
        // update its UI, so the dialog is never shown over it.
        if(fragment instanceof BaseFragment2 && !((BaseFragment2)fragment).canUpdateUi()){
            return;
        }

        boolean isLivePacketFragment = false;
        // Any exception from the router lookup or the cast is printed and leaves the flag false,
        // so the dialog stays hidden for this dispatch.
        try {
            isLivePacketFragment = (fClass == ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()
                    .findLiveBundleFragmentClassByFid(1005));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isLivePacketFragment) {
            show();
        }
    }

    /**
     * 送礼物弹窗的 Builder
     */
    public static class AnchorGiftDialogBuilder extends Builder<AnchorGiftDialog> {

        private long anchorId;
        private long roomId5;

        public AnchorGiftDialogBuilder(Activity activity, long anchorId, long roomId) {
            super(activity);
            this.anchorId = anchorId;
            this.roomId5 = roomId;
        }

        @Override
        public AnchorGiftDialog build() {
            AnchorGiftDialog dialog = super.build();
            if (dialog != null) {
                // The constructor's anchorId goes into liveId and its roomId into userUid. If the
                // base build returns null, null is returned with no fields set.
                dialog.liveId = anchorId;
                dialog.userUid = roomId5;
            }
            return dialog;
        }
    }
}
