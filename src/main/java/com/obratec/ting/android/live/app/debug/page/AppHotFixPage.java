/*
 * A debug screen that loads an app patch from the network or from local storage, logs each
 * progress callback as colored, timestamped HTML, and restarts the process once a patch is
 * applied. It registers itself as the listener of the PatchManager singleton in loadData and
 * detaches in onDestroy. Button clicks go through applyPatch, which records the pending load type;
 * onPatchStateChanged then appends to the log, stores the numeric state and dispatches to
 * onPatchApplied, onLoadFailed or an info refresh. A collapsible panel shows dispatch and patch
 * list details, and the title bar action shares the current text.
 */
package com.obratec.ting.android.live.app.debug.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obratec.live.R;
import app.stats2.ToastUtil;
import com.obratec.ting.android.framework.util.NotifyToast;
import com.obratec.ting.android.framework.util.ClickFilter;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.BundleFrameworkHelper;
import com.obratec.ting.android.host.manager.bundleframework.BundleManager.XMPatchService;
import com.obratec.ting.android.host.manager.bundleframework.BundleManager.PatchManager;
import com.obratec.ting.android.host.util.common.SystemPropertyUtil;
import com.obratec.ting.android.host.util.view.TitleBarBuilder;
import com.obratec.ting.android.host.view.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 应用补丁调试界面
 */
public class AppHotFixPage extends BaseFragment2 implements View.OnClickListener, PatchManager.PatchStateListener {

    private TextView currentPatchState;
    private TextView patchMoreInfo;
    private ImageView patchInfoMoreIcon;
    private TextView downloadPatchButton;
    private TextView loadPatchInfo;
    private TextView loadLocalPatchTv;
    private TextView triggerDex2oatTv;
    private ScrollView scrollContainer;
    /**
     * Accumulated HTML log; each callback appends one line joined by <br>, and it is never cleared
     * while the page lives.
     */
    private String logContent;
    private StringBuilder patchInfoBuilder;

    /**
     * 补丁加载状态
     */
    private int patchStatus = -2;
    /**
     * 为true时补丁合并完成后自动重启
     */
    private boolean patchApplied = false;
    /**
     * 是否以html显示日志
     */
    private boolean useHtmlLog = true;

    /**
     * Which action started the current load; LOAD_RESET means none, and it returns to LOAD_RESET
     * after success or failure.
     */
    private int pendingLoadType = PatchLoadType.LOAD_RESET;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public AppHotFixPage() {
        super(true, null);
    }

    @Override
    protected String getPageLogicName() {
        return AppHotFixPage.class.getSimpleName();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_hotfix;
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.main_title_bar;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        currentPatchState = (TextView) findViewById(R.id.main_tv_current_patch_state);
        patchMoreInfo = (TextView) findViewById(R.id.main_tv_patch_more_info);
        patchInfoMoreIcon = (ImageView) findViewById(R.id.main_iv_patch_info_more);
        patchInfoMoreIcon.setOnClickListener(this);
        downloadPatchButton = (TextView) findViewById(R.id.main_tv_download_patch);
        downloadPatchButton.setOnClickListener(this);
        loadPatchInfo = (TextView) findViewById(R.id.main_tv_load_patch_info);
        loadLocalPatchTv = (TextView) findViewById(R.id.main_tv_load_local_patch_tv);
        loadLocalPatchTv.setOnClickListener(this);
        triggerDex2oatTv = (TextView) findViewById(R.id.main_tv_trigger_dex2oat_tv);
        triggerDex2oatTv.setOnClickListener(this);
        scrollContainer = (ScrollView) findViewById(R.id.main_scroll_container);

        setTitle("应用补丁");
    }

