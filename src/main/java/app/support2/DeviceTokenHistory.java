/*
 * Holds a previously seen device token in a static field. When reportDeviceTokenChange finds one
 * set, a background task adds it to a persisted map of token to time and posts that whole map as a
 * JSON event through the IXdcsPost service and XDCSCollectUtil. The field is then cleared whether
 * or not storing and posting succeeded.
 */
package app.support2;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.routing.ServiceRouter;
import app.util3.BackgroundExecutor;
import app.util3.TingDataStore;

public class DeviceTokenHistory {

    private static String oldDeviceToken;

    static String getOldDeviceToken() {
        return oldDeviceToken;
    }

    /**
     * Package-private so other classes here can record the token to report. Null or empty means
     * nothing is reported.
     */
    static void setOldDeviceToken(String token) {
        oldDeviceToken = token;
    }

    public static void reportDeviceTokenChange(final Context context) {
        // Copied into a final local so the background task reports the token seen at call time,
        // even if the field changes before the task runs.
        final String token = oldDeviceToken;
        if (!TextUtils.isEmpty(token)) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, String> oldTokenList = TingDataStore.getInstance(context).getMap("key_old_device_token_list");

                        if (oldTokenList == null) {
                            oldTokenList = new HashMap<>();
                        }
                        // The history builds up across reports. Reporting the same token again
                        // overwrites its time string instead of adding a second entry.
                        oldTokenList.put(token, System.currentTimeMillis() + "");
                        TingDataStore.getInstance(context).putMap("key_old_device_token_list", oldTokenList);

                        List<XdcsEvent> xdcsEvents = new ArrayList<>();
                        XdcsEvent event = new XdcsEvent();
                        Map<String, String> props = event.getProps();
                        props.put("appName", "iting");
                        props.put("serviceId", "androidDeviceIdChange");
                        // The whole history is sent, not only this token, as a JSON object that
                        // maps each old token to the millisecond time string it was recorded at.
                        String value = new JSONObject(oldTokenList).toString();
                        props.put("androidDeviceIdHistory",
                                value);
                        xdcsEvents.add(event);
                        IXdcsPost post = ServiceRouter.getInstance().getService(IXdcsPost.class);
                        // The event post is skipped when no IXdcsPost service is registered. The
                        // error stat below still goes out.
                        if (post != null)
                            post.postRecord(XdcsRecord.createXdcsRecord(xdcsEvents), false);

                        XDCSCollectUtil.statErrorToXDCS("deviceTokenChange", value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setOldDeviceToken(null);
                }
            });
        }
    }
}
