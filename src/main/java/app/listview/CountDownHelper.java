package app.listview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.host.model.live.MyRoomInfo;
import com.obratec.ting.android.live.host.data.manage.AdminListM;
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

    /**
     * Loads the admin list of the room ("roomId"); the callback gets it while its page can still
     * update, and onCancel when the load fails.
     */
    public static void request(Context context, Map<String, String> params, final DataCallback<AdminListM> callback) {
        if (callback == null) {
            return;
        }
        LiveRoomApi.getAdminList(params, new ResultCallback<AdminListM>() {
            @Override
            public void onSuccess(AdminListM object) {
                if (callback.canUpdateMyUi()) {
                    callback.onSuccess(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                TraceLogger.log("adminList", "error " + code + " " + message);
                if (callback.canUpdateMyUi()) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Adds the target user ("targetUid") as an admin of the room ("roomId"), as setAdmin does, for
     * callers with an OperationCallback.
     */
    public static void send(Context context, Map<String, String> params, final OperationCallback<Integer> callback) {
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

    /**
     * Sends the anchor's live notice fields ("id" of the record and the changed fields) to the
     * server; the callback gets the server's ret code (0 = saved).
     */
    public static void sendRequest(Context context, Map<String, String> params, final ResultCallback<Integer> callback) {
        LiveRoomApi.postReturnCode(params, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer object) {
                if (callback != null) {
                    callback.onSuccess(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                TraceLogger.log("noticeUpdate", "error " + code + " " + message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Counts down the given seconds: the start callback hears that the count began (or why it
     * could not), the step listener hears each second begin and end, and the result listener
     * hears the end of the count while its page can still update, or onCancel when the context's
     * activity went away first. With startNow the first second is counted at once, else after a
     * second.
     */
    public static CountDownTimer2 start(final Context context, long seconds, StartCallback startCallback,
                                        final ResultListener resultListener, final StepListener stepListener,
                                        boolean startNow) {
        if (seconds <= 0) {
            if (startCallback != null) {
                startCallback.onError(-1, "no time left");
            }
            return null;
        }
        final CountDownTimer2 timer = new CountDownTimer2();
        timer.setDuration(seconds);
        timer.setListener(new TickListener() {
            @Override
            public void onTick(long offsetTimeSecond) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    timer.stop();
                    if (resultListener != null) {
                        resultListener.onCancel();
                    }
                    return;
                }
                if (stepListener != null) {
                    stepListener.onStepStart();
                    stepListener.onStepEnd();
                }
                if (offsetTimeSecond <= 0 && resultListener != null && resultListener.canUpdateMyUi()) {
                    resultListener.onSuccess();
                }
            }
        });
        if (startCallback != null) {
            startCallback.start();
        }
        if (startNow) {
            timer.tick();
        } else {
            timer.handler.postDelayed(timer.tickRunnable, 1000);
        }
        return timer;
    }

    public interface StartCallback {
        void start();

        void onError(int code, String msg);
    }

    public interface ResultListener {
        boolean canUpdateMyUi();

        void onSuccess();

        void onCancel();
    }

    public interface StepListener {
        void onStepStart();

        void onStepEnd();
    }

    public interface DataCallback<T> {
        void onSuccess(T t);

        boolean canUpdateMyUi();

        void onCancel();
    }

    public interface OperationCallback<T> {
        void onSuccess(T t);

        boolean canUpdateMyUi();

        void onError(int code, String message);
    }

    public interface TickListener {
        void onTick(long offsetTimeSecond);
    }

    /**
     * A seconds countdown: each tick() takes one second off, hands the remaining seconds to the
     * listener and posts the next tick a second later, until nothing remains or stop() is called.
     */
    public static final class CountDownTimer2 {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                tick();
            }
        };
        private TickListener listener;
        private long remaining;
        private boolean stopped;

        public CountDownTimer2 setListener(TickListener listener) {
            this.listener = listener;
            return this;
        }

        public CountDownTimer2 setDuration(long seconds) {
            this.remaining = seconds;
            this.stopped = false;
            return this;
        }

        public long remaining() {
            return remaining;
        }

        public void tick() {
            if (stopped) {
                return;
            }
            remaining = Math.max(0, remaining - 1);
            if (listener != null) {
                listener.onTick(remaining);
            }
            if (remaining > 0) {
                handler.postDelayed(tickRunnable, 1000);
            }
        }

        public void stop() {
            stopped = true;
            handler.removeCallbacks(tickRunnable);
        }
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
