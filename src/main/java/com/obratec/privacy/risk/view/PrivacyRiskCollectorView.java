/*
 * Shows a privacy-risk scan in a FrameLayout. startScan, triggered by the scan button or by
 * autoStart, sends message 1 to a handler on a background HandlerThread. That handler asks
 * RiskScanner to collect risks at riskLevel and posts the list as message 2 to a main-looper
 * handler, which clears scanning and refreshes the list. Logger callbacks filter by logLevel and
 * post message 3, so log rows are added on the main thread. One RecyclerView lists all log rows
 * first, then one row per risk group with a nested item list.
 */
package com.obratec.privacy.risk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.xmliveappmyspace.R;
import com.obratec.privacy.risk.log.LogLevel;
import com.obratec.privacy.risk.result.RiskLevel;

import risk.collect.RiskItem;
import util.log.Logger2;
import app.util10.ColorRes2;
import app.util10.DrawableRes2;
import app.util10.FieldMatchUtil;
import app.util10.ViewIds;
import app.util10.RiskScanner;
import app.util10.Styleables;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as RiskScanner's logger while showLog is set; worker results and log entries reach the
 * views through MainHandler on the main thread.
 */
public class PrivacyRiskCollectorView extends FrameLayout implements View.OnClickListener, Logger2 {
    /**
     * Read from the auto_start attribute, default false; checked in onFinishInflate.
     */
    boolean autoStart;
    boolean showLog;
    /**
     * Set by startScan and cleared when the result message arrives; while it is set, further
     * startScan calls return at once.
     */
    boolean scanning;
    boolean debug;
    /**
     * Default LOW; the worker reads it through getRiskLevel when the scan runs and passes it to
     * collect.
     */
    @RiskLevel
    int riskLevel;
    /**
     * A message passes when this is at least its level; the default DEBUG (2) keeps error and
     * debug calls and drops info (3).
     */
    @LogLevel
    int logLevel;


    /**
     * Created, or recreated, in startScan when absent or no longer alive.
     */
    HandlerThread workerThread = null;
    /**
     * Both handlers are created on the first startScan; until then postLog drops entries.
     */
    Handler mainHandler = null;
    Handler workerHandler = null;

    TextView noRiskText;
    TextView scanButton;
    RecyclerView riskList;
    LogRiskAdapter adapter;
    /**
     * Each entry pairs a key, shown as a path, with its risk items; these rows follow all log
     * rows.
     */
    List<Map.Entry<String, List<RiskItem>>> riskEntries;
    List<LogEntry> logEntries;

    public PrivacyRiskCollectorView(Context context) {
        this(context, null);
    }

