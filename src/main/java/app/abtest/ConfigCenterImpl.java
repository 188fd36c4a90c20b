/*
 * Singleton configuration center that answers typed lookups by checking an A/B payload value first
 * and falling back to a loaded configuration item. It coordinates two background loads, the A/B
 * store and the item store, through one shared ResultHandler, which fires listeners only after
 * both readiness flags are set. initializeWithLogger must run before updates, because it stores
 * the signer that checkInitialized requires and creates the update pool that read reports need.
 * Asynchronous reads run on a one-thread query pool; a read that finds nothing before any config
 * exists is parked in pendingQueries, resubmitted when loading finishes, and delivered on the main
 * thread.
 */
package app.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.configurecenter.model.Item;
import com.obratec.ting.android.configurecenter.model.Plan;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.ProcessUtil;

import app.error.ConfigException;
import app.error.ConfigException2;
import app.error.ErrorCodes;
import app.net.http.HttpConfig2;
import app.net.http.RequestManager;
import app.sign.RequestSigner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCenterImpl implements IConfigureCenter {

    public static final String TAG = "d";
    protected Context appContext;
    @IConfigureCenter.Environment
    private int environment = 1;
    /**
     * Built at construction on the main looper; CallbackRunnable posts every async result through
     * it, so query callbacks run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by ResultHandler.onResult once both abReady and itemReady are true; the
     * add*Listener methods use it to call late registrants at once.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Given to the A/B store at construction; onResult reads it together with itemReady to decide
     * when both loads have finished.
     */
    private AtomicBoolean abReady = new AtomicBoolean(false);
    private AtomicBoolean itemReady = new AtomicBoolean(false);
    /**
     * True only when the load that completed last reported success; startWithGroups resets it, and
     * addChangeListener hands it to late registrants.
     */
    private boolean fullSync = false;
    /**
     * Signer kept from initialization; checkInitialized treats null here as "not initialized".
     */
    private RequestSigner configSource;
    private ConfigLogListener logger;

    private volatile boolean mainProcess = false;
    private volatile boolean registered = false;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches Holder, and class
     * initialization guarantees a single construction.
     */
    private static final class Holder {
        public static ConfigCenterImpl INSTANCE = new ConfigCenterImpl();
    }

    private ConfigCenterImpl() {
    }

    public static ConfigCenterImpl getInstance() {
        return Holder.INSTANCE;
    }

    abstract class ResultHandler {

        /**
         * Marks the reporting part done, then acts only when both parts are done, so the part that
         * finishes last decides success or failure. Example: the A/B load reports true first,
         * which sets abReady while itemReady is still false, so nothing fires; the item load then
         * reports false, both flags are set, and onFailure runs.
         */
        void onResult(boolean result, AtomicBoolean done, Exception error) {
            if (done != null) {
                done.set(true);
            }
            // 两部分（AB 与配置项）都完成后才通知
            if (abReady.get() && itemReady.get()) {
                initialized.set(true);
                // Re-reads the report mode once configs are loaded, replacing any mode
                // ConfigFeedbackTask cached earlier.
                reportMode = getRawString("sys", "itemReadReport");
                if (result) {
                    fullSync = true;
                    onSuccess();
                } else {
                    fullSync = false;
                    onFailure(error);
                }
            }
        }

        protected abstract void onSuccess();

        protected abstract void onFailure(Exception error);

        /**
         * A type of "oldAB" routes to the A/B error callback; any other type, null included, goes
         * to the item error callback.
         */
        void notifyError(String type, Exception e) {
            for (ConfigListener listener : listeners) {
                if (TextUtils.equals(type, "oldAB")) {
                    listener.onAbTestError(e);
                } else {
                    listener.onItemError(e);
                }
            }
        }

        /**
         * Same routing as notifyError: "oldAB" reaches onAbTestSuccess and every other type
         * reaches onItemSuccess.
         */
        void notifySuccess(String type) {
            for (ConfigListener listener : listeners) {
                if (TextUtils.equals(type, "oldAB")) {
                    listener.onAbTestSuccess();
                } else {
                    listener.onItemSuccess();
                }
            }
        }
    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Created lazily by submitQuery; updateExecutor is created only by initializeWithLogger.
     */
    private ThreadPoolExecutor queryExecutor;
    private ThreadPoolExecutor updateExecutor;

    /**
     * Any thread may call this; the executor is built on first use.
     */
    final void submitQuery(QueryTask task) {
        if (queryExecutor == null) {
            initQueryExecutor();
        }
        queryExecutor.execute(new QueryRunnable(task));
    }


    /**
     * Checked under both the method lock and the singleton's monitor. With zero core threads and
     * an unbounded queue, ThreadPoolExecutor starts one worker only when none is running, so
     * queries run one at a time in submission order, and the idle thread exits after one second.
     */
    private synchronized void initQueryExecutor() {
        if (queryExecutor == null) {
            synchronized (getInstance()) {
                if (queryExecutor == null) {
                    queryExecutor = new ThreadPoolExecutor(
                            0,
                            1,
                            1,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(@NonNull Runnable r) {
                                    return new Thread(r, "configure_center_async_query_thread");
                                }
                            });
                }
            }
        }
    }

    /**
     * Because the queue is unbounded, tasks wait behind the two core threads instead of starting
     * extra threads.
     */
    private void initUpdateExecutor() {
        if (updateExecutor == null) {
            synchronized (ConfigCenterImpl.class) {
                if (updateExecutor == null) {
                    updateExecutor = new ThreadPoolExecutor(
                            2,
                            5,
                            5,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {

                                @Override
                                public Thread newThread(@NonNull Runnable r) {
                                    return new Thread(r, "configure center update thread");
                                }
                            });
                }
            }
        }
    }

    /////////////////缓存查询任务并分发//////////////////////////

    private void addPendingQuery(QueryTask task) {
        // Keyed by callback, so a later parked query with the same callback replaces the earlier
        // one; queries without a callback are dropped.
        if (task.callback != null) {
            pendingQueries.put(task.callback, task);
        }
    }

    /**
     * Type codes read by QueryRunnable: 1 boolean, 2 int, 3 float, 4 string, 7 map, 10 JSONObject,
     * 888 the raw Item.
     */
    static class QueryTask {
        public String group;
        public String key;
        public ValueChangeListener callback;
        public int type;
        public Object result;
        /**
         * Set by ResultNotifier before resubmitting, so the second run delivers its result even
         * when it is still null.
         */
        public AtomicBoolean done;

        public QueryTask(String group, String key, ValueChangeListener callback, int type) {
            this.group = group;
            this.key = key;
            this.callback = callback;
            this.type = type;
            done = new AtomicBoolean(false);
        }
    }

    private class QueryRunnable implements Runnable {
        private QueryTask task;

        public QueryRunnable(QueryTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task != null) {
                // The A/B value wins; the item is looked up only when no A/B value exists.
                String abValue = getCachedValue(task.group, task.key);
                Item item = null;
                Object value = null;
                if (abValue == null) {
                    item = getItem(task.group, task.key);
                }
                // Conversion errors are swallowed and leave value null; for example, type 2 with
                // an A/B value of "1.5" throws NumberFormatException and yields null.
                try {
                    switch (task.type) {
                        case 1:
                            if (item != null) {
                                value = item.getBool();
                            } else {
                                // Boolean.valueOf gives false for any string other than "true",
                                // ignoring case, and never throws.
                                value = Boolean.valueOf(abValue);
                            }
                            break;
                        case 2:
                            if (item != null) {
                                value = item.getInt();
                            } else {
                                value = Integer.valueOf(abValue);
                            }
                            break;
                        case 3:
                            if (item != null) {
                                value = item.getFloat();
                            } else {
                                value = Float.valueOf(abValue);
                            }
                            break;
                        case 4:
                            if (item != null) {
                                value = item.getString();
                            } else {
                                value = abValue;
                            }
                            break;
                        // Types 7, 10 and 888 read only the item, so when an A/B value exists the
                        // item is skipped and these types yield null.
                        case 7:
                            if (item != null) {
                                value = item.getMap();
                            }
                            break;
                        case 10:
                            if (item != null) {
                                String json = item.getJson();
                                value = new JSONObject(json);
                            }
                            break;
                        case 888:
                            if (item != null) {
                                value = item;
                            }
                            break;
                    }
                } catch (Exception e) {
                }
                // A query is parked only when it produced nothing, the item store has no config
                // yet, and it has not already been resubmitted; otherwise the result, even null,
                // is delivered.
                if (value == null && !itemStore.hasConfig() && !task.done.get()) {
                    addPendingQuery(task);
                } else {
                    task.result = value;
                    getMainHandler().post(new CallbackRunnable(task));
                }
            }
        }
    }


    /**
     * Runs on the main thread; it removes the pending entry before calling back, so a callback
     * that queries again can be parked anew.
     */
    private class CallbackRunnable implements Runnable {
        private QueryTask task;

        CallbackRunnable(QueryTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task != null && task.callback != null) {
                getInstance().removeQueryCallback(task.callback);
                task.callback.onValueChanged(task.group, task.key, task.result);
            }
        }
    }

    /////////////以上为异步查询相关部分

    private int selfState = 0;

    //阅读上报模式
    private String reportMode = null;

    /**
     * Copy-on-write lists let dispatch loops iterate while listeners are added or removed on other
     * threads.
     */
    final CopyOnWriteArrayList<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<UpdateCallback> updateListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<ResultListener> changeListeners = new CopyOnWriteArrayList<>();
    /**
     * Async queries waiting for the first load, keyed by their callback; ResultNotifier resubmits
     * them all.
     */
    final ConcurrentHashMap<ValueChangeListener, QueryTask> pendingQueries = new ConcurrentHashMap<>();

    /**
     * Declared before the two stores, because field initializers run in textual order and each
     * store needs this handler to be non-null.
     */
    private ResultHandler syncCallback = new ResultNotifier(this);
    private final ConfigLoader itemStore = new ConfigLoader(syncCallback, itemReady);
    private final AbTestManager abStore = new AbTestManager(syncCallback, abReady);

    @Override
    public File getCacheFile() {
        // Always true here, since itemStore is final and set at construction.
        if (itemStore != null) {
            return itemStore.exportCacheFile();
        }
        return null;
    }

    /**
     * Any A/B value, including an empty one, is returned unchanged; otherwise the item's string is
     * used. Throws ConfigException2 when the item is missing or its string conversion fails.
     */
    public String getString(String group, String key) throws ConfigException2 {
        String abValue = getCachedValue(group, key);
        if (abValue != null) {
            reportItem(group, key, abValue, true);
            return abValue;
        }
        Item item = itemStore.getItem(group, key);
        if (item == null) {
            throw new ConfigException2();
        }
        try {
            String value = item.getString();
            reportItem(group, key, value, false);
            return value;
        } catch (Exception e) {
            throw new ConfigException2();
        }
    }

    /**
     * Same lookup as getString, but without reporting and with null in place of exceptions; it
     * reads the report mode, so reading the mode starts no report.
     */
    private String getRawString(String group, String key) {
        String abValue = getCachedValue(group, key);
        if (abValue != null) {
            return abValue;
        }
        Item item = itemStore.getItem(group, key);
        if (item == null) {
            return null;
        }
        try {
            String value = item.getString();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private String getCachedValue(String group, String key) {
        try {
            // Any exception from the A/B store becomes null, which sends callers to the item
            // store.
            return abStore.getPayloadValue(group, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty or unparsable A/B value falls through to the item. Example: "12" returns 12, while
     * "12a" throws NumberFormatException, which is swallowed, and the item's int is used.
     */
    public int getInt(String group, String key) throws ConfigException2 {
        String abValue = getCachedValue(group, key);
        try {
            if (!TextUtils.isEmpty(abValue)) {
                int value = Integer.valueOf(abValue);
                reportItem(group, key, String.valueOf(value), true);
                return value;
            }
        } catch (Exception e) {
        }
        Item item = itemStore.getItem(group, key);
        if (item == null) {
            throw new ConfigException2();
        }
        try {
            int value = item.getInt();
            reportItem(group, key, String.valueOf(value), false);
            return value;
        } catch (Exception e) {
            throw new ConfigException2();
        }
    }

    /**
     * parseBoolean never throws, so any non-empty A/B value decides the result; "yes" gives false
     * without consulting the item.
     */
    public boolean getBool(String group, String key) throws ConfigException2 {
        String abValue = getCachedValue(group, key);
        try {
            if (!TextUtils.isEmpty(abValue)) {
                boolean value = Boolean.parseBoolean(abValue);
                reportItem(group, key, String.valueOf(value), true);
                return value;
            }
        } catch (Exception e) {
        }
        Item item = itemStore.getItem(group, key);
        if (item == null) {
            throw new ConfigException2();
        }
        try {
            boolean value = item.getBool();
            reportItem(group, key, String.valueOf(value), false);
            return value;
        } catch (Exception e) {
            throw new ConfigException2();
        }
    }

    /**
     * Example: an A/B value of "0.5" returns 0.5f; "half" fails to parse and the item's float is
     * used.
     */
    public float getFloat(String group, String key) throws ConfigException2 {
        String abValue = getCachedValue(group, key);
        try {
            if (!TextUtils.isEmpty(abValue)) {
                float value = Float.valueOf(abValue);
                reportItem(group, key, String.valueOf(value), true);
                return value;
            }
        } catch (Exception e) {
        }
        Item item = itemStore.getItem(group, key);
        if (item == null) {
            throw new ConfigException2();
        }
        try {
            float value = item.getFloat();
            reportItem(group, key, String.valueOf(value), false);
            return value;
        } catch (Exception e) {
            throw new ConfigException2();
        }
    }

    /**
     * Each OrDefault wrapper maps every lookup or conversion failure to the given default.
     */
    public String getStringOrDefault(String group, String key, String defValue) {
        try {
            return getString(group, key);
        } catch (ConfigException2 e) {
            return defValue;
        }
    }

    public int getIntOrDefault(String group, String key, int defValue) {
        try {
            return getInt(group, key);
        } catch (ConfigException2 e) {
            return defValue;
        }
    }

    public float getFloatOrDefault(String group, String key, float defValue) {
        try {
            return getFloat(group, key);
        } catch (ConfigException2 e) {
            return defValue;
        }
    }

    public boolean getBoolOrDefault(String group, String key, boolean defValue) {
        try {
            return getBool(group, key);
        } catch (ConfigException2 e) {
            return defValue;
        }
    }

    /**
     * Always queries as type 10, so the callback gets a JSONObject built from the item, or null.
     */
    public void getAsync(String group, String key, ValueChangeListener listener) {
        submitQuery(new QueryTask(group, key, listener, 10));
    }

    /**
     * An A/B value that is not valid JSON is printed and skipped, and the item's JSON is tried
     * next.
     */
    public JSONObject getJsonObject(String group, String key) {
        String abValue = getCachedValue(group, key);
        if (abValue != null) {
            try {
                return new JSONObject(abValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Item item = itemStore.getItem(group, key);
        if (item == null) {
            return null;
        }
        try {
            return new JSONObject(item.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike getJsonObject, the A/B value is returned unparsed, even when it is not JSON.
     */
    public String getJsonOrDefault(String group, String key, String defValue) {
        String abValue = getCachedValue(group, key);
        if (abValue != null) {
            return abValue;
        }
        Item item = itemStore.getItem(group, key);
        if (item == null) {
            return defValue;
        }
        try {
            return item.getJson();
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public Item getItem(String group, String key) {
        Item item = itemStore.getItem(group, key);
        // Items with metaType up to 4 go to reportItem as non-A/B reads; a failure building their
        // string is only printed.
        if (item != null && item.metaType <= 4) {
            try {
                reportItem(group, key, item.getString(null), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }


    /**
     * 接口初始化
     */
    public IConfigureCenter initialize(Context application, RequestSigner signer) {
        // Delegates with a logger that writes each log through the platform Logger.
        return initializeWithLogger(application, signer, new DefaultConfigLog());
    }


    /**
     * Sets up encryption, networking and storage, hands the signer to both stores, and creates the
     * update pool. Until this runs, checkInitialized throws and runInUpdateExecutor drops tasks.
     */
    public IConfigureCenter initializeWithLogger(Context context, RequestSigner signer, ConfigLogListener logListener) {
        EncryptUtil.getInstance(context).init(context);
        configSource = signer;
        logger = logListener;
        // Keeps the application context rather than the one passed in, so a short-lived context
        // passed here is not held.
        appContext = context.getApplicationContext();
        mainProcess = ProcessUtil.isMainProcess(context);
        RequestManager.getInstance().init(HttpConfig2.getInstance(context));
        itemStore.setSigner(signer);
        abStore.setSigner(signer);
        AbStorage.init(context);
        initUpdateExecutor();
        registered = true;
        return this;
    }

    /**
     * Caches sys/itemSelfState, but a stored 0 is read again on each call because 0 marks "not yet
     * read". Returns false only when that value is 2.
     */
    private boolean isEnabled() {
        if (selfState == 0) {
            selfState = getIntOrDefault("sys", "itemSelfState", 0);
        }
        return selfState != 2;
    }

    private void reportItem(String group, String key, String result, boolean fromAb) {
        // Only A/B reads are reported, and never the itemReadReport key itself, since
        // ConfigFeedbackTask reads that key to pick its mode.
        if (!fromAb || "itemReadReport".equals(key)) {
            return;
        }
        // Parsed as (result non-null and longer than 16) or mode "off"; a 17-character value is
        // skipped, while a null result still passes.
        if (result != null && result.length() > 16 || "off".equals(reportMode)) {
            return;
        }
        runInUpdateExecutor(new ConfigFeedbackTask(group, key, result, fromAb));
    }

    /**
     * Tasks submitted before initializeWithLogger are dropped, because the pool does not exist
     * yet.
     */
    void runInUpdateExecutor(Runnable task) {
        if (task != null && updateExecutor != null) {
            updateExecutor.execute(task);
        }
    }

    /**
     * Reads the report mode on the update pool and, if it allows, logs one configFeedback event
     * with the group, key and value.
     */
    class ConfigFeedbackTask implements Runnable {

        String groupName;
        String name;
        String value;
        boolean report;

        public ConfigFeedbackTask(String groupName, String name, String value, boolean report) {
            this.groupName = groupName;
            this.name = name;
            this.value = value;
            this.report = report;
        }

        @Override
        public void run() {
            // Resolves the mode lazily, defaulting to "onlyab" when sys/itemReadReport is absent,
            // and caches it in reportMode.
            String mode = reportMode;
            if (mode == null) {
                mode = getRawString("sys", "itemReadReport");
                if (mode == null) {
                    mode = "onlyab";
                }
                reportMode = mode;
            }
            // A/B reads are logged only when their plan exists and has report set; a failing plan
            // lookup is printed and the read continues to the mode check.
            if (report && abStore != null) {
                try {
                    Plan plan = abStore.findPlanByKey(groupName, name);
                    if (plan == null || !plan.report) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // "all" logs every read, "onlyab" only A/B reads, "onlyfootball" only non-A/B reads;
            // any other mode, "off" included, logs nothing.
            switch (mode) {
                case "all":
                    break;
                case "onlyab":
                    if (!report) {
                        return;
                    }
                    break;
                case "onlyfootball":
                    if (report) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            if (logger != null) {
                Map<String, Object> logInfo = new HashMap<>(3);
                logInfo.put("groupName", groupName);
                logInfo.put("name", name);
                logInfo.put("value", value);
                logger.log("configFeedback", "configFeedback", logInfo);
            }
        }

    }

    /**
     * Returns before the initialization check when no group names are given, so an empty call
     * never throws. Otherwise it resets fullSync and starts the full A/B sync, the item fetch and
     * the fingerprint request, in that order.
     */
    private void startWithGroups(Context context, final boolean uploadIp, String... groupNames) throws ConfigException {
        if (groupNames == null || groupNames.length <= 0) {
            return;
        }
        fullSync = false;
        checkInitialized();
        abStore.scheduleFullSync(context);
        itemStore.fetchConfigsAsync(context, groupNames);
        abStore.requestFingerprint(context);
    }

    /**
     * 校验
     *
     * @throws ConfigException
     */
    private void checkInitialized() throws ConfigException {
        if (configSource == null) {
            // Thrown with code 1015 and the message ErrorCodes holds for it.
            throw new ConfigException(1015, ErrorCodes.messages.get(1015));
        }
    }

    /**
     * Only checkInitialized throws; bad JSON is printed and ignored. Example:
     * {"triggerABTestDiff":true,"changeGroupNames":["a","b"]} refreshes A/B data, then syncs
     * groups a and b.
     */
    public void updateFromJson(Context context, String cfgJson) throws ConfigException {

        checkInitialized();
        try {
            JSONObject configProfile = new JSONObject(cfgJson);
            boolean triggerABChange = configProfile.optBoolean("triggerABTestDiff", false);
            if (triggerABChange) {
                // 仅触发AB测试
                abStore.refresh(context);
            }
            JSONArray changedConfigs = configProfile.optJSONArray("changeGroupNames");
            if (changedConfigs != null && changedConfigs.length() > 0) {
                String[] arr = new String[changedConfigs.length()];
                for (int i = 0; i < changedConfigs.length(); i++) {
                    arr[i] = changedConfigs.getString(i);
                }
                itemStore.syncConfigs(context, arr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAbGroup(Context context) {
        return abStore.getFpData(context);
    }

    public void refreshAbTest(Context context) {
        if (abStore != null) {
            abStore.requestFingerprint(context);
        }
    }

    /**
     * 按分组名刷新对应模块配置
     */
    public void updateGroups(Context context, String... groupNames) throws ConfigException {
        startWithGroups(context, false, groupNames);
    }

    /**
     * 添加配置刷新监听
     */
    @Deprecated
    public void addUpdateListener(UpdateCallback cb) {
        // Duplicates are ignored, but an already-registered callback is still called again below
        // if loading has finished.
        if (cb != null && !updateListeners.contains(cb)) {
            updateListeners.add(cb);
        }
        if (cb != null && initialized.get()) {
            cb.onUpdateSuccess();
        }
    }

    @Deprecated
    public void addChangeListener(ResultListener resultListener) {
        if (resultListener != null && !changeListeners.contains(resultListener)) {
            changeListeners.add(resultListener);
        }
        if (resultListener != null && initialized.get()) {
            // Late registrants get the outcome of the last completed load.
            resultListener.onResult(fullSync);
        }
    }

    /**
     * 添加配置中心增强型监听器
     */
    public void addListener(ConfigListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (listener != null && initialized.get()) {
            // Called on the caller's thread whenever the first load has finished, whether it
            // succeeded or not.
            listener.onUpdated(this);
        }
    }

    /**
     * 移除异步获取接口的回调(默认携带回调运行一次之后会自动移除)
     */
    public void removeQueryCallback(ValueChangeListener queryCb) {
        // CallbackRunnable also calls this, so a parked query is dropped once its callback runs.
        pendingQueries.remove(queryCb);
    }

    /**
     * 移除updateCallback回调
     */
    public void removeUpdateListener(UpdateCallback cb) {
        if (cb != null) {
            updateListeners.remove(cb);
        }
    }

    @Deprecated
    public void removeChangeListener(ResultListener resultListener) {
        if (resultListener != null) {
            changeListeners.remove(resultListener);
        }
    }

    /**
     * 移除配置中心监听
     */
    public void removeListener(ConfigListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void reportPerformance(String flag, boolean fullSync, int errCode, String msg) {
        // Logs only when isEnabled() is false, meaning itemSelfState is 2, and the network is
        // available.
        if (isEnabled() || !NetworkType.isNetworkAvailable(appContext)) {
            return;
        }
        Map<String, Object> logInfo = new HashMap<String, Object>();
        logInfo.put("source", flag);
        logInfo.put("errCode", errCode);
        logInfo.put("errorMsg", msg);
        logInfo.put("fullSync", fullSync);
        if (logger != null) {
            logger.log("configureCenter", "performance", logInfo);
        }
    }

    public void reportCost(String flag, boolean fullSync, int cost) {
        // Like reportPerformance, this logs only when itemSelfState is 2, with no network check.
        if (isEnabled()) {
            return;
        }
        Map<String, Object> logInfo = new HashMap<String, Object>();
        logInfo.put("source", flag);
        logInfo.put("fullSync", fullSync);
        logInfo.put("cost", cost);
        if (logger != null) {
            logger.log("configureCenter", "performance", logInfo);
        }
    }

    /**
     * 转型不成功报警
     */
    public void reportCastError(String modeName, String keyName, String resultValue) {
        // The message has the form "mode:key,cast error:value".
        if (isEnabled()) {
            return;
        }
        Map<String, Object> logInfo = new HashMap<String, Object>();
        logInfo.put("errCode", -1);
        logInfo.put("errorMsg", modeName + ":" + keyName + "," + "cast error" + ":" + resultValue);
        if (logger != null) {
            logger.log("configureCenter", "performance", logInfo);
        }
    }

    public void reportLog(String type, String subType, Map<String, Object> keyValues) {
        // Forwards to the logger only when itemSelfState is 2.
        if (!isEnabled()) {
            if (logger != null) {
                logger.log(type, subType, keyValues);
            }
        }
    }

    public void setUploadEnabled(boolean enabled) {
        if (itemStore != null) {
            // Sets strictMode on the item store.
            itemStore.strictMode = enabled;
        }
    }

    /**
     * 获取配置中心环境
     */
    public int getEnvironment() {
        return environment;
    }

    /**
     * 设置配置中心环境
     */
    public void setEnvironment(Context context, int environment) {
        // Setting the same environment again keeps the caches; a change clears both, and
        // ServerUrls picks its base from the new value on the next URL it builds.
        if (environment != this.environment) {
            this.environment = environment;
            clearCache(context);
        }
    }

    /**
     * 清空AB 以及配置本地缓存数据
     */
    public void clearCache(Context context) {
        // Clears the A/B cache first, then the item cache.
        abStore.clearLocalCache(context);
        itemStore.clearCache(context);
    }
}
