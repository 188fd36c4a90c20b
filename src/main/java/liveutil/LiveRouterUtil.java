package liveutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.stats2.ToastUtil;

/**
 * Small routes of the audience room header: the preview notice of a room that has not started
 * yet, and the player's play info shown on a long press of the header.
 */
public final class LiveRouterUtil {

    private LiveRouterUtil() {
    }

    /**
     * A room in preview (record status 5): tells the planned start time and the room's notice.
     */
    public static void showPreviewNotice(Context context, PersonLiveDetail detail) {
        if (context == null || detail == null) {
            return;
        }
        long planStart = detail.getLivePlanToStartAt();
        StringBuilder msg = new StringBuilder("直播尚未开始");
        if (planStart > 0) {
            msg.append("，预计 ")
                    .append(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(planStart)))
                    .append(" 开播");
        }
        String notice = detail.getDescription();
        if (!TextUtils.isEmpty(notice)) {
            msg.append("\n").append(notice);
        }
        ToastUtil.showToast(msg.toString());
    }

    /**
     * Shows the player's current play info (stream url, state) in a dialog that can copy it.
     */
    public static void showPlayInfo(String playInfo, Activity activity) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(playInfo)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("播放信息")
                .setMessage(playInfo)
                .setPositiveButton("复制", (dialog, which) -> {
                    ClipboardManager clipboard =
                            (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("playInfo", playInfo));
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