    @Override
    protected void setTitleBar(TitleBarBuilder tb) {
        tb.addAction(new TitleBarBuilder.TitleBarItem("shareAction", 1, R.string.live_ent_pk_room_search_page_menu, R.drawable.host_ic_tinglist_share, R.color.live_color_111111_cfcfcf, ImageView.class),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLog();
                    }
                });
        tb.update();
    }

    /**
     * 分享当前日志进行反馈
     */
    private void shareLog() {
        // Concatenates the current state and the log with no separator; the log view holds
        // rendered HTML, so toString gives its text without tags.
        String shareContent = "";
        if (currentPatchState.getText() != null) {
            shareContent += currentPatchState.getText().toString();
        }
        if (loadPatchInfo.getText() != null) {
            shareContent += loadPatchInfo.getText().toString();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        startActivity(Intent.createChooser(intent, "分享应用补丁信息"));
    }

    @Override
    protected void loadData() {
        // Registering replaces any listener another page set on the singleton; onDestroy clears it
        // only if it is still this page.
        PatchManager.getInstance().setPatchStateListener(this);
        String curPatchStateStr = PatchManager.getInstance().getCurrentPatchState();
        // A null state shows as empty text; others are trimmed.
        curPatchStateStr = curPatchStateStr == null ? "" : curPatchStateStr.trim();
        currentPatchState.setText(curPatchStateStr);
    }

    @Override
    public void onClick(View v) {
        // A click rejected by ClickFilter is dropped before any branch runs.
        if (!ClickFilter.getInstance().onClick(v)) {
            return;
        }
        if (v.getId() == R.id.main_tv_download_patch) {
            // For both load buttons: while patchStatus is not 1, or patchApplied is true, the
            // click confirms and starts a load; once a load has reported 1 the same button
            // restarts the app instead.
            if (patchApplied || patchStatus != 1) {
                showConfirmDialog(getActivity(), new ConfirmDialog.ConfirmAction() {
                    @Override
                    public void onExecute() {
                        applyPatch(PatchLoadType.LOAD_NETWORK_PATCH);
                    }
                });
            } else {
                restartApp();
            }
        } else if (v.getId() == R.id.main_tv_load_local_patch_tv) {
            if (patchApplied || patchStatus != 1) {
                showConfirmDialog(getActivity(), new ConfirmDialog.ConfirmAction() {
                    @Override
                    public void onExecute() {
                        applyPatch(PatchLoadType.LOAD_SDCARD_PATCH);
                    }
                });
            } else {
                restartApp();
            }
        } else if (v.getId() == R.id.main_tv_trigger_dex2oat_tv) {
            // The "-1" default stands for an unset property and stops the action with a toast.
            final String dexPath = SystemPropertyUtil.getSystemProperty("debug.xima.dexpath", "-1");
            if ("-1".equals(dexPath)) {
                ToastUtil.showToast("没有设置路径，无法执行");
                return;
            }
            // Runs on a new background thread; any Throwable is only logged, and no result reaches
            // the UI.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        XMPatchService.triggerDex2oat(dexPath);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e("testDex2oatTriggerInner", "failed: " + throwable);
                    }
                }
            }).start();
        } else if (v.getId() == R.id.main_iv_patch_info_more) {
            // Toggles the panel and refreshes only on opening, since refreshPatchInfo returns
            // early while the panel is hidden.
            boolean show = patchMoreInfo.getVisibility() != View.VISIBLE;
            patchMoreInfo.setVisibility(show ? View.VISIBLE : View.GONE);
            if(show){
                refreshPatchInfo();
            }
            patchInfoMoreIcon.setImageResource(show ? R.drawable.main_arrow_up_gray : R.drawable.main_arrow_gray_down2);
        }
    }

    /**
     * 应用补丁信息
     *
     * @param patchLoadType 补丁加载类型：{@link PatchLoadType}
     */
    private void applyPatch(int patchLoadType) {
        // State 0 means a load is in progress, so a second request is refused with a toast.
        if (patchStatus == 0) {
            NotifyToast.showToast("正在加载，请稍后...");
            return;
        }
        // Set before the first log line: otherwise onPatchStateChanged would still see LOAD_RESET,
        // log an extra app-initiated notice and relabel the load as LOAD_BY_APP_SELF.
        pendingLoadType = patchLoadType;
        onPatchStateChanged(patchLoadType == PatchLoadType.LOAD_SDCARD_PATCH ? "执行加载本地补丁操作" : "执行加载网络补丁操作", 0);
        if (patchLoadType == PatchLoadType.LOAD_SDCARD_PATCH) {
            PatchManager.getInstance().loadLocalPatch(this);
        } else {
            PatchManager.getInstance().loadNetworkPatch(this, true);
        }
    }

    /**
     * 重启应用，使补丁生效
     */
    private void restartApp() {
        //重启应用
        startActivity(MainActivity.getMainActivityIntent(getActivity()));
        // The activity start and prepareRestart are both issued before killProcess ends this
        // process.
        BundleFrameworkHelper.prepareRestart(getActivity());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onPatchStateChanged(final String msg, int state) {
        // A callback with no page-initiated load first logs a notice through a recursive call;
        // pendingLoadType is changed beforehand, so the recursion does not repeat this branch.
        if (pendingLoadType == PatchLoadType.LOAD_RESET) {
            //补丁操作并非由本页面发起
            pendingLoadType = PatchLoadType.LOAD_BY_APP_SELF;
            onPatchStateChanged("当前应用正在执行补丁操作", 0);
        }
        if (TextUtils.isEmpty(logContent)) {
            logContent = buildLogLine(msg, state, true);
        } else {
            logContent += "<br>";
            logContent += buildLogLine(msg, state, true);
        }
        // The runnable reads logContent when it runs, so it may already show lines appended after
        // this call.
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadPatchInfo.setText(Html.fromHtml(logContent));
            }
        });
        // Stored before dispatch, so onClick and applyPatch see the newest state; values other
        // than 1, -1 and 2, such as 0, only log.
        this.patchStatus = state;
        if (patchStatus == 1) {
            onPatchApplied();
        } else if (patchStatus == -1) {
            onLoadFailed();
        } else if(state == 2){
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPatchInfo();
                }
            });
        }
    }

    /**
     * 加载补丁其他附加信息
     */
    private void refreshPatchInfo() {
        // Skipped while the panel is hidden; opening it in onClick triggers the refresh.
        if (patchMoreInfo.getVisibility() != View.VISIBLE) {
            return;
        }
        // One builder is reused and emptied each time, then handed to getPatchListInfo, whose
        // returned string is shown.
        if(patchInfoBuilder == null){
            patchInfoBuilder = new StringBuilder();
        }else{
            patchInfoBuilder.setLength(0);
        }
        String dispatchInfo = PatchManager.getInstance().getDispatchInfo();
        String patchListInfo = PatchManager.getInstance().getPatchListInfo(patchInfoBuilder);
        if (useHtmlLog) {
            // Dispatch info goes red with no timestamp; raw newlines become <br> because HTML
            // rendering treats them as plain spaces.
            String all = buildLogLine(dispatchInfo, Color.RED, false) + patchListInfo;
            all = all.replaceAll("\n", "<br>");
            patchMoreInfo.setText(Html.fromHtml(all));
        } else {
            patchMoreInfo.setText(dispatchInfo + patchListInfo);
        }
    }

    /**
     * color 可以是补丁状态(0、1、-1)或颜色值
     */
    private String buildLogLine(String logContent, int color, boolean appendTime) {
        String prefixTag = "";
        // Maps a state or color to a font tag. Example: buildLogLine("done", 1, true) gives <font
        // color="#007aff">, the time and a tab, "done" and </font>; an unmatched value such as 2
        // gets no opening tag.
        if (color == 0 || Color.GRAY == color) {
            prefixTag = "<font color=\"#999999\">";
        } else if (color == 1 || Color.BLUE == color) {
            prefixTag = "<font color=\"#007aff\">";
        } else if (color == -1 || Color.RED == color) {
            prefixTag = "<font color=\"#fc5832\">";
        }
        String result = prefixTag;
        if (appendTime) {
            result += currentTimestamp();
        }
        result += logContent;
        result += "</font>";
        return result;
    }

    /**
     * 加载失败
     */
    private void onLoadFailed() {
        // After this reset, the next callback not started from this page is logged as
        // app-initiated again.
        pendingLoadType = PatchLoadType.LOAD_RESET;
        NotifyToast.showToast("补丁加载失败，请检查日志");
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the bottom so the failing log lines are in view.
                scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }


    /**
     * 合并执行完成
     */
    private void onPatchApplied() {
        // With patchApplied true the app restarts without asking, 2000 ms after the toast.
        if (patchApplied) {
            NotifyToast.showToast("补丁合并完成，2s后自动重启");
            postOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    restartApp();
                }
            }, 2000);
        } else {
            // Copied because pendingLoadType is reset below before the posted runnable runs;
            // reading the field inside it would see LOAD_RESET and relabel no button.
            final int loadType = pendingLoadType;
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The button that started the load becomes the restart button; an
                    // app-initiated load relabels the network button.
                    if (loadType == PatchLoadType.LOAD_SDCARD_PATCH) {
                        loadLocalPatchTv.setText("立即重启");
                    } else if (loadType == PatchLoadType.LOAD_NETWORK_PATCH || loadType == PatchLoadType.LOAD_BY_APP_SELF) {
                        downloadPatchButton.setText("立即重启");
                    }
                }
            });
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scrollContainer.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            NotifyToast.showToast("补丁合并成功，立即重启");
        }
        pendingLoadType = PatchLoadType.LOAD_RESET;
    }

    private String currentTimestamp() {
        // Local date and time from dateFormat, separated from the message by a tab.
        return dateFormat.format(System.currentTimeMillis()) + "\t";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PatchManager.getInstance().getPatchStateListener() == this) {
            //这里改变监听器，避免页面销毁了还收到patch加载有反应。因为patchManager是个单例，所以有可能会影响到其他页面
            PatchManager.getInstance().setPatchStateListener((PatchManager.PatchStateListener) null);
        }
    }

    /**
     * 确认加载补丁
     *
     * @param context          上下文
     * @param confirmAction 确认事件
     */
    private void showConfirmDialog(Activity context, ConfirmDialog.ConfirmAction confirmAction) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
        // Cancel has no action; only confirm runs the given action.
        ConfirmDialog dialog = builder.setMessage("确认加载补丁").setOkButton("确认", confirmAction).setCancelButton("取消", null).build();
        dialog.show();
    }

    /**
     * Used only as a holder of int constants compared with pendingLoadType; nothing is annotated
     * with it here.
     */
    @interface PatchLoadType {
        //默认状态，无操作
        int LOAD_RESET = 0;

        /**
         * 主动触发加载网络补丁包
         */
        int LOAD_NETWORK_PATCH = 1;

        /**
         * 主动触发加载本地补丁包(SD卡补丁)
         */
        int LOAD_SDCARD_PATCH = 2;

        /**
         * 应用自行触发的操作
         */
        int LOAD_BY_APP_SELF = 3;

    }
}
