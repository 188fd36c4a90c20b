/*
 * Shows the goods list dialog for a live room, forwards goods order and info updates to it while
 * it is visible, and dismisses it when the orientation changes. The dialog is created once and
 * kept in a field, so later calls reuse it. Its listener relays purchase starts and URL opens to a
 * MediaBackgroundCallback component when one is registered.
 */
package live.goods2;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.live.video.fragment.dialog.GoodsListDialogFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.course.CourseLiveRoom;

public class GoodsListPresenter extends CourseLiveRoom implements GoodsListView {

    private GoodsListDialogFragment goodsListDialog;

    @Override
    public void showGoodsList() {
        if (!canUpdateUi())
            return;
        // Created lazily on the first call with the room's capacity, host uid, room id and live
        // id; later calls reuse it without refreshing those values.
        if (goodsListDialog == null) {
            goodsListDialog = GoodsListDialogFragment.newInstance(
                    getActivity(),
                    getDefaultCapacity(),
                    getHostUid(),
                    getRoomId(),
                    getLiveId()
            );
            goodsListDialog.setListener(new GoodsListDialogFragment.GoodsActionListener() {
                @Override
                public void onPurchaseStart() {
                    // Stops background media when a purchase begins, and does nothing if no
                    // MediaBackgroundCallback is registered.
                    MediaBackgroundCallback mediaBackgroundCallback = getComponentOrNull(MediaBackgroundCallback.class);
                    if (mediaBackgroundCallback != null) {
                        mediaBackgroundCallback.onStop();
                    }
                }

                @Override
                public void openUrl(String url) {
                    // Passes the URL to background media handling, which is skipped when no
                    // callback component is present.
                    MediaBackgroundCallback mediaBackgroundCallback = getComponentOrNull(MediaBackgroundCallback.class);
                    if (mediaBackgroundCallback != null) {
                        mediaBackgroundCallback.onMediaUrlChanged(url);
                    }
                }
            });
        }
        // Prefers the child fragment manager when hosted in MainActivity and otherwise falls back
        // to the top activity's manager; if neither activity is a MainActivity, the dialog is not
        // shown.
        if (getActivity() instanceof MainActivity) {
            goodsListDialog.show(getChildFragmentManager(), "GoodsListDialogFragment");
        } else if (BaseApplication.getTopActivity() instanceof  MainActivity) {
            goodsListDialog.show(((MainActivity) BaseApplication.getTopActivity()).getSupportFragmentManager(), "GoodsListDialogFragment");
        }


        // The exposure trace is recorded on every call, even when the dialog was not shown.
        new ZalviDorManager.TraceBuilder().setMetaId(21373).setServiceId("exposure").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }

    @Override
    public void onOrientationChanged2(int orientation, boolean isLandOrientation) {
        super.onOrientationChanged2(orientation, isLandOrientation);
        dismissGoodsList();
    }

    @Override
    public void onGoodsOrderChanged(CommonGoodsOrderChangedMessage message) {
        // Updates are dropped while the dialog is absent, unable to update its UI or hidden;
        // nothing is queued for the next show.
        if (goodsListDialog != null
                && goodsListDialog.canUpdateUi()
                && goodsListDialog.isVisible())
            goodsListDialog.onGoodsOrderChanged(message);
    }

    @Override
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message) {
        if (goodsListDialog != null
                && goodsListDialog.canUpdateUi()
                && goodsListDialog.isVisible())
            goodsListDialog.onGoodsInfoChanged(message);
    }

    @Override
    public void dismissGoodsList() {
        // Checks this presenter's canUpdateUi, whereas the update methods check the dialog's own.
        if (goodsListDialog != null
                && canUpdateUi()
                && goodsListDialog.isVisible()) {
            goodsListDialog.dismiss();
        }
    }
}
