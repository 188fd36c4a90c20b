/*
 * Tracks the revenge state of a PK match for one room and turns each status sync into a message or
 * a dialog. Callers set the room id, callback, fragment and enabled flag on the shared instance,
 * then pass each sync result to handlePkStatus. The role comes from the room id: it is matched
 * against the revenger uid for the initiator and against the defender uid for the target. Only the
 * target, with the feature enabled and a time calibration present, gets the dialog.
 */
package live.pk;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;
import com.obratec.ting.android.calravio.manager.pk.dialog.PrileTecRevengeDialog;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

import live.pk.entity.CommonPkPanelSyncRsp;

public class PrileTecRevengeManager {
    private CommonPkRevengeInfo revengeInfo;
    private long roomId;
    /**
     * A weak reference, so the shared instance does not keep the fragment from being collected.
     */
    private WeakReference<BaseFragment> fragmentRef;
    private MessageCallback callback;
    private boolean isRevengeEnable;

    public static PrileTecRevengeManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static PrileTecRevengeManager instance = new PrileTecRevengeManager();

        static PrileTecRevengeManager getInstance() {
            return instance;
        }
    }

    private boolean isMeInitiator() {
        return revengeInfo != null && revengeInfo.revengerUid == roomId;
    }

    private boolean isMeTarget() {
        return revengeInfo != null && revengeInfo.defenderUid == roomId;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    public CommonPkRevengeInfo getRevengeInfo() {
        return revengeInfo;
    }

    /**
     * Clears the callback only if the argument is the one currently registered.
     */
    public void clearCallback(MessageCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRevengeEnabled(boolean enabled) {
        this.isRevengeEnable = enabled;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);

    }

    public void handlePkStatus(CommonPkPanelSyncRsp result) {
        // Without a callback the result is ignored and revengeInfo keeps its old value.
        if (callback == null) {
            return;
        }
        // A missing result or missing revenge info sends an empty message.
        if (result == null) {
            callback.showMessage("");
            return;
        }
        revengeInfo = result.pkRevengeInfo;
        if (revengeInfo == null) {
            callback.showMessage("");
            return;
        }
        // Each status gives a message to the initiator, the target or both; status 3 gives none,
        // and unlisted statuses send an empty message.
        switch (revengeInfo.launchStatus) {
            case 1:
                // Status 1 sends an empty message to the initiator only.
                if (isMeInitiator()) {
                    callback.showMessage("");
                }
                break;
            case 3:
                break;
            case 9:
            case 10:
                if (isMeInitiator()) {
                    callback.showMessage("对方已离开，无法发起复仇");
                } else if (isMeTarget()) {
                    callback.showMessage("已拒绝对方发起的复仇");
                }
                break;
            case 4:
            case 6: {
                if (isMeInitiator()) {
                    callback.showMessage("对方已拒绝我方发起的复仇");
                } else if (isMeTarget()) {
                    callback.showMessage("已拒绝对方发起的复仇");
                }
            }
            break;
            case 2:
                if (isMeInitiator()) {
                    callback.showMessage("我方发起复仇，等待对方确认");
                } else if (isMeTarget() && revengeInfo.timeCalibration != null && isRevengeEnable) {
                    showRevengeDialog(result);
                }
                break;
            case 5:
                if (isMeInitiator()) {
                    callback.showMessage("我方放弃复仇，向对方认输");
                } else if (isMeTarget()) {
                    callback.showMessage("对方放弃复仇，向我方认输");
                }
                break;
            case 7:
            case 8:
                // Statuses 7 and 8 send a message to the target only.
                if (isMeTarget()) {
                    callback.showMessage("对方放弃复仇，向我方认输");
                }
                break;
            default:
                callback.showMessage("");
                break;
        }
    }

    public void showRevengeDialog(CommonPkPanelSyncRsp result) {
        // Logs and returns when the fragment was never set or has been collected.
        if (fragmentRef == null || fragmentRef.get() == null) {
            Logger.d("PrileTecRevengeManager", "复仇弹窗显示失败，fragment == null");
            return;
        }
        PrileTecRevengeDialog revengeDialog = new PrileTecRevengeDialog(result);
        // Shown in the fragment's child fragment manager, after which a trace event with the live
        // room parameters is sent.
        revengeDialog.show(fragmentRef.get().getChildFragmentManager(), "LiveVideoPkRevengeDialog");

        new ZalviDorManager.TraceBuilder().setMetaId(36893).setServiceId("slipPage").put("currPage", "liveRoom").put("Item", "下次再战").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).put("isDuplicateView", "2").createTrace();
    }

    public interface MessageCallback {
        void showMessage(String message);
    }
}
