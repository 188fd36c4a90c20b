package app.listview;

import android.app.Activity;
import android.content.Context;

import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.host.model.live.MyRoomInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import live.request.LiveRoomApi;

/**
 * Live-room helpers the audience pages share: the trace log of room events (TraceLogger), the
 * load of the user's own room before "my lives" opens (start) and the admin request of the user
 * card (setAdmin).
 */
public final class CountDownHelper {

    private CountDownHelper() {
    }

    /**
     * Trace lines of the live room (PK panel states, list pages, dialogs), written to the debug
     * log under their tag.
     */
    public static final class TraceLogger {
        private static final String TAG = "LiveTrace";

        private TraceLogger() {
        }

        public static void log(String msg) {
            Logger.i(TAG, msg);
        }

        public static void log(String tag, String msg) {
            Logger.i(TAG, tag + " " + msg);
        }

        /** A state record: the same trace line, kept at the info level too. */
        public static void record(String tag, String msg) {
            log(tag, msg);
        }
    }

    /**
     * Loads the user's own live room; the callback gets it while its page can still update, and
     * onCancel when the load fails.
     */
    public static void start(Activity activity, final CountDownCallback<MyRoomInfo> callback) {
        if (activity == null || callback == null) {
            return;
        }
        LiveRoomApi.getMyRoomInfo(new HashMap<String, String>(), new ResultCallback<MyRoomInfo>() {
            @Override
            public void onSuccess(MyRoomInfo object) {
                if (callback.canUpdateMyUi()) {
                    callback.onSuccess(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                TraceLogger.log("myRoomInfo", "error " + code + " " + message);
                if (callback.canUpdateMyUi()) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Makes the target user ("targetUid") an admin of the room ("roomId"); the result is the
     * server's ret code (0 = done).
     */
    public static void setAdmin(Context context, Map<String, String> params, final Callback<Integer> callback) {
        CommonRequestForLive.createPersonLiveAdminsByUidAndRoomId(params, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer object) {
                if (callback != null && callback.canUpdateMyUi()) {
                    callback.onSuccess(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null && callback.canUpdateMyUi()) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public interface CountDownCallback<T> {
        void onSuccess(T t);

        boolean canUpdateMyUi();

        void onCancel();
    }

    public abstract static class Callback<T> {
        public abstract boolean canUpdateMyUi();

        public abstract void onSuccess(T t);

        public abstract void onError(int code, String message);
    }
}
