/*
 * Buffers key log lines for one of two upload channels, normal or network, and sends them as XDCS
 * error events. logMessage and logNetMessage check two switches: a per-instance flag set once in
 * the constructor from stored settings, and a static flag shared by both instances. Lines that
 * pass are formatted and then appended to a StringBuilder under bufferLock. The buffer is flushed
 * when it reaches the configured line count, when the next line would push it past MAX_LOG_LEN, or
 * 5 seconds after the last append through flushTask. splitAndSend cuts the text into tagged chunks
 * and posts them together as one record.
 */
package app.lanvira.keymanlog;

import android.os.Looper;
import android.text.TextUtils;

import app.async.TaskScheduler;
import app.util.arraymap.ArrayMap2;
import app.config3.SchemeConfig;
import app.diagnostics.LogUploadManager;
import app.routing.ServiceRouter;
import app.storage2.MmkvUtil;
import app.util3.AppForegroundUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/*
 * 关键日志缓存并分片上报到XDCS的工具
 *
 */
public class KeyManLogUploader {
    /**
     * One lazily created instance per channel, indexed by TYPE_NORMAL (0) and TYPE_NET (1);
     * getInstance fills the slots.
     */
    private static final KeyManLogUploader[] instances = new KeyManLogUploader[2];

    /**
     * Gives each formatted line a millisecond-precision timestamp in the device's default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    private int logType = -1;

    /**
     * Guards buffer and bufferedCount; a null buffer means nothing is pending.
     */
    private final Object bufferLock = new Object();
    private StringBuilder buffer;
    private int bufferedCount = 0;


    private final AtomicLong counter = new AtomicLong();

    private List<XdcsEvent> pendingEvents = null;
    private final Object listLock = new Object();
    /**
     * Decided once in the constructor; a later change to the stored settings does not affect an
     * existing instance.
     */
    private boolean canUpload = false;
    /**
     * Shared by both channels and false until setUploadEnabled(true), so nothing is buffered
     * before that call.
     */
    private static boolean uploadEnabled = false;

    /**
     * Number of buffered lines that forces an immediate flush, with a default of 15 when no value
     * is stored.
     */
    private int maxMessageCount = 15;
    private int maxMessageSize = 150;

    private boolean netLogEnabled = false;

    /**
     * Hosts whose network logs are not uploaded; filled from the semicolon-separated stored
     * setting and from setHostWhiteList.
     */
    private final Set<String> hostWhiteList = new HashSet<>();
    private String processTag = "";

