/*
 * Collects trace events in memory until something takes them for upload. A TraceBuilder gathers a
 * meta id, a service id and string props. Its createTrace builds an UploadEvent stamped with the
 * current time and the manager's session id, then passes it to addEvent. addEvent gives the event
 * the next sequence number and a random trace id, fills in currPage from the last posted page,
 * links the event into the ubt source chain and appends it to a bounded queue, which callers drain
 * with takePendingEvents. The singleton also holds the application context, the trace settings, a
 * work-thread handler that stores config models posted to it, and debug switches that log each
 * event.
 */
package com.obratec.ting.android.zalvidor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.zalvidor.model.PageInfo;
import com.obratec.ting.android.zalvidor.model.UbtSourceInfo;
import com.obratec.ting.android.zalvidor.model.UbtSourceModel;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Entry of the trace SDK: TraceBuilder makes an event, the manager numbers it, keeps the ubt source
 * chain and holds the events until they are taken for upload; also the debug switches of the trace
 * settings dialog.
 */
public class ZalviDorManager {
    private static final String TAG = "ZalviDorManager";
    /**
     * Events kept at most while nothing takes them; the oldest go first.
     */
    private static final int MAX_PENDING_EVENTS = 500;
    /**
     * Message of the event handler: a config model was downloaded.
     */
    private static final int MSG_CONFIG_READY = 2;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a manager that is
     * only partly built.
     */
    private static volatile ZalviDorManager sInstance;

    /**
     * Stays null until attachContext runs with a non-null context, so getContext can return null
     * before then.
     */
    private Context context;
    private final Gson gson = new Gson();
    private final TraceConfig traceConfig = new TraceConfig();
    private Handler eventHandler;
    /**
     * The last config model the event handler received; it is written on the work thread and is
     * volatile so other threads see the new value.
     */
    private volatile Object configModel;
    /**
     * If either this or uploadDebug is on, addEvent logs every event.
     */
    private boolean devDebug;
    private boolean uploadDebug;
    private int traceService = 1;
    private String appKey;
    private String ubtPageSource;
    private String backgroundReason;
    /**
     * Set by postCustomData. addEvent copies its currPage into events that have no currPage of
     * their own.
     */
    private PageInfo currentPage;
    /**
     * Guarded by its own monitor, both where addEvent changes it and where getUbtSourceInfo reads
     * it.
     */
    private final UbtSourceInfo ubtSourceInfo = new UbtSourceInfo();
    /**
     * Taken once, when the singleton is built, so every event this manager makes carries the same
     * session id.
     */
    private final long sessionId = System.currentTimeMillis();
    /**
     * Shared by all threads. incrementAndGet gives the first event 1 and gives each later event a
     * unique number.
     */
    private final AtomicLong seq = new AtomicLong();
    /**
     * Guarded by its own monitor. addEvent appends to the end and trims from the front;
     * takePendingEvents copies the queue and clears it.
     */
    private final LinkedList<UploadEvent> pendingEvents = new LinkedList<>();

    public static ZalviDorManager getInstance() {
        if (sInstance == null) {
            synchronized (ZalviDorManager.class) {
                // This second check stops two threads that both saw null from each building a
                // manager.
                if (sInstance == null) {
                    sInstance = new ZalviDorManager();
                }
            }
        }
        return sInstance;
    }

    public void attachContext(Context context) {
        if (context == null) {
            return;
        }
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity; a context without one is kept as given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // cacheDir is static and is set only while it is still null, so a folder set earlier is
        // kept.
        if (TraceConfig.cacheDir == null) {
            TraceConfig.cacheDir = this.context.getCacheDir();
        }
    }

    public Context getContext() {
        return context;
    }

    public Gson getGson() {
        return gson;
    }

    public TraceConfig getTraceConfig() {
        return traceConfig;
    }