    public PrivacyRiskCollectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view before the findViewById calls; both lists exist before
     * the adapter is set, so its counts can read them.
     */
    public PrivacyRiskCollectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_privacy_risk_collector, this);

        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.privacy_risk_collector);
        autoStart = array.getBoolean(Styleables.privacy_risk_collector_auto_start, false);
        showLog = array.getBoolean(Styleables.privacy_risk_collector_show_log, true);
        riskLevel = array.getInt(Styleables.privacy_risk_collector_risk_level, RiskLevel.LOW);
        logLevel = array.getInt(Styleables.privacy_risk_collector_log_level, LogLevel.DEBUG);
        array.recycle();

        noRiskText = (TextView) findViewById(ViewIds.tv_no_risk_item);
        scanButton = (TextView) findViewById(ViewIds.tv_scan);
        scanButton.setOnClickListener(this);

        riskList = (RecyclerView) findViewById(ViewIds.risk_list);
        riskList.setLayoutManager(new LinearLayoutManager(context));
        riskEntries = new ArrayList<>();
        logEntries = new ArrayList<>();

        adapter = new LogRiskAdapter();

        riskList.setAdapter(adapter);
    }

    /**
     * Log rows occupy positions 0 to size-1, so the new entry lands just before the first risk
     * row, which shifts down.
     */
    private void addLog(LogEntry log) {
        logEntries.add(log);
        adapter.notifyItemInserted(logEntries.size() - 1);
    }

    /**
     * Message 3 carries the entry to MainHandler, so loggers may call from the worker thread.
     */
    private void postLog(LogEntry log) {
        if (mainHandler != null) {
            Message message = mainHandler.obtainMessage(3);
            message.obj = log;
            mainHandler.sendMessage(message);
        }
    }

    /**
     * Positions below the log count are logs (type 1) and the rest are risk groups (type 2); with
     * 3 logs and 2 groups, position 4 is type 2 and maps to riskEntries index 1.
     */
    class LogRiskAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @Override
        public int getItemViewType(int position) {
            if (position < PrivacyRiskCollectorView.this.logEntries.size()) {
                return 1;
            }
            return 2;
        }

        /**
         * Returns null for log positions and for any position past the end.
         */
        private Map.Entry<String, List<RiskItem>> getItem(int position) {
            if (position < PrivacyRiskCollectorView.this.logEntries.size())
                return null;

            position -= PrivacyRiskCollectorView.this.logEntries.size();
            if (PrivacyRiskCollectorView.this.riskEntries.size() > position && position >= 0) {
                return PrivacyRiskCollectorView.this.riskEntries.get(position);
            }
            return null;
        }

        private LogEntry getLogItem(int position) {
            if (PrivacyRiskCollectorView.this.logEntries.size() > position && position >= 0) {
                return PrivacyRiskCollectorView.this.logEntries.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return PrivacyRiskCollectorView.this.logEntries.size() + PrivacyRiskCollectorView.this.riskEntries.size();
        }

        /**
         * The base implementation forwards to the two-argument bind, so payloads are not used.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        /**
         * The raw BaseViewHolder type lets bind take either item kind; the holder matches because
         * onCreateViewHolder uses the same view type. A null item leaves the recycled row's old
         * content.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

            if (getItemViewType(position) == 1) {
                LogEntry logItem = getLogItem(position);

                if (logItem == null) {
                    return;
                }
                holder.bind(logItem);
            } else {
                Map.Entry<String, List<RiskItem>> entry = getItem(position);
                if (entry == null) {
                    return;
                }
                holder.bind(entry);
            }
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return LogItemHolder.create(parent);
            } else {
                return RiskFileHolder.create(parent);
            }
        }


    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * ERROR is 0, so this passes at any threshold of 0 or more. Entries use their own level codes:
     * 2 here, which LogItemHolder gives its first color; a null exception is shown as no message.
     */
    @Override
    public void error(String tag, Exception ex) {
        int level = LogLevel.ERROR;
        if (logLevel < level) {
            return;
        }
        LogEntry log = new LogEntry(2, tag, ex == null ? "no message" : ex.getLocalizedMessage());
        postLog(log);
    }

    /**
     * Entry level 1 falls to LogItemHolder's default color.
     */
    @Override
    public void debug(String tag, String msg) {
        int level = LogLevel.DEBUG;
        if (logLevel < level) {
            return;
        }
        LogEntry log = new LogEntry(1, tag, msg);
        postLog(log);
    }

    /**
     * Passes only when logLevel is 3 or more; entry level 4 also gets the default color.
     */
    @Override
    public void info(String tag, String msg) {
        int level = LogLevel.INFO;
        if (logLevel < level) {
            return;
        }
        LogEntry log = new LogEntry(4, tag, msg);
        postLog(log);
    }


    /**
     * The scanning check comes first, so clicks during a scan do nothing.
     */
    public void startScan() {
        if (scanning) {
            return;
        }

        if (showLog) {
            RiskScanner.getInstance().setLogger(this);
        }

        // A thread dropped by onDetachedFromWindow, or one that has stopped, is replaced here.
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new HandlerThread("PrivacyRiskCollector");
            workerThread.start();
        }
        scanning = true;

        // Handlers are built on the first call, using the worker looper of that moment, and are
        // reused by later scans.
        if (workerHandler == null) {
            mainHandler = new MainHandler(this);
            workerHandler = new WorkerHandler(this, mainHandler, workerThread.getLooper());
        }
        // Clearing pending requests first leaves at most one queued scan request.
        workerHandler.removeMessages(1);
        workerHandler.sendMessage(workerHandler.obtainMessage(1));
    }

    /**
     * Level codes are 1 for debug, 2 for error and 4 for info, as set by the logger methods;
     * LogItemHolder shows only the message.
     */
    class LogEntry {
        String tag;
        int level;
        String message;

        LogEntry(int level, String tag, String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }
    }

    /**
     * Called from MainHandler on the main thread. The list is replaced, not merged. When no
     * entries were added, the no-risk text shows and the whole RecyclerView is hidden, log rows
     * included, since they share it.
     */
    public void updateRiskList(List<Map.Entry<String, List<RiskItem>>> entries) {
        riskEntries.clear();
        if (!FieldMatchUtil.isEmpty(entries)) {
            riskEntries.addAll(entries);
        }
        if (!riskEntries.isEmpty()) {
            noRiskText.setVisibility(GONE);
            riskList.setVisibility(VISIBLE);
        } else {
            noRiskText.setVisibility(VISIBLE);
            riskList.setVisibility(GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public int getLogLevel() {
        return logLevel;
    }

    /**
     * Affects only later logger calls; rows already added stay.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(@RiskLevel int riskLevel) {
        this.riskLevel = riskLevel;
    }

    /**
     * Only read by the next startScan; clearing it does not unregister a logger already set.
     */
    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void setScanButtonState(boolean enable) {
        scanButton.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        startScan();
    }

    /**
     * The framework calls this after inflating the view from XML, so autoStart has no effect for
     * views built in code.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (autoStart) {
            startScan();
        }
    }

    /**
     * Interrupts the worker and drops the reference, so the next startScan makes a new thread;
     * unregistering the logger stops scanner callbacks into this view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (workerThread != null) {
            workerThread.interrupt();
            workerThread = null;
        }
        RiskScanner.getInstance().setLogger(null);
    }

    /**
     * Static with a weak reference, so queued messages do not hold the view; once it is collected,
     * messages are ignored. Message 2 carries the scan result and message 3 a log entry.
     */
    static class MainHandler extends Handler {
        WeakReference<PrivacyRiskCollectorView> viewRef;

        public MainHandler(PrivacyRiskCollectorView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2: {
                    PrivacyRiskCollectorView view = viewRef == null ? null : viewRef.get();
                    if (view != null) {
                        List<Map.Entry<String, List<RiskItem>>> entries = (List<Map.Entry<String, List<RiskItem>>>) msg.obj;
                        view.scanning = false;
                        view.updateRiskList(entries);
                    }
                }
                break;
                case 3: {
                    PrivacyRiskCollectorView view = viewRef == null ? null : viewRef.get();
                    if (view != null) {
                        view.addLog((LogEntry) msg.obj);
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs on the worker looper; message 1 does the scan off the main thread and hands the result
     * to mainHandler as message 2.
     */
    static class WorkerHandler extends Handler {
        WeakReference<PrivacyRiskCollectorView> viewRef;
        Handler mainHandler;

        public WorkerHandler(PrivacyRiskCollectorView view, Handler mainHandler, Looper looper) {
            super(looper);
            this.mainHandler = mainHandler;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: {
                    PrivacyRiskCollectorView view = viewRef == null ? null : viewRef.get();
                    if (view == null) {
                        return;
                    }
                    try {
                        // init receives the view's context and collect the current risk level; on
                        // an exception the trace is printed and no result message is sent.
                        List<Map.Entry<String, List<RiskItem>>> riskItems = RiskScanner.getInstance().init(view.getContext()).collect(view.getRiskLevel());
                        Message message = mainHandler.obtainMessage(2);
                        message.obj = riskItems;
                        mainHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T t);
    }

    static class LogItemHolder extends BaseViewHolder<LogEntry> {
        TextView text;

        public LogItemHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(ViewIds.tv_log_str);
        }

        static LogItemHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new LogItemHolder(inflater.inflate(R.layout.item_log, parent, false));
        }

        @Override
        public void bind(LogEntry item) {
            text.setText(item.message);
            // Code 2 gets the first color, 3 the second, and any other code, such as 1 or 4, the
            // third.
            if (item.level == 2) {
                text.setTextColor(text.getResources().getColor(ColorRes2.ffe91e63));
            } else if (item.level == 3) {
                text.setTextColor(text.getResources().getColor(ColorRes2.ff5722));
            } else {
                text.setTextColor(text.getResources().getColor(ColorRes2.ff03a9f4));
            }
        }

    }

    /**
     * Each holder keeps its own nested list and adapter, which are reused when the holder is
     * rebound to another group.
     */
    static class RiskFileHolder extends BaseViewHolder<Map.Entry<String, List<RiskItem>>> {
        TextView pathText;
        RecyclerView riskItemList;
        RiskListAdapter itemAdapter;

        public RiskFileHolder(@NonNull View itemView) {
            super(itemView);

            pathText = (TextView) itemView.findViewById(ViewIds.path);
            riskItemList = (RecyclerView) itemView.findViewById(ViewIds.risk_item_rv);
            riskItemList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

            itemAdapter = new RiskListAdapter();
            riskItemList.setAdapter(itemAdapter);
        }

        static RiskFileHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new RiskFileHolder(inflater.inflate(R.layout.item_risk_file, parent, false));
        }

        @Override
        public void bind(Map.Entry<String, List<RiskItem>> entry) {
            pathText.setText(entry.getKey());

            itemAdapter.setRisks(entry.getValue());
        }
    }

    /**
     * Owns its list; setRisks copies the given items, so later changes to the caller's list do not
     * show until the next call.
     */
    static class RiskListAdapter extends RecyclerView.Adapter<RiskItemHolder> {

        private List<RiskItem> risks = new ArrayList<>();

        public RiskListAdapter() {

        }

        private RiskItem getRiskItem(int position) {
            if (risks.size() > position && position >= 0) {
                return risks.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return risks.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RiskItemHolder holder, int position) {
            RiskItem item = getRiskItem(position);
            if (item == null) {
                return;
            }
            holder.bind(item);
        }

        @NonNull
        @Override
        public RiskItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new RiskItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_risk, parent, false));
        }

        public void setRisks(List<RiskItem> risks) {
            this.risks.clear();
            this.risks.addAll(risks);
            notifyDataSetChanged();
        }
    }

    static class RiskItemHolder extends RecyclerView.ViewHolder {
        TextView message;
        ImageView levelIcon;

        public RiskItemHolder(@NonNull View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(ViewIds.info);
            levelIcon = (ImageView) itemView.findViewById(ViewIds.iv_risk_level);
        }

        public void bind(RiskItem item) {
            // Text is key:value, or just the value when the key is empty, then two tabs and the
            // reason; trim drops the tabs when the reason is empty, so key a, value 1 and an empty
            // reason give a:1.
            StringBuilder info = new StringBuilder(TextUtils.isEmpty(item.getKey()) ? String.valueOf(item.getValue()) : item.getKey() + ":" + item.getValue());
            info.append("\t\t").append(item.getReason());

            message.setText(info.toString().trim());
            // HIGH and MIDDLE get their own icon and color; LOW and any other value share the
            // watch icon and the third color.
            if (item.getRiskLevel() == RiskLevel.HIGH) {
                levelIcon.setImageResource(DrawableRes2.error);
                message.setTextColor(message.getResources().getColor(ColorRes2.ffe91e63));
            } else if (item.getRiskLevel() == RiskLevel.MIDDLE) {
                levelIcon.setImageResource(DrawableRes2.warn);
                message.setTextColor(message.getResources().getColor(ColorRes2.ff5722));
            } else {
                levelIcon.setImageResource(DrawableRes2.watch);
                message.setTextColor(message.getResources().getColor(ColorRes2.f86442));
            }

        }
    }
}