    /**
     * Runs on the background scheduler when no line has arrived for 5 seconds. It takes bufferLock
     * so it cannot send a buffer that appendLog is modifying, then resets the buffer so the same
     * text is not sent twice.
     */
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            synchronized (bufferLock) {
                if (buffer != null) {
                    splitAndSend(buffer.toString());
                    bufferedCount = 0;
                    buffer = null;
                }
            }
        }
    };

    private KeyManLogUploader(int type) {
        this.logType = type;

        // The network channel reads its own count key, so the two channels can flush at different
        // line counts.
        if (type == KeyManLogUploader.TYPE_NET) {
            this.maxMessageCount = MmkvUtil.getDefaultStore().getInt(
                    "item_max_add_net_msg_count", 15);
        } else {
            this.maxMessageCount = MmkvUtil.getDefaultStore().getInt(
                    "item_max_add_msg_count", 15);
        }
        this.maxMessageSize = MmkvUtil.getDefaultStore().getInt(
                "item_max_key_message_size", 150);
        boolean uploadTrace = MmkvUtil.getDefaultStore().getBoolean(
                "item_need_upload_keyman_trace", false);
        boolean isNeedUploadFrequently = LogUploadManager.isUploadFastEnabled();
        // When the debug system property is "1", uploading is switched off regardless of the
        // stored settings.
        String uploadFalse = CommonUtils.getSystemPropertyIfDebug("debug.xmly.uploadXdcsLogForKeyMan", "0");
        boolean localDebugClose = "1".equals(uploadFalse);
        // Both the stored trace switch and the fast-upload setting must be true before this
        // instance uploads anything.
        canUpload = uploadTrace && isNeedUploadFrequently;
        if (localDebugClose) {
            canUpload = false;
        }
        Logger.d("KeyManLogUploadManager",
                "type=" + type + ",uploadTrace=" + uploadTrace
                        + ",mCanUpload=" + canUpload
                        + ",isNeedUploadFrequently=" + isNeedUploadFrequently
                        + ",localDebugClose=" + localDebugClose
                        + ",mMaxCount=" + maxMessageCount + ",mMaxMessageSize="
                        + maxMessageSize);
        setHostWhiteList(MmkvUtil.getDefaultStore().getString(
                "item_keyman_trace_log_hosts", null));
        // The tag becomes the suffix of the event's module name, for example "Trace-Player", so
        // logs from different processes can be told apart.
        if (AppForegroundUtil.isMainProcess(BaseApplication
                .getMyApplicationContext())) {
            processTag = "Main";
        } else if (AppForegroundUtil.isPlayerProcess(BaseApplication
                .getMyApplicationContext())) {
            processTag = "Player";
        } else {
            processTag = "Other";
        }

    }

    private void appendLog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String msg = formatLine(message);
        // An oversized line skips the buffer and is sent at once in chunks; the pending buffer and
        // its timer stay as they are.
        if (msg.length() > MAX_LOG_LEN) {//日志比最大的还要长一次性发出去
            splitAndSend(msg);
        } else {
            synchronized (bufferLock) {
                if (buffer == null) {
                    buffer = new StringBuilder();
                }
                // For example, with 29000 buffered characters and a 2000-character line the total
                // would be 31000. The buffer is sent first and the line second, as separate
                // records, and the timer is cancelled because the buffer is now empty.
                if ((buffer.length() + msg.length()) > MAX_LOG_LEN) {//缓冲区放不下，先发出已缓存的内容，再发本条
                    TaskScheduler.removeBackground(flushTask);
                    splitAndSend(buffer.toString());
                    splitAndSend(msg);
                    bufferedCount = 0;
                    buffer = null;
                    return;
                }
                buffer.append(msg);
                bufferedCount++;
                if (bufferedCount >= maxMessageCount) {
                    TaskScheduler.removeBackground(flushTask);
                    splitAndSend(buffer.toString());
                    bufferedCount = 0;
                    buffer = null;
                } else {
                    // Each append restarts the 5-second timer, so below the count threshold the
                    // flush happens 5 seconds after the most recent line. Removing the task first
                    // keeps at most one delayed flush queued.
                    TaskScheduler.removeBackground(flushTask);
                    TaskScheduler.postBackgroundDelayedSwapped(5 * 1000, flushTask);
                }
            }
        }

    }

    /**
     * Chunk size in characters, used both as the buffer limit and as the split length.
     */
    private static final int MAX_LOG_LEN = 30000;

    /**
     * Wraps one chunk as an ERROR event. The module is "Trace-" or "Trace_Net-" plus the process
     * tag, and the timestamp is stored both as the "ts" property and through setTs.
     */
    private XdcsEvent buildErrorEvent(String msg) {
        XdcsEvent xdcsEvent = new XdcsEvent();
        Map<String, String> props = new ArrayMap2<String, String>();
        if (logType == KeyManLogUploader.TYPE_NORMAL) {
            props.put("module", "Trace-" + processTag);
        } else if (logType == KeyManLogUploader.TYPE_NET) {
            props.put("module", "Trace_Net-" + processTag);
        }
        props.put("ts", System.currentTimeMillis() + "");
        props.put("type", "ERROR");
        props.put("exceptionReason", msg);
        xdcsEvent.props = props;
        xdcsEvent.setType("ERROR");
        xdcsEvent.setTs(System.currentTimeMillis());
        return xdcsEvent;
    }

    private void splitAndSend(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        int msgLen = message.length();
        // Equals len/MAX_LOG_LEN + 1 with integer division. For 65000 characters this gives 3
        // chunks: 0-30000, 30000-60000 and 60000-65000. The cap of 15 drops any text beyond 450000
        // characters.
        int totalParts = (MAX_LOG_LEN + msgLen) / MAX_LOG_LEN;
        totalParts = Math.min(totalParts, 15);
        List<XdcsEvent> events = new LinkedList<XdcsEvent>();
        for (int i = 0; i < totalParts; i++) {
            int stIndex = i * MAX_LOG_LEN;
            int endIndex = Math.min((i + 1) * MAX_LOG_LEN, msgLen);
            // Skips the empty last chunk when the length is an exact multiple. For example, 30000
            // characters gives 2 parts, but the second part has start == end.
            if (stIndex < endIndex && endIndex <= msgLen) {
                // The chunk index is zero-padded below 10, giving prefixes LOG_00 through LOG_14.
                String content = "LOG_" + ((i < 10) ? ("0" + i) : i) + "---" + message.substring(stIndex, endIndex);
                XdcsEvent xdcsEvent = buildErrorEvent(content);
                events.add(xdcsEvent);
            }
        }
        postEvents(events);
    }


    public static KeyManLogUploader getInstance(int type) {
        if (type < KeyManLogUploader.TYPE_NORMAL || type > KeyManLogUploader.TYPE_NET) {
            return null;
        }
        KeyManLogUploader instance = instances[type];
        if (instance == null) {
            synchronized (KeyManLogUploader.class) {
                //二次判断
                instance = instances[type];
                if (instance == null) {
                    instance = new KeyManLogUploader(type);
                    instances[type] = instance;
                }
            }
        }

        return instance;
    }


    private boolean isPushHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (host.contains("jpush") || host.contains("gepush")
                || host.contains("getui")) {
            return true;
        }
        return false;
    }

    /**
     * Posts immediately rather than queuing. If the IXdcsPost service is not registered, the
     * events are only logged as missing and then dropped.
     */
    private void postEvents(List<XdcsEvent> events) {
        Logger.d("KeyManLogUploadManager", "postXdcsRecord,size="
                + events.size());
        XdcsRecord xdcsData = new XdcsRecord();
        xdcsData.events = events;
        xdcsData.sendTime = System.currentTimeMillis();
        IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(
                IXdcsPost.class);
        if (xdcsPost != null) {
            xdcsPost.postRecordNow(xdcsData);
        } else {
            Logger.d("KeyManLogUploadManager", "xdcsPost=null");
        }
    }

    public static void setUploadEnabled(boolean enabled) {
        KeyManLogUploader.uploadEnabled = enabled;
    }

    /**
     * Produces "time\tpid-tid-main\tthreadName:\tframe\n". For example, pid 1234 on thread id 2,
     * which is the main thread, gives "1234-2-1".
     */
    private String formatLine(String frame) {
        int pid = android.os.Process.myPid();
        String tname = Thread.currentThread().getName();
        long tid = Thread.currentThread().getId();
        int isMainThread = (Looper.getMainLooper() == Looper.myLooper()) ? 1 : 0;
        long count = System.currentTimeMillis();
        return timeFormat.format(count) + "\t" + pid + "-" + tid + "-" + isMainThread + "\t" + tname + ":\t" + frame + "\n";
    }

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NET = 1;

    /**
     * Drops the message unless both switches are on, and swallows any exception so logging never
     * propagates a failure to the caller.
     */
    public void logMessage(String msg) {
        try {
            if (!canUpload || !uploadEnabled) {
                if (SchemeConfig.debugMode && netLogEnabled) {
                    Logger.d("KeyManLogUploadManager", "logNet mCanUpload="
                            + canUpload + ",message=" + msg);
                    return;
                }

                return;
            }
            appendLog(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void logNetMessage(String host, String message) {
        try {
            // 白名单中的host和推送host不上报
            if (canUpload && uploadEnabled && !hostWhiteList.contains(host)
                    && !isPushHost(host) && !TextUtils.isEmpty(message)) {
                this.appendLog(message);
                return;
            }
            if (SchemeConfig.debugMode && netLogEnabled) {
                Logger.d("KeyManLogUploadManager", "logNet mCanUpload="
                        + canUpload + ",host=" + host + ",message=" + message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on ';' and skips empty entries, so "a.com;;b.com" adds a.com and b.com. Entries are
     * only added to the existing set, never removed.
     */
    public void setHostWhiteList(String whiteList) {
        Logger.d("KeyManLogUploadManager", "setHostWhiteList="
                + whiteList);
        try {
            if (whiteList != null) {
                String[] hosts = whiteList.split(";");
                if (hosts != null) {
                    for (String key : hosts) {
                        if (key != null && key.length() > 0) {
                            this.hostWhiteList.add(key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