    /**
     * Handler of the trace work thread; TraceConfigLoader posts downloaded configs to it.
     */
    public synchronized Handler getEventHandler() {
        // Built on the first call, under the method lock, so all callers share one HandlerThread,
        // which keeps running afterwards.
        if (eventHandler == null) {
            HandlerThread thread = new HandlerThread("zalvidor-trace");
            thread.start();
            eventHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Messages with any other code are ignored.
                    if (msg.what == MSG_CONFIG_READY) {
                        configModel = msg.obj;
                    }
                }
            };
        }
        return eventHandler;
    }

    public boolean isDevDebug() {
        return devDebug;
    }

    public void setDevDebug(boolean devDebug) {
        this.devDebug = devDebug;
    }

    public boolean isUploadDebug() {
        return uploadDebug;
    }

    public void setUploadDebug(boolean uploadDebug) {
        this.uploadDebug = uploadDebug;
    }

    public int getTraceService() {
        return traceService;
    }

    public void switchTraceService(int traceService) {
        this.traceService = traceService;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBackgroundReason() {
        return backgroundReason;
    }

    public void setUbtPageSource(String pageKey) {
        this.ubtPageSource = pageKey;
    }

    public UbtSourceInfo getUbtSourceInfo() {
        synchronized (ubtSourceInfo) {
            // The result is built by UbtSourceInfo.copy under the same lock that addEvent writes
            // under, so it never sees a chain in the middle of an update.
            return UbtSourceInfo.copy(ubtSourceInfo);
        }
    }

    /**
     * The page the trace code is on now; later events name it.
     */
    public void postCustomData(PageInfo pageInfo) {
        // Only the reference is stored, so later changes to pageInfo show up in later events.
        this.currentPage = pageInfo;
    }

    public void sendStartUpTrace(boolean coldStart, int fromType) {
        // No meta id is set, so this event goes out with meta id 0; both flags are turned into
        // strings.
        new TraceBuilder().setServiceId("startUp")
                .put("coldStart", String.valueOf(coldStart))
                .put("fromType", String.valueOf(fromType))
                .createTrace();
    }

    /**
     * A trace event that a web page sends as JSON: {"metaId":..,"serviceId":..,"props":{..}}.
     */
    public void reportTraceInfo(String json) {
        // Null or empty JSON is dropped without any log.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Throws for invalid JSON or a root that is not an object; the catch below logs the
            // error and drops the event.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            TraceBuilder builder = new TraceBuilder();
            // A missing key leaves the builder's default in place: meta id 0, or a null service
            // id.
            if (object.has("metaId")) {
                builder.setMetaId(object.get("metaId").getAsInt());
            }
            if (object.has("serviceId")) {
                builder.setServiceId(object.get("serviceId").getAsString());
            }
            if (object.has("props") && object.get("props").isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("props").entrySet()) {
                    // Primitive values go in as their string form, and objects or arrays as JSON
                    // text. For example, {"a":1,"b":[2]} gives a="1" and b="[2]".
                    builder.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            }
            builder.createTrace();
        } catch (Exception e) {
            Logger.e(TAG, "reportTraceInfo: " + e.getMessage());
        }
    }

    public void reportParseError(Map<String, Object> infoMap) {
        if (infoMap == null || infoMap.isEmpty()) {
            return;
        }
        Logger.e(TAG, "trace config parse error: " + infoMap);
    }

    /**
     * Takes the events kept so far, oldest first, for upload.
     */
    public List<UploadEvent> takePendingEvents() {
        synchronized (pendingEvents) {
            // The copy and the clear happen under one lock, so an event added in between is either
            // taken now or kept for the next call, never lost.
            List<UploadEvent> events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
            return events;
        }
    }

    void addEvent(UploadEvent event) {
        event.seq = seq.incrementAndGet();
        event.ubtTraceId = UUID.randomUUID().toString();
        // Fills in the page only when the event has no currPage and the posted page names one, so
        // pageView events keep their own page.
        if (currentPage != null && event.props != null && !event.props.containsKey("currPage")
                && !TextUtils.isEmpty(currentPage.currPage)) {
            event.props.put("currPage", currentPage.currPage);
        }
        synchronized (ubtSourceInfo) {
            // Every event, whether it is a source or not, points back to the trace id of the
            // latest source event; before the first source event this is null.
            event.ubtPrevTraceId = ubtSourceInfo.currTraceId;
            if (event.isUbtSource) {
                // A clearing event starts a new chain that holds only itself; any other source
                // event is appended. For example, sources A and B followed by C with
                // clearPrevSource leave the chain as [C].
                if (event.shouldClearPrevSource || ubtSourceInfo.ubtSource == null) {
                    ubtSourceInfo.ubtSource = new ArrayList<>();
                }
                UbtSourceModel source = new UbtSourceModel();
                source.metaId = event.metaId;
                // The props are copied, so later changes to the event's map do not reach the
                // chain.
                source.props = event.props == null ? null : new HashMap<>(event.props);
                source.shouldClearPrevSource = event.shouldClearPrevSource;
                ubtSourceInfo.ubtSource.add(source);
                ubtSourceInfo.prevTraceId = ubtSourceInfo.currTraceId;
                ubtSourceInfo.currTraceId = event.ubtTraceId;
                // The event gets its own list of the chain, including itself, so later appends do
                // not change it.
                event.ubtSource = new ArrayList<>(ubtSourceInfo.ubtSource);
            }
        }
        if (devDebug || uploadDebug) {
            Logger.i(TAG, "trace " + event.serviceId + " metaId=" + event.metaId + " props=" + event.props
                    + (event.uploadAtOnce ? " (at once)" : ""));
        }
        synchronized (pendingEvents) {
            pendingEvents.add(event);
            // Above 500 the oldest events are dropped. For example, the 501st add without a take
            // removes the first event.
            while (pendingEvents.size() > MAX_PENDING_EVENTS) {
                pendingEvents.removeFirst();
            }
        }
    }

    /**
     * Builds one trace event: meta id, service id and string props; createTrace hands it to the
     * manager.
     */
    public static class TraceBuilder {
        /**
         * Static, so it is shared by all builders and threads until it is set again.
         */
        private static volatile String sH5TraceInfo;

        private int metaId;
        private String serviceId;
        /**
         * put keeps out empty keys and null values; a key that is put twice keeps its last value.
         */
        private final Map<String, String> props = new HashMap<>();
        private boolean uploadAtOnce;
        private boolean ubtSource;
        private boolean clearPrevSource;
        private Object attachment;

        /**
         * The trace info a web page handed over, sent back to web pages in the xmly_ubt cookie.
         */
        public static void setH5TackInfo(String traceInfo) {
            sH5TraceInfo = traceInfo;
        }

        public static String getTraceInfoForH5() {
            return sH5TraceInfo;
        }

        public TraceBuilder setMetaId(int metaId) {
            this.metaId = metaId;
            return this;
        }

        public int getMetaId() {
            return metaId;
        }

        public TraceBuilder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public TraceBuilder put(String key, String value) {
            if (!TextUtils.isEmpty(key) && value != null) {
                props.put(key, value);
            }
            return this;
        }

        public TraceBuilder put(Map<String, String> params) {
            return putAll(params);
        }

        public TraceBuilder putAll(Map<String, String> params) {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public TraceBuilder putParams(Map<String, String> params) {
            return putAll(params);
        }

        public TraceBuilder click(int metaId) {
            return setMetaId(metaId).setServiceId("click");
        }

        public TraceBuilder click(int metaId, String serviceId) {
            return setMetaId(metaId).setServiceId(serviceId);
        }

        public TraceBuilder slipPage(int metaId) {
            return setMetaId(metaId).setServiceId("slipPage");
        }

        public TraceBuilder pageView(int metaId, String currPage) {
            // If currPage is null, put skips it, and the event may get the posted page's currPage
            // in addEvent instead.
            return setMetaId(metaId).setServiceId("pageview").put("currPage", currPage);
        }

        /**
         * A page view with the page it is of; a page given as a map of string props adds them.
         */
        public TraceBuilder pageView(int metaId, String currPage, Object page) {
            return pageView(metaId, currPage).setAttachmentObj(page);
        }

        public TraceBuilder pageExit(int metaId) {
            return setMetaId(metaId).setServiceId("pageExit");
        }

        public TraceBuilder pageExit2(int metaId) {
            return pageExit(metaId);
        }

        public TraceBuilder immediatelyUpload() {
            this.uploadAtOnce = true;
            return this;
        }

        public TraceBuilder isUbtSource() {
            this.ubtSource = true;
            return this;
        }

        public TraceBuilder clearPrevSource() {
            this.clearPrevSource = true;
            return this;
        }

        /**
         * An object whose string props (a map) go along with the event.
         */
        public TraceBuilder setAttachmentObj(Object attachment) {
            this.attachment = attachment;
            return this;
        }

        public void createTrace() {
            Map<String, String> eventProps = new HashMap<>(props);
            // Attachment entries fill only keys the props do not already have, and an attachment
            // that is not a map adds nothing. For example, props {a=1} with attachment {a=2,b=3}
            // give {a=1,b=3}. Entries with a null key or value are skipped.
            if (attachment instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) attachment).entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null && !eventProps.containsKey(String.valueOf(entry.getKey()))) {
                        eventProps.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            ZalviDorManager manager = getInstance();
            // The timestamp is taken when createTrace runs, not when the builder was made.
            UploadEvent event = new UploadEvent(serviceId, System.currentTimeMillis(), 0, metaId, eventProps,
                    true, manager.sessionId, null, 0, 0);
            event.uploadAtOnce = uploadAtOnce;
            event.isUbtSource = ubtSource;
            event.shouldClearPrevSource = clearPrevSource;
            manager.addEvent(event);
        }
    }
}
