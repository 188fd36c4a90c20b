/*
 * Reports whether XmUtil.isSupportVivid() holds. When the stored flag
 * check_can_support_vivid_async is false, it calls that check directly. When the flag is true, it
 * runs the check once on a background thread and caches the answer. It also collects album ids
 * from comma-separated strings into a static map.
 */
package app.support2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.util.XmUtil;

import app.util.arraymap.ArrayMap2;
import app.routing.ServiceRouter;
import app.util3.BackgroundExecutor;
import app.util3.TingDataStore;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;

public class VividSupportUtil {
    /**
     * Only keys carry meaning; each value is null, and entries are never removed here.
     */
    private static Map<String, String> albumIds = new ArrayMap2<>();

    @Nullable
    private static Boolean vividSupported = null;

    /**
     * Set on the first async call and never reset, so later calls read the cached result instead
     * of starting another check.
     */
    private static boolean vividChecked = false;

    public static boolean isSupportVivid() {
        boolean checkAsync = TingDataStore.getInstance(CommonUtils.getAppContext()).getBooleanWithDefault("check_can_support_vivid_async", false);
        Logger.d("zimotag", "VividUtil isSupportVivid: " + checkAsync);
        if (checkAsync) {
            // 异步检测：首次调用先返回false，结果在后台线程中缓存
            if (!vividChecked) {
                vividChecked = true;
                Logger.d("zimotag", "VividUtil isSupportVivid: 4");
                BackgroundExecutor.execute(() -> {
                    Logger.d("zimotag", "VividUtil isSupportVivid: 5");
                    try {
                        vividSupported = XmUtil.isSupportVivid();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    Logger.d("zimotag", "VividUtil isSupportVivid: 6" + vividSupported);
                });
                // Until the background check finishes, and also if it threw, callers get false.
                return false;
            } else {
                Logger.d("zimotag", "VividUtil isSupportVivid: 2");
                if (vividSupported == null) {
                    return false;
                }
                Logger.d("zimotag", "VividUtil isSupportVivid: 3 " + vividSupported);
                return vividSupported;
            }
        } else {
            // In synchronous mode the check runs on every call and is timed. A run over 2000 ms,
            // for example 2500 ms, is reported as a VividUtilCost event. Math.abs also catches a
            // wall clock that moved backwards by more than that.
            final long start = System.currentTimeMillis();
            Logger.d("zimotag", "VividUtil isSupportVivid: 1");
            boolean supported = XmUtil.isSupportVivid();
            Logger.d("zimotag", "VividUtil isSupportVivid: 1-1" + supported);
            final long cost = System.currentTimeMillis() - start;
            if (Math.abs(cost) > 2000) {
                try {
                    IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
                    if (xdcsPost != null) {
                        xdcsPost.postEvent("VividUtilCost", "isSupportVivid-cost=" + cost);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            return supported;
        }
    }

    public static void updateAlbumIds(String ids) {
        Logger.d("zimotag", "VividUtil updateAlbumIds: " + ids);
        if (!TextUtils.isEmpty(ids)) {
            // For "12,34" the keys "12" and "34" are added; split drops trailing empty pieces.
            String[] idArr = ids.split(",");
            if (idArr != null && idArr.length > 0) {
                for (int i = 0; i < idArr.length; i++) {
                    albumIds.put(idArr[i], null);
                }
            }
        }
    }
}
