/*
 * Shows the goods list dialog for a live room and keeps it in step with the room's goods events.
 * onGoodsReset builds a fresh GoodsListDialogFragment, wires its callbacks back into this
 * component and the CommonGoodsPanel component, shows it and sends an exposure trace. Order and
 * info change messages reach the dialog only while it is visible and able to update. resetView and
 * onGoodsRefreshed dismiss it.
 */
package com.obratec.ting.android.calravio.components.seal;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.mediapath.LiveRoomFragmentUtil;

import live.goods.CommonGoodsListener;
import live.goods.CommonGoodsPanel;
import live.person.detail.PersonLiveDetailComponent;

public class GoodsListDialogController extends PersonLiveDetailComponent implements CommonGoodsListener {

    /**
     * The dialog built by the latest onGoodsReset; it stays set after dismissal, so the forwarding
     * methods check visibility rather than null alone.
     */
    private GoodsListDialogFragment goodsDialog;

    @Override
    public void onGoodsReset() {
        if (!canUpdateUi()) {
            return;
        }
        // A new dialog is built on every reset with business id 1, the host uid as anchor id and
        // the live id as video id; 1 means the fragment takes its non-4 return-URL branch.
        goodsDialog = GoodsListDialogFragment.newInstance(getActivityContext(), 1, getHostUid(), getRoomId(), getLiveId());
        goodsDialog.setListener(new GoodsListDialogFragment.GoodsActionListener() {
            @Override
            public void onGoodsSelected() {
                // Hides the CommonGoodsPanel component; the lookup may yield null, so nothing
                // happens when the panel is absent.
                if (getGoodsListener() != null) {
                    getGoodsListener().hidePanel();
                }
            }

            @Override
            public void onOpenUrl(String url) {
                LiveRoomFragmentUtil.openHybridInComponent(GoodsListDialogController.this, url);
            }
        });
        // Uses this component's child fragment manager when its activity is a MainActivity,
        // otherwise the top activity's manager; with neither, the dialog is built but never shown.
        if (getActivity() instanceof MainActivity) {
            goodsDialog.show(getChildFragmentManager(), "GoodsListDialogFragment");
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            goodsDialog.show(((MainActivity) BaseApplication.getTopActivity()).getSupportFragmentManager(), "GoodsListDialogFragment");
        }

        // The exposure trace is sent whether or not the dialog was actually shown.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(21373)
                .setServiceId("exposure")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Returns null when the component host throws during lookup, so callers must null-check.
     */
    public CommonGoodsPanel getGoodsListener() {
        try {
            return getComponentHost().getComponent(CommonGoodsPanel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onOrderChanged(CommonGoodsOrderChangedMessage goodsOrderChanged) {
        // A hidden or detached dialog ignores the message; it gets current data the next time it
        // loads.
        if (goodsDialog != null && goodsDialog.canUpdateUi() && goodsDialog.isVisible()) {
            goodsDialog.onGoodsOrderChanged(goodsOrderChanged);
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        if (goodsDialog != null) {
            goodsDialog.dismiss();
        }
    }

    @Override
    public void onInfoChanged(CommonGoodsInfoChangedMessage goodsInfoChanged) {
        if (goodsDialog != null && goodsDialog.canUpdateUi() && goodsDialog.isVisible()) {
            goodsDialog.onGoodsInfoChanged(goodsInfoChanged);
        }
    }

    @Override
    public void onGoodsRefreshed() {
        // Unlike resetView, this requires the component itself to still be able to update its UI.
        if (goodsDialog != null && canUpdateUi()) {
            goodsDialog.dismiss();
        }
    }
}
