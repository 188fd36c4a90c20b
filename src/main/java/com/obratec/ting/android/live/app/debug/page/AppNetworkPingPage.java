/*
 * Runs a network check on a host taken from a typed link, shown as a dialog. The diagnose button
 * reduces the input to a host and starts an AppHub task with this page as its callback. At the
 * same time, a background thread resolves the host and probes each address on port 80; addresses
 * that never connect are passed to DnsAspect.addBlockedIp and noted in blockLog. Progress text
 * collects in resultText and is shown in appInfoText, and blockLog is added when the task reports
 * it has finished. Sharing works only once the task reports FINISHED.
 */
package com.obratec.ting.android.live.app.debug.page;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import login.UserInfoManager;

import diagnosis.AppHub;
import diagnosis.BaseStore;
import diagnosis.Callback;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;

import app.util3.SystemUtil;

import app.debug.items.NetworkDiagnosticItem;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import app.support2.DebugInfoCollector;

import app.network.DnsAspect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class AppNetworkPingPage extends BaseDialogFragment implements View.OnClickListener, Callback {
    private EditText hostInput;
    private TextView diagnoseButton;
    private TextView shareButton;
    private TextView appInfoText;
    private TextView titleText;
    private ProgressBar progressBar;
    /**
     * Null until the first diagnosis and again after cancelTask; the share button treats null as
     * "nothing diagnosed yet".
     */
    private AppHub pingTask;

    private String host = "";
    /**
     * Grows with each onPingProgress chunk and is emptied when a new diagnosis starts.
     */
    private String resultText = "";
    /**
     * Holds one "block:<ip>;" line per blocked address, written by the background thread in
     * pingHost.
     */
    private String blockLog = "";
    /**
     * May be null; its log text is appended to resultText only at share time.
     */
    private NetworkDiagnosticItem infoSource;

    public AppNetworkPingPage(NetworkDiagnosticItem infoSource) {
        this.infoSource = infoSource;
    }

    /**
     * A null address is ignored. Otherwise there are up to four attempts with a 6000 ms connect
     * timeout each, so an unreachable address can take about 24 seconds before it is marked
     * blocked. The first success returns at once.
     */
    private void pingAddress(String host, InetAddress addr) {
        if (addr != null) {
            InetSocketAddress address = new InetSocketAddress(addr, 80);
            // 连接阻塞检测
            for (int i = 0; i < 4; i++) {
                if (tryConnect(address, 6000)) {
                    return;
                }
            }
            // Reached only when all four attempts failed.
            DnsAspect.addBlockedIp(host, addr.getHostAddress());
            blockLog += "block:" + addr.getHostAddress() + ";" + "\n";
        }
    }

    /**
     * Only checks that a TCP connection can be opened; nothing is sent. A timeout or any other
     * IOException gives false, and the socket is closed in every case by the finally block.
     */
    private boolean tryConnect(InetSocketAddress address, int timeout) {
        Socket socket = null;
        try {
            socket = new Socket();
            socket.connect(address, timeout);
            return true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void shareResult(String resultText) {
        if (resultText == null) {
            if (canUpdateUi()) {
                ToastUtil.showToast("分享为空，无法分享");
            }
            return;
        }
        // Plain-text ACTION_SEND shown through a chooser. FLAG_ACTIVITY_NEW_TASK is set on the
        // inner intent.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, resultText);
        startActivity(Intent.createChooser(sendIntent, "分享App网络诊断信息"));
    }

    /**
     * Runs on the thread started in startDiagnosis, because name resolution and the connect
     * attempts block. An empty host does nothing. A resolution error is caught and logged, so no
     * address is probed, but the debug property below is still checked.
     */
    private void pingHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            try {
                InetAddress[] addresses = InetAddress.getAllByName(host);
                for (InetAddress addr : addresses) {
                    pingAddress(host, addr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In debug mode, a system property value longer than one character is added as a
            // blocked IP for this host, whatever the connect results were. A missing or
            // one-character value is ignored.
            if (SchemeConfig.debugMode) {
                String addr = SystemUtil.getSystemProperty("debug.xmly.blockIp", null);
                if (addr != null && addr.length() > 1) {
                    DnsAspect.addBlockedIp(host, addr);
                    blockLog += "block:" + addr + ";" + "\n";
                }
            }
        }
    }

    /**
     * Called from onCreateView before the layout is inflated, because requestWindowFeature has to
     * run before the dialog gets its content. It returns early when there is no dialog or window.
     */
    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.5f);
        window.setBackgroundDrawableResource(HostColorIds.host_transparent);
    }

    /**
     * Does nothing when the fragment has no context. The AppHub task and the pingHost thread run
     * on their own; onPingFinished reads whatever blockLog holds at that moment.
     */
    public void startDiagnosis(final String host) {
        if (getContext() == null) {
            return;
        }
        pingTask = new AppHub(getContext(),
                getContext().getPackageName(),
                DebugInfoCollector.getShortVersionName(),
                String.valueOf(UserInfoManager.getUid2()),
                DeviceUtil.getDeviceId2(getContext()),
                host, this
        );
        pingTask.execute(new String[0]);
        new Thread(new Runnable() {
            @Override
            public void run() {
                pingHost(host);
            }
        }).start();
    }

    @Override
    public void onPingFinished(String result) {
        // blockLog is appended here once, after all progress text.
        resultText += blockLog;
        appInfoText.setText(resultText);
    }

    @Override
    public void onPingProgress(String progress) {
        // Chunks are appended in arrival order, and the whole text is set again each time.
        resultText += progress;
        appInfoText.setText(resultText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleText = (TextView) findViewById(HostResourceIds.main_debug_title);
        appInfoText = (TextView) findViewById(HostResourceIds.main_debug_app_info);
        diagnoseButton = (TextView) findViewById(HostResourceIds.main_debug_app_info_copy);
        shareButton = (TextView) findViewById(HostResourceIds.main_debug_app_info_share);
        progressBar = (ProgressBar) findViewById(HostResourceIds.main_debug_pb_loading);
        progressBar.setVisibility(View.GONE);
        appInfoText.setMovementMethod(new ScrollingMovementMethod());
        diagnoseButton.setText("诊断");
        shareButton.setOnClickListener(this);
        diagnoseButton.setOnClickListener(this);
        titleText.setText("网络诊断");
        findViewById(HostResourceIds.main_debug_app_info_cancel).setOnClickListener(this);
        hostInput = (EditText) findViewById(HostResourceIds.main_debug_edit);
        hostInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // When the debouncer rejects the click, nothing happens.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == HostResourceIds.main_debug_app_info_copy) {
            String inputText = hostInput.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.showFailToast("请输入诊断链接");
                return;
            }
            Uri uri;
            if (!inputText.startsWith("http://") && !inputText.startsWith("https://")) {
                inputText = "http://" + inputText;
            }
            uri = Uri.parse(inputText);
            if (uri == null) {
                ToastUtil.showFailToast("请输入正确的诊断链接");
                return;
            }
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                ToastUtil.showFailToast("诊断失败,host为空");
                return;
            }
            // Output from the previous run is cleared and that task is cancelled before a new one
            // starts. blockLog is cleared here too.
            resultText = "";
            blockLog = "";
            this.host = host;
            appInfoText.setText("");
            cancelTask();
            startDiagnosis(host);
        } else if (id == HostResourceIds.main_debug_app_info_share) {
            // A null task means no diagnosis is in progress or finished, so there is nothing to
            // share.
            if (pingTask == null) {
                ToastUtil.showToast("请输入想要诊断的网址");
                return;
            }
            BaseStore.ScanState state = pingTask.getStatus();
            // In states other than FINISHED or RUNNING, the click has no effect.
            if (state == BaseStore.ScanState.FINISHED) {
                if (infoSource != null) {
                    resultText += infoSource.getLogText();
                }
                shareResult(resultText);
            } else if (state == BaseStore.ScanState.RUNNING) {
                ToastUtil.showToast("正在诊断，请稍后再分享 " + state);
            }
        } else if (id == HostResourceIds.main_debug_app_info_cancel) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        return inflater.inflate(R.layout.main_fra_app_deb_reuse_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the AppHub task and drops the reference when the fragment goes away.
        cancelTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        try {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(StyleIds.host_recommend_subscribe_dialog_anim);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * A second call does nothing because pingTask is already null.
     */
    public void cancelTask() {
        if (pingTask == null) {
            return;
        }
        pingTask.cancel(true);
        pingTask = null;
    }
}
