/*
 * A bottom-sheet dialog that lets a live-room host turn goods selling on or off and open the
 * seller pages. show() first asks the server whether selling is permitted. The dialog only appears
 * if it is; otherwise the user is sent to an authorization web page. loadData fetches the current
 * selling state into sellOpen, which sets the switch icon and whether the manage entry is visible.
 * Tapping the switch sends the current state to the server and flips sellOpen only when the call
 * succeeds. Some error codes lead to a confirm dialog that resends the request with needOffShelf
 * set to 1. The requesting flag keeps a second request from starting while one is in flight.
 */
package com.obratec.ting.android.live.host.dialog.sell;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.liveurl.LiveUrls;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import app.resources4.DrawableIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.configcenter.entity.LiveSellSetting;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.dialog.NormalDialog;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.DensityUtils;

import app.stats2.ToastUtil;

import app.resources4.DrawableIds;
import app.live.res.ViewIds;

import live.request.LiveRoomApi;

import app.resource.StyleIds;
import live.setting.LiveSettingManager;

import live.tracking2.NormalDialogTracker;

import callback.ResultCallback;

import login.UserInfoManager;

/**
 * 卖货设置开关弹窗
 */
public class LiveSellSettingDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {
    private ImageView switchImage;
    private FrameLayout manageLayout;
    private TextView sellPageText;
    /**
     * Set only in newInstance, when the passed context or the top activity is a MainActivity, and
     * not stored in the arguments Bundle. onStart copies its system UI visibility and skips that
     * step while it is null.
     */
    private Activity hostActivity;
    /**
     * Mirrors the server's selling state. It is false until loadData answers and is flipped only
     * after a successful switch request.
     */
    private boolean sellOpen;
    /**
     * Created lazily by openSellUrlDialog and reused on later calls with a new URL.
     */
    private ProvideForH5CustomerDialogFragment customerDialog;
    /**
     * Set just before setAdminOperation and cleared at the end of both its callbacks, so taps made
     * while a request is pending are ignored.
     */
    public boolean requesting;
    private long roomId;
    private long anchorId;
    private long liveType;
    private boolean fullScreen;
    private long liveId;
    private String sellUrl;
    /**
     * Config read in initContentView. It supplies the label text and the guide page URL, and each
     * may fall back when missing.
     */
    private LiveSellSetting sellSetting;

