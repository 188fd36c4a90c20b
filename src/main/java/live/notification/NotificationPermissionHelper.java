/*
 * Asks the user to turn on notifications for the live room, at most once per stored waiting
 * period. showPermissionDialog checks three things before prompting: the activity, the current
 * notification setting, and the last prompt time kept in TingDataStore. It then builds and shows a
 * confirm dialog, and its buttons and its exposure report tracking events through the two private
 * helpers. The prompt time is written only after the dialog is shown, so a later call inside the
 * window returns early.
 */
package live.notification;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.progress.ConfirmDialogBuilder;
import app.support2.NotificationHelper;
import app.util3.TingDataStore;

public class NotificationPermissionHelper {

    /**
     * Returns true only when the dialog was shown; each early exit returns false and leaves the
     * stored prompt time untouched.
     */
    public static boolean showPermissionDialog(Activity activity) {
        if (activity == null){
            return false;
        }
        if (NotificationHelper.isNotificationEnabled(activity)) {
            return false;
        }

        TingDataStore ting = TingDataStore.getInstance(activity);
        // A missing value reads as 0, so a first call compares the epoch start against the current
        // time.
        long data = ting.getLongOrDefault("sp_live_request_notification_permission_time",0l);

        // Skips the prompt when TimeUtil judges the last one recent against the current clock;
        // only a debug toast notes the skip.
        if (TimeUtil.isWithinThirtyDays(data,System.currentTimeMillis())){
            ToastUtil.showDebug("30天内不再申请通知权限");
            return false;
        }

        ConfirmDialogBuilder builder = new ConfirmDialogBuilder<>(activity)
                        .setTitle("示例应用想访问你的通知")
                        .setMessage("用于直播预约及提醒功能")
                        .setTitleTextSize(18.0f)
                        .setMessageTextSize(15.0f)
                        .setTitleColor(ContextCompat.getColor(
                                BaseApplication.getMyApplicationContext(), HostColorIds.host_color_titleColor)
                        )
                        .setMessageColor(ContextCompat.getColor(
                                BaseApplication.getMyApplicationContext(), HostColorIds.host_color_mediumTextColor)
                        )
                        .setContentBackground(DrawableIds.framework_round18_bg_white)
                        .setOkButtonBackground(DrawableIds.framework_round_bottom_btn_right_corner18_bg_selector)
                        .setCancelButtonBackground(DrawableIds.framework_round_bottom_btn_left_corner18_bg_selector)
                        .setOkButton("去开启", () -> {
                            // The confirm button opens the notification settings for this activity
                            // and records an accepting click; the cancel button only records a
                            // decline.
                            DeviceUtil.openNotificationSettings(activity);
                            trackDialogClick("开启");
                        })
                        .setCancelButton("取消",() -> trackDialogClick("拒绝"));

                // The dialog content is set to 275 dp, converted to pixels, only when the builder
                // exposes a content layout.
                View contentLayout = builder.getContentLayout();
                if (contentLayout != null) {
                    contentLayout.getLayoutParams().width =
                            DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 275.0f);
                }

                builder.showConfirm();
                trackDialogShow();

        // Saved whichever button the user later taps, so a decline also starts a new waiting
        // period.
        TingDataStore.getInstance(activity).putLong("sp_live_request_notification_permission_time",System.currentTimeMillis());
        return true;
    }

    /**
     * Sends a click event tagged with the live room parameters and the chosen item name.
     */
    private static void trackDialogClick(String itemName) {
        new ZalviDorManager.TraceBuilder()
                .click(57277)
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("dialogType", "开启通知")
                .put("Item", itemName)
                .createTrace();
    }

    /**
     * Sends the dialog exposure event with the same page and live parameters as the click event.
     */
    private static void trackDialogShow() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(57278)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("exploreType", "liveRoom")
                .put("dialogType", "开启通知")
                .put("isDuplicateView", "2")
                .createTrace();
    }

}