    /**
     * Each value is stored under the same key that readArguments reads back. The full-screen flag
     * uses the key "hybirdFull" on both sides, so the two must stay in step.
     */
    public static LiveSellSettingDialogFragment newInstance(Context context, long roomId, long anchorId, long liveType, boolean fullScreen, long liveId, String liveAnchorSellUrl) {
        LiveSellSettingDialogFragment fragment = new LiveSellSettingDialogFragment();
        if (context instanceof MainActivity) {
            fragment.hostActivity = (MainActivity) context;
        } else {
            if (BaseApplication.getTopActivity() instanceof MainActivity) {
                fragment.hostActivity = BaseApplication.getTopActivity();
            }
        }

        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putLong("liveType", liveType);
        bundle.putLong("anchorId", anchorId);
        bundle.putLong("liveId", liveId);
        bundle.putBoolean("hybirdFull", fullScreen);
        bundle.putString("live_create_anchor_sell_url", liveAnchorSellUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_dialog_create_sell_switch;
    }

    /**
     * With no arguments the fields keep their defaults of 0, false and null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            liveId = args.getLong("liveId");
            roomId = args.getLong("roomId");
            anchorId = args.getLong("anchorId");
            liveType = args.getLong("liveType");
            fullScreen = args.getBoolean("hybirdFull");
            sellUrl = args.getString("live_create_anchor_sell_url");
        }
    }

    /**
     * There are three outcomes. True runs the callback. False opens the authorization page, and
     * the callback is never run. A null result or an error only shows a toast.
     */
    private void checkSellPermission(SellCheckCallback callback) {
        LiveRoomApi.getSwitchStatus(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean ok) {
                if (ok != null) {
                    if (ok) {
                        if (callback != null) {
                            callback.onPermitted();
                        }
                    } else {
                        // The string starts with "?" because it is appended straight to
                        // goodAuthUrl. For example, liveType 1 gives "?appId=1&_default_share=0".
                        String appInfo = "?appId=" + liveType + "&_default_share=0";
                        LiveRouterUtil.openWebPage((MainActivity) BaseApplication.getMainActivity(), LiveUrls.sharedInstance().goodAuthUrl() + appInfo, false);
                    }
                } else {
                    ToastUtil.showToast("网络异常");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Only code -1002 shows the server's own message; every other error shows the
                // generic network text.
                if (errorCode == -1002) {
                    ToastUtil.showToast(errorMsg);
                } else {
                    ToastUtil.showToast("网络异常");
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style and useDefaultStyle are set before super.onCreate so the base class builds the
        // dialog with them. readArguments also runs here so the fields are filled before later
        // lifecycle steps read them.
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        useDefaultStyle = false;
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.dimAmount = 0f;
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
                dialogWindow.setAttributes(lp);
                dialogWindow.setBackgroundDrawableResource(DrawableIds.live_video_bg_dark_bottom_port);
                // FLAG_FULLSCREEN and FLAG_NOT_FOCUSABLE are set before super.onStart() shows the
                // window, so it appears without taking focus. FLAG_NOT_FOCUSABLE is cleared again
                // once the window is shown.
                int flagFullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                dialogWindow.setFlags(flagFullScreen | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, flagFullScreen | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        // The dialog window is shown here, after the layout params above are applied.
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            if (hostActivity != null) {
                // The host activity's system UI flags are copied, for example a hidden status bar,
                // so showing the dialog does not change the bars.
                int uiOption = hostActivity.getWindow().getDecorView().getSystemUiVisibility();
                getDialog().getWindow().getDecorView().setSystemUiVisibility(uiOption);
            }
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Showing is deferred until the permission check succeeds, and the view event 41210 is tracked
     * only when the dialog is actually shown.
     */
    @Override
    public void show(final FragmentManager manager,final String tag) {
        checkSellPermission(new SellCheckCallback() {
            @Override
            public void onPermitted() {
                LiveSellSettingDialogFragment.super.show(manager, tag);
                trackEvent(41210, "", "dialogView");
            }
        });
    }

    @Override
    protected void loadData() {
        // Queries the selling state for the logged-in user's uid.
        LiveRoomApi.querySellStatus(UserInfoManager.getUid2(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean ok) {
                if (ok != null) {
                    sellOpen = ok;
                    // The callback can arrive after the views are gone, so the UI is touched only
                    // when canUpdateUi allows it. A null result leaves sellOpen and the UI
                    // unchanged.
                    if (canUpdateUi()) {
                        switchImage.setImageResource(sellOpen ? DrawableIds.host_switch_open : DrawableIds.host_switch_close);
                        manageLayout.setVisibility(sellOpen ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error, sellOpen keeps its last value and the switch keeps its last icon.
                ToastUtil.showFailToast(errorMsg);
            }
        });
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        switchImage = (ImageView) findViewById(ViewIds.live_sell_iv);
        manageLayout = (FrameLayout) findViewById(ViewIds.live_sell_manage_fl);
        sellPageText = (TextView) findViewById(ViewIds.live_tv_open_sell_page);
        sellSetting = LiveSettingManager.getSellGoodsConfig();
        // The layout's own text stays when the config is missing or has empty text.
        if (sellSetting != null && !TextUtils.isEmpty(sellSetting.getTxt())) {
            sellPageText.setText(sellSetting.getTxt());
        }
        switchImage.setOnClickListener(this);
        sellPageText.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        // Applies whatever sellOpen holds at view creation: the fetched value if loadData has
        // already answered, otherwise the closed state.
        switchImage.setImageResource(sellOpen ? DrawableIds.host_switch_open : DrawableIds.host_switch_close);
        manageLayout.setVisibility(sellOpen ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns without showing anything when there is no current activity. Codes -4 and -3 get
     * their own message; any other code gets empty content text. Confirming resends the switch
     * request with needOffShelf 1.
     */
    private void showSellConfirmDialog(int errorCode) {
        Activity currentActivity = BaseApplication.getOptActivity();
        if (currentActivity == null) {
            return;
        }
        String contentText;
        if (errorCode == -4) {
            contentText = "开启卖货后，将移除已添加的外部推广组件（可通知运营在后台再次开启）";
        } else if (errorCode == -3) {
            contentText = "开启卖货后，将移除已添加的专辑推荐组件（可点击专辑推荐-立即推荐再次开启）";
        } else {
            contentText = "";
        }
        new NormalDialog(currentActivity)
                .setTitleText("确定开启卖货吗")
                .setContentText(contentText)
                .setListener(new NormalDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        requestSwitchSell(1);
                        NormalDialogTracker.trackNormalDialogClick();
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
        NormalDialogTracker.trackNormalDialogView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The request is asynchronous, so sellOpen still holds the pre-tap state when the event is
        // tracked. A tap while open records "关闭".
        if (id == ViewIds.live_sell_iv) {
            requestSwitchSell(0);
            trackEvent(41211, sellOpen ? "关闭" :"开启", "dialogClick");
        } else if (id == ViewIds.live_sell_manage_fl) {
            // The dialog is dismissed first. An empty seller URL then shows a toast and returns
            // before event 41212 is tracked.
            dismiss();
            if (TextUtils.isEmpty(sellUrl)) {
                ToastUtil.showFailToast("商家地址为空，跳转失败");
                return;
            }
            // fullScreen chooses between pushing a full-page hybrid fragment on a MainActivity and
            // the half-height H5 dialog. If neither activity is a MainActivity, nothing opens.
            if (fullScreen) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).startFragment(NativeHybridFragment.newInstance(sellUrl, true));
                } else if (BaseApplication.getTopActivity() instanceof MainActivity){
                    ((MainActivity) BaseApplication.getTopActivity()).startFragment(NativeHybridFragment.newInstance(sellUrl, true));
                }
            } else {
                openSellUrlDialog(sellUrl);
            }
            trackEvent(41212, "", "dialogClick");

        } else if (id == ViewIds.live_tv_open_sell_page) {
            // The guide URL comes from the config when it has one, else from goodGuideUrl. appId
            // and then _default_share=0 are appended as query parameters.
            dismissAllowingStateLoss();
            String sellUrl = null;
            if (sellSetting != null && !TextUtils.isEmpty(sellSetting.getUrl())) {
                sellUrl = sellSetting.getUrl();
            } else {
                sellUrl = LiveUrls.sharedInstance().goodGuideUrl();
            }
            String liveUrl = LiveWebUtil.appendQueryParam(sellUrl,"appId=" + liveType);
            LiveRouterUtil.openWebPage((MainActivity) BaseApplication.getMainActivity(), LiveWebUtil.appendQueryParam(liveUrl,"_default_share=0"), false);
        }
    }

    /**
     * needOffShelf is 0 from a switch tap and 1 from the confirm dialog. The guard drops the call
     * while another request is pending.
     */
    private void requestSwitchSell(int needOffShelf) {
        if (requesting) {
            return;
        }
        requesting = true;
        // Sends the current state (1 when open, 0 when closed), not the target state.
        LiveRoomApi.setAdminOperation(this.roomId, this.anchorId, sellOpen ? 1 : 0, needOffShelf, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean isSuccess) {
                // Only an explicit true flips the state. False or null leaves it as it was.
                if (isSuccess != null && isSuccess) {
                    sellOpen = !sellOpen;
                    updateSwitchView();
                }
                requesting = false;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // -4 and -3 open the confirm dialog, and -2 opens the authorization page.
                // requesting is cleared below in every branch, so a later confirm can start its
                // retry.
                if (errorCode == -4) {
                    showSellConfirmDialog(errorCode);
                } else if (errorCode == -3) {
                    showSellConfirmDialog(errorCode);
                } else if (errorCode == -2) {
                    String appInfo = "?appId=" + liveType + "&_default_share=0";
                    LiveRouterUtil.openWebPage((MainActivity) BaseApplication.getMainActivity(), LiveUrls.sharedInstance().goodAuthUrl() + appInfo, false);
                } else {
                    ToastUtil.showFailToast(errorMsg);
                }
                requesting = false;
            }
        });
    }

    /**
     * meta becomes the trace's meta id and eventType its service id. The page name, item and the
     * live room params are added before the trace is created.
     */
    private void trackEvent(int meta, String item, String eventType) {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(meta)
                .setServiceId(eventType)
                .put("currPage", "liveRoom")
                .put("item", item)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Uses the same open/closed mapping as loadData and initContentView. It runs only when
     * canUpdateUi allows.
     */
    private void updateSwitchView() {
        if (canUpdateUi()) {
            switchImage.setImageResource(sellOpen ? DrawableIds.host_switch_open : DrawableIds.host_switch_close);
            manageLayout.setVisibility(sellOpen ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 打开卖货管理中心H5商家后台
     */
    public void openSellUrlDialog(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Uses the parent's FragmentManager, so the H5 dialog is placed beside this dialog
                // rather than inside it.
                final FragmentManager fm = getParentFragmentManager();
                final FragmentTransaction transaction = fm.beginTransaction();

                // Any fragment already under this tag is removed synchronously before the new
                // show, so only one dialog holds the tag.
                Fragment preFragmentDialog = fm.findFragmentByTag("CommentSettingDialogFragment");
                int height;
                if (customerDialog == null) {
                    // The height is half the top activity's screen height in pixels, passed in
                    // dip. For example, a 2000 px screen gives 1000 px, which is then converted by
                    // the density.
                    height = DensityUtils.getScreenHeight(BaseApplication.getTopActivity()) / 2;
                    Bundle bundle = new Bundle();
                    bundle.putString(PageParamKeys.positionKey, "bottom");
                    bundle.putInt(PageParamKeys.heightKey, DensityUtils.px2dip(getContext(), height));
                    bundle.putString(PageParamKeys.extraUrlKey, url);
                    bundle.putInt(PageParamKeys.showCloseKey, 0);
                    bundle.putInt(PageParamKeys.realTransparentKey, 1);
                    customerDialog = ProvideForH5CustomerDialogFragment.newInstance(bundle);
                } else {
                    // On reuse only the URL changes; the height and other settings from the first
                    // creation stay.
                    customerDialog.setUrl(url);
                }
                if (preFragmentDialog != null) {
                    transaction.remove(preFragmentDialog);
                    transaction.commitNowAllowingStateLoss();
                }
                // showNow adds the dialog synchronously under the tag that the next call looks up
                // and removes.
                customerDialog.showNow(fm, "CommentSettingDialogFragment");
                Activity curActivity = BaseApplication.getMainActivity();
                if (curActivity != null) {
                    ManageFragment manageFragment = ((MainActivity) curActivity).getManageFragment();
                    if (manageFragment != null) {
                        // Each call registers a further listener. When any page entry is added,
                        // the listener dismisses whatever customerDialog refers to.
                        manageFragment.addStackChangeListener(new ManageFragment.StackChangeListener() {

                            @Override
                            public void onEntryRemove(Fragment fragment) {
                            }

                            @Override
                            public void onEntryAdd(Fragment fragment) {
                                // close the H5 dialog once another page is pushed
                                if (customerDialog != null) {
                                    customerDialog.dismiss();
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception is only printed, so the user gets no feedback and the H5 dialog
                // may not appear.
                e.printStackTrace();
            }

        }
    }

    /**
     * Used only by checkSellPermission, and called only when the server reports selling as
     * permitted.
     */
    interface SellCheckCallback {
        void onPermitted();
    }
}
