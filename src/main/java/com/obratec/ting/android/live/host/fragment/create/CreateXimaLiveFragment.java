/*
 * Drives the page where a host prepares and starts a live broadcast, either in a microphone-only
 * mode (type 1) or in a camera mode (type 2) with preview, mirror, beauty and sticker tools.
 * initUi reads the arguments, builds the controller, views and listeners, and may prefill the form
 * from the last record. loadData then checks permissions and runs the startup steps; fetchRoomInfo
 * among them initializes the engine, and AvInitCallback starts the camera preview once init
 * succeeds. Values from the title box, the dialogs and the cover view collect in inputData.
 * onStartLiveClick validates them, may show a notice dialog, may first update the scheduled
 * record, and then calls doCreateLive. A positive id in cacheCreateResp marks a launched live, and
 * finish and onDestroyView then keep the engine instead of releasing it.
 */
package com.obratec.ting.android.live.host.fragment.create;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.callback7.ReadyListener;
import live.track.LiveAnnounceTrack;
import app.async.TaskScheduler;
import live.beautify.bridge.BeautifyManager;
import app.broadcast.BroadcastUtil;
import callback.ResultCallback;
import app.resources4.LiveViewIds;
import live.host.create.BannerAdapter;
import live.host.create.LiveCreateController;
import live.host.create.LiveCreateService;
import live.host.create.DrabeVanContext;
import app.chat.message.ReflectiveDispatcher;
import hostentry.LiveEntryManager;
import app.cylenia.CyleNiaService;
import livedialog.ErrorDialog;
import live.request.LiveRoomApi;
import app.resources4.ColorResources;
import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;
import livesdk.LiveSdkState;
import app.livesettings.AudioChannel;
import app.liveurl.LiveUrls;
import broadcast.LocalBroadcastHelper;
import app.log2.Log2;
import app.navigation.LiveUrlUtils;
import app.playback.LivePlayHelper;
import app.playback.NetworkUtils2;
import utils.SharedPreferencesUtil;
import app.mediapath.LiveRoomFragmentUtil;
import app.storage2.MmkvUtil;
import app.toast.ToastManager2;
import toolbar.ToolbarCallback;
import text.span.LiveTraceLogger;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import login.UserInfoManager;
import live.viewmodel2.RedDotViewModel;
import live.voicebeauty.LiveVoiceBeautyFilter;

import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment;
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.pageindicator.CirclePageIndicator;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.live.video_beautify.MaterialSelectListener;
import com.obratec.ting.android.host.live.video_beautify.VideoLiveBeautifySetting;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.SmallProgressDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundHelper;
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundView;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.BeautifySelectionListener;
import com.obratec.ting.android.live.host.adapter.OnCategorySelectListener;
import com.obratec.ting.android.live.host.data.CreateLiveBanner;
import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.category.LiveCategoryM;
import com.obratec.ting.android.live.host.data.create.CreateLiveInputData;
import com.obratec.ting.android.live.host.data.create.CreateLiveResponse;
import com.obratec.ting.android.live.host.data.detail.PersonalLiveNew;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.live.host.dialog.GoLivingDialogFragment;
import com.obratec.ting.android.live.host.dialog.LiveCreateSettingDialogFragment;
import com.obratec.ting.android.live.host.dialog.NormalDialog;
import com.obratec.ting.android.live.host.dialog.OpenLiveNoticeDialogFragment;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveRoomBackgroundSettingDialog;
import com.obratec.ting.android.live.host.dialog.category.SingleTypeCategoryDialogFragment;
import com.obratec.ting.android.live.host.fragment.beautify.VideoHostBeautifyDialogFragment;
import com.obratec.ting.android.live.host.fragment.beautify.VideoHostStickerDialogFragment;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.host.view.CoverView;
import com.obratec.ting.android.live.host.view.FilterTextureView;
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementAlbumDialog;
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementNewFeatureDialog;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 创建/开播页面
 */
public class CreateXimaLiveFragment extends BaseFragment2 implements DrabeVanContext,
        CoverView.OnCoverListener, MaterialSelectListener, ToolbarCallback, ReflectiveDispatcher {
    public static final String TAG = "CreateXimaLiveFragment";
    private RelativeLayout pageRoot;
    private ImageView pageBgView;
    private View topicStatusLayout;
    private View topicStatusText;
    private View topicTimeoutText;
    private View topicRejectText;
    private ImageView closeButton;
    private RelativeLayout editLayout;
    private EditText nameEdit;
    private TextView categoryText;
    private TextView editTopicText;
    private TextView newVisionText;
    private ImageView closeBannerButton;
    private ImageView topicIcon;
    private AutoScrollViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;
    private ImageView filterGuideImage;
    private TextView startButton;
    private TextView randomNameButton;
    private FilterTextureView previewView;
    private View topMaskView;
    private View bottomMaskView;
    private LinearLayout toolsLayout;
    private LinearLayout switchCameraLayout;
    private ImageView switchCameraButton;
    private LinearLayout mirrorLayout;
    private ImageView mirrorButton;
    private LinearLayout beautifyLayout;
    private ImageView beautifyButton;
    private LinearLayout propsLayout;
    private ImageView propsButton;
    private ViewGroup settingLayout;
    private ViewGroup bannerLayout;
    private TextView themeText;
    private CoverView coverView;
    private InputMethodManager inputMethodManager;
    /**
     * Shared cap of 15 for the title. The LengthFilter in initViews, the watcher's caching rule
     * and the caret placement in pickRandomName all use it. validateInputs adds a lower bound of
     * 4, so an accepted title is 4 to 15 characters long.
     */
    private final int MAX_TITLE_LENGTH = 15;
    /**
     * initBanner hands this list to BannerAdapter and later replaces its contents in place before
     * calling notifyDataChanged. onBannerItemClick indexes into it directly by pager position.
     */
    private final ArrayList<CreateLiveBanner> banners = new ArrayList<>();
    /**
     * Page mode read from the arguments: 1 runs the microphone-only page, 2 the camera page with
     * preview and camera tools. isInputAllowed returns false for any other value, which blocks
     * every guarded click.
     */
    private int pageType = 1;
    /**
     * Room id from the arguments. It is sent with trace events, the topic dialog, the settings and
     * background dialogs, and the notify-fans request.
     */
    private long roomId = -1L;
    /**
     * Topic audit status from the arguments, -1 when absent. updateTopicStatus maps 0 to 3 onto
     * the status banner and treats every other value, including -1, as a reason to mark the
     * new-feature intro as seen.
     */
    private int auditStatus = -1;
    /**
     * Form model for the start request. It is filled by the title watcher, the category, cover and
     * topic callbacks, the rules checkbox and fillForm. validateInputs checks it, and createLive
     * and updateLive receive it as it stands.
     */
    private final CreateLiveInputData inputData = new CreateLiveInputData();
    /**
     * State of the settings dialog's second switch. newInstance sets it to the inverse of
     * notifyFansDisabled, and afterwards updateNotifyFans changes it only after the server accepts
     * a change.
     */
    private boolean isNotifyFans = true;
    /**
     * Re-entry guard for doCreateLive. It is cleared in both result callbacks, so a second tap
     * while a request is in flight does nothing.
     */
    private boolean isCreating = false;
    /**
     * True once the host accepts the scheduled-notice prompt. The start path then updates
     * noticeRecord through submitLiveRequest before creating, and createLive is also told about
     * it.
     */
    private boolean useLastRecord = false;
    /**
     * Record id handed to the cover view. It stays -1 unless the scheduled notice is accepted,
     * when it becomes noticeRecord.id.
     */
    private long currentRecordId = -1L;
    /**
     * When true (the default), starting first goes through the open-live notice dialog instead of
     * creating the live directly.
     */
    public boolean showAlert = true;
    public String celebrationText = "";
    public String sellUrl = "";
    /**
     * Engine returned by initAvSdk. It is null until room info arrives and again after finish().
     * Camera, mirror, beauty and sticker actions also need isSdkReady, which requires its init
     * status to be INIT_DONE.
     */
    private CyleNiaService engine;
    private ErrorDialog errorDialog;
    private VideoHostBeautifyDialogFragment beautifyDialog;
    private VideoHostStickerDialogFragment stickerDialog;
    private LiveCreateSettingDialogFragment settingDialog;
    /**
     * Shared beauty manager that keeps the camera side, mirror state and saved beauty settings for
     * the camera page.
     */
    private LiveBeautifyManager beautifyManager;

    /**
     * Non-null with an id above 0 only after a live was created or an existing one was joined.
     * finish() and onDestroyView read it to decide whether to keep the engine and beauty state
     * instead of tearing them down.
     */
    private CreateLiveResponse cacheCreateResp;

    private SettingsReceiver settingsReceiver;
    /**
     * Chosen background, -1 until fillForm or the background-settings broadcast sets it. It is
     * then passed to createLive and to the settings and background dialogs.
     */
    private long backgroundId = -1L;
    private LiveRoomBackgroundSettingDialog backgroundDialog;
    private LiveCreateService liveManager;

    /**
     * Global receiver, registered at the end of initUi and removed in onDestroyView. The
     * backgroundDialog null check keeps a second background dialog from opening while one is up;
     * the dismiss listener clears that field again.
     */
    private final BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UPLOAD_CUSTOM_BACKGROUND".equals(intent.getAction()) && backgroundDialog == null) {
                // 上传自定义的背景
                showBackgroundSettingDialog(true, null);
            }
        }
    };
    /**
     * 名称输入限制
     */
    private final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Blank or whitespace-only text clears the cached name, so validateInputs reports
                // an empty title even if spaces are still in the box.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // 输入为空时, 清空缓存
                    inputData.createName = null;
                    return;
                }

                // The cache is only refreshed while the typed text is within the limit
                // and the text actually changed. The LengthFilter set in initViews normally keeps
                // input at 15 chars or fewer, so the over-length toast below is rarely reached.
                if (s.length() <= MAX_TITLE_LENGTH
                        && !TextUtils.equals(inputData.createName, s.toString())) {
                    // 没有超过限制的时候, 可以缓存
                    inputData.createName = s.toString().trim();
                }

                // The toast fires on every change while the text is over the cap, independent of
                // whether the cache was refreshed above.
                if (s.length() > MAX_TITLE_LENGTH) {
                    ToastUtil.showToast("亲，标题最多15个字哦~");
                }
            }
        }
    };

    /**
     * Cursor into the suggestion list of the current category. pickRandomName advances it before
     * reading, and changing the category does not reset it. A switch therefore continues from the
     * old position and wraps to 0 once it passes the end of the new list.
     */
    private int categoryIndex = 0;

    /**
     * Local-broadcast receiver, registered in initUi for both actions and unregistered in
     * onDestroyView. Each action reads its own extras and leaves the other's state alone.
     */
    private class SettingsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("bg_setting_broadcast_action".equals(intent.getAction())) {
                Log2.info(TAG, "收到背景设置页传来的action");
                // 封面
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String localCoverUrl = bundle.getString("intent_cover_path");
                    String dynamicBgUrl = bundle.getString("intent_dynamic_bg_url");
                    // Bundle.getLong yields 0 when the extra is missing, so backgroundId is
                    // overwritten even without a chosen id. The paths are then applied with the
                    // video path taking precedence.
                    backgroundId = bundle.getLong("intent_background_id");

                    applyBackgroundPaths(dynamicBgUrl, localCoverUrl);
                }
            } else if ("red_dot_broadcast_action".equals(intent.getAction())) {
                Log2.info(TAG, "收到红点点击传来的action");
                // 显示/隐藏红点
                viewModel.getRedDotVisible().setValue(intent.getBooleanExtra("intent_red_dot_value", true));
            }
        }
    }

    /**
     * Created in initUi before initViews, because initRedDot observes its LiveData during view
     * setup.
     */
    private RedDotViewModel viewModel;

    private PersonalLiveNew.LiveRecord lastRecord;
    private PersonalLiveNew.LiveRecord currentRecord;
    private PersonalLiveNew.LiveRecord noticeRecord;
    /**
     * Whether checkScheduledLive may prompt. newInstance stores true only when a notice record is
     * also supplied.
     */
    private boolean showNotice;
    /**
     * Set when the open-live notice dialog returns 1. The next onMyResume clears it and reopens
     * the dialog, and that dialog's success then starts the live.
     */
    private boolean pendingNotice = false;
    private Mp4BackgroundView mp4BgView;
    /**
     * Created in initUi before fillForm, which may already apply a record's background.
     * applyMp4Background returns at once while this is null.
     */
    private Mp4BackgroundHelper mp4Player;
    /**
     * One callback instance, reused for every initAvSdk call, including retries started from the
     * error dialog.
     */
    private AvInitCallback avInitCallback;
    private LinearLayout permissionLayout;
    private ImageView permissionCloseButton;
    private TextView cameraOkText;
    private TextView cameraNoText;
    private TextView micOkText;
    private TextView micNoText;
    private TextView rulesText;
    /**
     * Results of ContextCompat.checkSelfPermission. Both fields start at 0, which equals
     * PackageManager.PERMISSION_GRANTED, so an unchecked value reads as granted. On the audio page
     * cameraPermission is never checked and stays 0.
     */
    private int cameraPermission;
    private int micPermission;
    private CheckBox rulesCheckBox;
    private View rulesClickView;
    /**
     * 1 means hideToolbars hid a visible banner and showToolbars should restore it; -1 otherwise.
     * A banner closed with its close button is INVISIBLE without this mark, so showing the
     * toolbars again leaves it closed.
     */
    private int bannerHiddenState = -1;
    private BannerAdapter bannerAdapter;

    private SmallProgressDialog loadingDialog;
    private OpenLiveNoticeDialogFragment noticeDialog;

    private int bannerIndex;

    /**
     * Packs the values into the arguments Bundle that readArguments reads back. The exception is
     * notifyFansDisabled, which is written straight into isNotifyFans as its inverse and is not in
     * the arguments. The notice record and the show-notice flag go in together. If showNotice is
     * false or noticeRecord is null, the flag is stored as false and no record is put.
     */
    public static CreateXimaLiveFragment newInstance(int pageType, long roomId,
            PersonalLiveNew.LiveRecord lastRecord, PersonalLiveNew.LiveRecord noticeRecord, int auditStatus,
            boolean showNotice, boolean showAlert, boolean notifyFansDisabled,
            PersonalLiveNew.LiveRecord currentRecord, PersonalLiveNew.AnchorAgreementVo agreement,
            String celebrationIting, String sellUrl) {
        CreateXimaLiveFragment fragment = new CreateXimaLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("live_create_page_type", pageType);
        bundle.putLong("live_room_id", roomId);
        bundle.putInt("live_create_audit_status", auditStatus);
        if (lastRecord != null) {
            bundle.putParcelable("live_create_last_recordinfo", lastRecord);
        }
        if (currentRecord != null) {
            bundle.putParcelable("live_create_cur_recordinfo", currentRecord);
        }
        if (showNotice && noticeRecord != null) {
            bundle.putBoolean("live_create_show_notice", true);
            bundle.putParcelable("live_create_cur_notice", noticeRecord);
        } else {
            bundle.putBoolean("live_create_show_notice", false);
        }
        bundle.putBoolean("live_create_show_alert", showAlert);
        bundle.putString("live_create_anchor_celebration_iting", celebrationIting);
        bundle.putString("live_create_anchor_sell_url", sellUrl);
        if (agreement != null) {
            bundle.putParcelable("live_create_anchor_agreement", agreement);
        }
        fragment.isNotifyFans = !notifyFansDisabled;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Plays a video background with the static image as fallback. dynamicPath is dereferenced, so
     * it must be non-null; applyBackgroundPaths only passes a non-empty one.
     */
    private void applyMp4Background(String dynamicPath, String staticPath) {
        boolean hasValidPath;
        if (mp4Player == null) {
            return;
        }
        // A non-empty tag equal to dynamicPath means that video is already on screen, so playback
        // is not restarted.
        Object cached = mp4BgView.getTag(LiveViewIds.live_create_live_background_mp4);
        if (cached instanceof String && !TextUtils.isEmpty((String) cached) && dynamicPath.equals(cached)) {
            // 相同的路径不需要重新播放
            return;
        }

        // Sampled before play(), so the static placeholder is shown only when the video still has
        // to be fetched. Example: static "a.png" with an uncached video shows the image, which is
        // hidden on success; with a cached video no image is shown.
        boolean cachedBeforeSet = mp4Player.isCached(dynamicPath);

        hasValidPath = !TextUtils.isEmpty(staticPath) && !cachedBeforeSet;
        if (hasValidPath) {
            ViewUtils.showViews(pageBgView);
            ImageManager.getInstance(mActivity).displayImageDefault(pageBgView, staticPath, -1);
        }
        // On success the placeholder is hidden; on failure applyStaticBackground cancels the
        // request and shows staticPath instead.
        mp4Player.play(dynamicPath, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String s) {
                Log2.info(TAG, "mp4播放成功");
                ViewUtils.hideViews(pageBgView);
            }

            @Override
            public void onError(int code, String message) {
                Log2.warn(TAG, "mp4播放失败:" + message);
                applyStaticBackground(staticPath);
            }
        }, mp4BgView);
    }

    /**
     * Switches cameras only when the SDK is ready, then reads back what the engine actually did.
     * That value is stored in beautifyManager, so the saved setting follows the hardware even when
     * the switch did not happen.
     */
    private void setCameraFrontEnabled(boolean enabled) {
        if (isSdkReady()) {
            engine.enableCameraFront(enabled);
            boolean actual = engine.getCameraFrontEnabled();
            beautifyManager.setCameraFront(actual);

            // Mirroring is adjusted only when the engine reached the requested side: the front
            // camera turns preview mirroring on, the back camera turns it off.
            if (actual == enabled) {
                if (enabled) {
                    enablePreviewMirror(true);

                    // 切换到前置摄像头后重新应用素材
                    if (!firstResume && BeautifyManager.getInstance().getByteEffectTool() != null) {
                        BeautifyManager.getInstance().refreshMaterials();
                    }
                } else {
                    enablePreviewMirror(false);
                }
            }
        }
    }

    /**
     * Clearing the tag to an empty string matters. applyMp4Background skips only when the tag
     * equals the requested path, so a later video request after this fallback plays again.
     */
    private void applyStaticBackground(String staticPath) {
        if (mp4Player != null) {
            mp4Player.cancelRequest();
        }

        mp4BgView.setTag(LiveViewIds.live_create_live_background_mp4, "");
        ViewUtils.hideViews(mp4BgView);

        ViewUtils.showViews(pageBgView);
        ImageManager.getInstance(mActivity).displayImageDefault(pageBgView, staticPath, -1);
    }

    /**
     * Static class that holds the fragment through a SoftReference, so a pending SDK init does not
     * keep a strong reference to the page. Its UI work is skipped once the reference is cleared.
     */
    private static class AvInitCallback implements ResultCallback<Integer> {

        private final SoftReference<CreateXimaLiveFragment> fragmentRef;

        public AvInitCallback(CreateXimaLiveFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void onSuccess(@Nullable Integer integer) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                final CreateXimaLiveFragment fragment = fragmentRef.get();
                // Records the page's live type as the initialized SDK mode. Only the camera page
                // starts a preview, and it is deferred through doAfterAnimation.
                LiveSdkState.getInstance().setStatus(fragment.getLiveType());
                if (fragment.pageType == 2) {
                    fragment.doAfterAnimation(new ReadyListener() {
                        @Override
                        public void onReady() {
                            fragment.startLocalPreview();
                        }
                    });
                }
                // The trace label depends only on whether pageType is 1; every other type is
                // reported under the camera-page label.
                LiveTraceLogger.reportSuccess(fragment.pageType == 1 ? "音频直播开播页" : "视频直播开播页", integer);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // The global SDK state is released before the fragment check, so this happens even
            // when no fragment is left.
            LiveSdkState.getInstance().release();
            if (fragmentRef != null && fragmentRef.get() != null) {
                // The error dialog is shown through doAfterAnimation; its confirm button retries
                // fetchRoomInfo with this same callback.
                fragmentRef.get().doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        fragmentRef.get().showInitErrorDialog();
                    }
                });
                LiveTraceLogger.reportInitError(fragmentRef.get().pageType == 1 ? "音频直播开播页" : "视频直播开播页",
                        -3, errorCode, errorMsg);
                LiveXdcsReporter.postXdcsLog(TAG, "initAvService error, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
            }
        }
    }

    private void hideKeyboard(View v) {
        if (v != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showKeyboard(View v) {
        if (v != null && inputMethodManager != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(v, 1);
        }
    }

    /**
     * Reads back the engine's mirror state after the request and picks the video mirror mode from
     * that result, so the mode follows what the engine accepted. Example: enabled=true with the
     * engine reporting false gives mode 2.
     */
    private void enablePreviewMirror(boolean enabled) {
        if (engine == null) {
            return;
        }

        engine.enablePreviewMirror(enabled);
        if (engine.getPreviewMirrorEnabled()) {
            engine.setVideoMirrorMode(1);
        } else {
            engine.setVideoMirrorMode(2);
        }
    }

    @Override
    protected boolean darkStatusBar() {
        return false;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_fra_create_live;
    }

    @Override
    protected String getPageLogicName() {
        return "CreateLive";
    }

    @Override
    public void dispatch(Class<?> from, int paramId, Object... param) {
        // Handles a single message: paramId 1017 from DynamicMediaMultiPickFragment whose first
        // argument is a VideoMediaItem. That opens the background dialog with the video as a
        // non-custom choice. Other senders, ids, empty arguments and item types are ignored.
        if (param != null && param.length != 0 && paramId == 1017 && from == DynamicMediaMultiPickFragment.class) {
            Object firstElement = param[0];
            if (firstElement instanceof VideoMediaItem) {
                showBackgroundSettingDialog(false, (VideoMediaItem) firstElement);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before initUi builds the views.
        LiveEntryManager.getInstance().prepare();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // liveManager is created in initUi, so this must run after it. When permission is
        // required, both check helpers call back synchronously for page types 1 and 2. Granted
        // runs the startup steps (filter guide, notice prompt, room info, audio tags, cover id);
        // denied shows the permission panel with one row per permission.
        if (liveManager.needsPermission()) {
            checkPermissions(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        checkFilterGuide();
                        permissionLayout.setVisibility(View.GONE);
                        checkScheduledLive();
                        fetchRoomInfo();

                        // Only the audio page loads the category tags that pickRandomName reads.
                        if (pageType == 1) {
                            liveManager.loadCategoryTags();
                        }
                        if (coverView != null) {
                            coverView.setLiveId(currentRecordId);
                        }
                        return;
                    }

                    permissionLayout.setVisibility(View.VISIBLE);
                    updatePermissionViews();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
            return;
        }

        // The same startup steps are repeated in bindPermissionViews, so any change has to be made
        // in every copy.
        checkFilterGuide();
        checkScheduledLive();
        fetchRoomInfo();

        if (pageType == 1) {
            liveManager.loadCategoryTags();
        }
        if (coverView != null) {
            coverView.setLiveId(currentRecordId);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Logs a page-exit trace with host, page and room ids before the default back handling.
        new ZalviDorManager.TraceBuilder()
                .pageExit2(36592)
                .put("anchorId", "" + UserInfoManager.getUid2())
                .put("currPage", "liveRoomStart")
                .put("roomId", "" + roomId)
                .createTrace();
        return super.onBackPressed();
    }

    @Override
    public void finish() {
        // A response with an id above 0 means a live was created or joined. Then the engine stays
        // initialized and only this fragment's reference is dropped; otherwise the engine is
        // uninitialized and the global SDK state released. saveAndStart and the join path set
        // cacheCreateResp before launchLive calls this method, which is what keeps the engine
        // alive.
        boolean launched = cacheCreateResp != null && cacheCreateResp.id > 0L;
        if (engine != null) {
            if (!launched) {
                engine.unInit();
                LiveSdkState.getInstance().release();
            }
            engine = null;
        }
        super.finish();
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Order matters here. readArguments supplies pageType and roomId to everything after it,
        // and liveManager must exist before loadData. The view model and mp4 player must exist
        // before initViews and fillForm use them. fillForm runs before bindListeners, so its
        // setText does not reach nameWatcher; createName is set directly there instead.
        readArguments();

        beautifyManager = LiveBeautifyManager.getInstance();

        avInitCallback = new AvInitCallback(this);

        new ZalviDorManager.TraceBuilder()
                .pageView(36591, "liveRoomStart")
                .put("anchorId", "" + UserInfoManager.getUid2())
                .put("currPage", "liveRoomStart")
                .put("roomId", "" + roomId)
                .createTrace();

        // The controller is bound to this page and its type for permission needs, room info, SDK
        // init, tags, categories and the create and update calls.
        liveManager = new LiveCreateController(this, pageType);

        settingsReceiver = new SettingsReceiver();
        if (getContext() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("bg_setting_broadcast_action");
            intentFilter.addAction("red_dot_broadcast_action");
            LocalBroadcastHelper.getInstance(getContext()).registerReceiver(settingsReceiver, intentFilter);
        }

        viewModel = new ViewModelProvider(this).get(RedDotViewModel.class);
        // Loads the red-dot state that initRedDot observes during initViews.
        viewModel.refreshRedDot();

        mp4BgView = (Mp4BackgroundView) findViewById(LiveViewIds.live_mp4_bg);
        mp4BgView.setAlpha(0.8f);
        mp4Player = new Mp4BackgroundHelper();

        // Copied into the form once; pageType is only written in readArguments.
        inputData.createMediaType = pageType;
        initViews();
        updateLayoutForType(pageType);
        if (lastRecord != null) {
            // Prefills from the last record as the startup case (isAutoLive true), which also
            // paints that record's background.
            fillForm(lastRecord, true);
        }
        bindPermissionViews();
        bindListeners();
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // Paired with the unregister call at the start of onDestroyView.
        BroadcastUtil.registerReceiver("UPLOAD_CUSTOM_BACKGROUND", backgroundReceiver);
    }

    private void initViews() {
        // Binds views and sets their initial state. It must run before updateLayoutForType and
        // bindListeners, which use these references.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        pageRoot = (RelativeLayout) findViewById(LiveViewIds.live_page_create);
        pageBgView = (ImageView) findViewById(LiveViewIds.live_iv_page_bg);
        pageBgView.setAlpha(0.8f);

        closeButton = (ImageView) findViewById(LiveViewIds.live_btn_close_create);

        topicStatusLayout = findViewById(LiveViewIds.live_layout_topic_status);
        topicStatusText = findViewById(LiveViewIds.live_tv_topic_status);
        topicRejectText = findViewById(LiveViewIds.live_tv_topic_reject);
        topicTimeoutText = findViewById(LiveViewIds.live_tv_topic_timeout);

        editLayout = (RelativeLayout) findViewById(LiveViewIds.live_video_host_create_edit);

        coverView = (CoverView) findViewById(LiveViewIds.host_cover_view);
        nameEdit = (EditText) findViewById(LiveViewIds.live_et_live_name);
        categoryText = (TextView) findViewById(LiveViewIds.live_tv_select_live_type);
        editTopicText = (TextView) findViewById(LiveViewIds.live_tv_edit_live_topic);
        newVisionText = (TextView) findViewById(LiveViewIds.drabevan_new_vision_tv);
        topicIcon = (ImageView) findViewById(LiveViewIds.live_iv_topic);
        closeBannerButton = (ImageView) findViewById(LiveViewIds.live_iv_close_banner);
        bannerPager = (AutoScrollViewPager) findViewById(LiveViewIds.live_banner);
        closeBannerButton = (ImageView) findViewById(LiveViewIds.live_iv_close_banner);
        bannerIndicator = (CirclePageIndicator) findViewById(LiveViewIds.live_indicator_dot);
        rulesText = (TextView) findViewById(LiveViewIds.live_tv_compose_video_live_rule);
        rulesCheckBox = (CheckBox) findViewById(LiveViewIds.live_btn_select_follow_rules);
        rulesClickView = findViewById(LiveViewIds.live_btn_click_rules);
        // Reset before initRulesText restores the stored acceptance. bindListeners attaches
        // onRulesChecked only later, so neither call writes the preference back.
        rulesCheckBox.setChecked(false);

        startButton = (TextView) findViewById(LiveViewIds.live_btn_bottom_start_live);
        randomNameButton = (TextView) findViewById(LiveViewIds.live_btn_random_name);
        previewView = (FilterTextureView) findViewById(LiveViewIds.live_video_preview);

        toolsLayout = (LinearLayout) findViewById(LiveViewIds.live_ll_video_live_tools);

        switchCameraLayout = (LinearLayout) findViewById(LiveViewIds.live_ll_switch_camera);
        switchCameraButton = (ImageView) findViewById(LiveViewIds.live_btn_switch_camera);

        mirrorLayout = (LinearLayout) findViewById(LiveViewIds.live_ll_mirror);
        mirrorButton = (ImageView) findViewById(LiveViewIds.live_btn_mirror);

        beautifyLayout = (LinearLayout) findViewById(LiveViewIds.live_ll_beautify);
        beautifyButton = (ImageView) findViewById(LiveViewIds.live_btn_beautify);
        propsLayout = (LinearLayout) findViewById(LiveViewIds.live_ll_props);
        propsButton = (ImageView) findViewById(LiveViewIds.live_btn_props);

        settingLayout = (ViewGroup) findViewById(LiveViewIds.live_layout_setting);
        bannerLayout = (ViewGroup) findViewById(LiveViewIds.live_layout_banner);
        themeText = (TextView) findViewById(LiveViewIds.live_theme_tv);
        topMaskView = findViewById(LiveViewIds.live_create_top_mask);
        bottomMaskView = findViewById(LiveViewIds.live_create_bottom_mask);
        // TextView applies its InputFilters in setText too, so programmatic text such as a random
        // name is also cut to 15 characters.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});

        LoginInfoModelNew user = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        // The hint is the logged-in nickname plus a fixed suffix; without a nickname the string
        // resource is used.
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            nameEdit.setHint(user.getNickname() + "正在直播");
        } else {
            nameEdit.setHint(com.obratec.ting.android.live.common.R.string.live_create_host_title_edit_hint);
        }

        initRulesText();
        initRedDot();

        permissionLayout = (LinearLayout) findViewById(LiveViewIds.live_rl_check_permission);
        permissionCloseButton = (ImageView) findViewById(LiveViewIds.live_btn_permission_close);
        cameraOkText = (TextView) findViewById(LiveViewIds.live_tv_permission_camera_ok);
        cameraNoText = (TextView) findViewById(LiveViewIds.live_tv_permission_camera_no);
        micOkText = (TextView) findViewById(LiveViewIds.live_tv_permission_mic_ok);
        micNoText = (TextView) findViewById(LiveViewIds.live_tv_permission_mic_no);
        // The permission rows start hidden; updatePermissionViews reveals the relevant ones only
        // when loadData finds a missing permission.
        cameraOkText.setVisibility(View.GONE);
        cameraNoText.setVisibility(View.GONE);
        micOkText.setVisibility(View.GONE);
        micNoText.setVisibility(View.GONE);

        updateTopicStatus(auditStatus);

        permissionLayout.setVisibility(View.GONE);

        initBanner();
    }

    /**
     * 绑定控件事件
     */
    private void bindListeners() {
        // Every tool button first requires isInputAllowed and clears the title focus, which hides
        // the keyboard through the focus listener. It then has to pass ClickDebouncer before
        // acting. The settings entry skips both gates.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveSettingsDialog();
            }
        });
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputAllowed()) {
                    nameEdit.clearFocus();
                    if (ClickDebouncer.getInstance().onClick(v) && engine != null) {
                        // Flips relative to the engine's current side, then refreshes the icon,
                        // which shows the mirrored state only for the front camera with mirroring
                        // on.
                        boolean frontEnabled = engine.getCameraFrontEnabled();
                        setCameraFrontEnabled(!frontEnabled);
                        refreshMirrorIcon();
                    }
                }
            }
        });
        mirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputAllowed()) {
                    nameEdit.clearFocus();
                    if (ClickDebouncer.getInstance().onClick(v) && engine != null) {
                        // The back camera cannot mirror, so it gets a toast and nothing changes.
                        // Otherwise the toggle is saved to beautifyManager from the engine's
                        // resulting state, not from the requested one.
                        if (!engine.getCameraFrontEnabled()) {
                            ToastUtil.showToast("后置摄像头无法设置镜像");
                            return;
                        }
                        boolean mirrorEnabled = engine.getPreviewMirrorEnabled();
                        enablePreviewMirror(!mirrorEnabled);
                        beautifyManager.setCameraMirror(engine.getPreviewMirrorEnabled());
                        refreshMirrorIcon();
                    }
                }
            }
        });
        beautifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputAllowed()) {
                    nameEdit.clearFocus();
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        openBeautifyDialog();
                    }
                }
            }
        });
        propsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputAllowed()) {
                    nameEdit.clearFocus();
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        openStickerDialog();
                    }
                }
            }
        });
        categoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputAllowed()) {
                    nameEdit.clearFocus();
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        loadCategoryList();
                    }
                }
            }
        });
        // Focus drives the keyboard: gaining focus shows it and losing focus hides it. The
        // clearFocus calls in the click handlers therefore also dismiss it.
        nameEdit.addTextChangedListener(nameWatcher);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(nameEdit);
                    return;
                }
                hideKeyboard(nameEdit);
            }
        });
        nameEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key-down is consumed, so no line break is inserted and the keyboard is
                // hidden; key-up and all other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        hideKeyboard(nameEdit);
                    }
                    return true;
                }
                return false;
            }
        });
        rulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputAllowed()) {
                    nameEdit.clearFocus();
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        openWebProtocol();
                    }
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputAllowed()) {
                    nameEdit.clearFocus();
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        finish();
                    }
                }
            }
        });
        // Method references for the remaining controls; four topic entry points share
        // onTopicEntryClick.
        rulesCheckBox.setOnCheckedChangeListener(this::onRulesChecked);
        rulesClickView.setOnClickListener(this::onRulesClick);
        previewView.setOnClickListener(this::onPreviewClick);
        editTopicText.setOnClickListener(this::onTopicEntryClick);
        newVisionText.setOnClickListener(this::onTopicEntryClick);
        topicIcon.setOnClickListener(this::onTopicEntryClick);
        topicStatusLayout.setOnClickListener(this::onTopicEntryClick);
        randomNameButton.setOnClickListener(this::onRandomNameClick);
        startButton.setOnClickListener(this::onStartLiveClick);
        coverView.setOnCoverView(this);
        // Registers for material results that arrive in onMaterialResult; onDestroyView removes
        // the registration.
        LiveBeautifyManager.getInstance().addListener(this);
    }

    /**
     * 更新关键词审核状态提示
     *
     * @param auditStatus 审核状态
     */
    private void updateTopicStatus(int auditStatus) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("测试新版提示-", " updateTopicStatus-auditStatus:" + auditStatus);
        // Any status except 1, including the -1 default, marks the new-feature intro as seen, so
        // onTopicEntryClick then goes straight to the topic dialog. Status 1 leaves that mark as
        // it was.
        if (auditStatus != 1) {
            LiveAnnouncementNewFeatureDialog.markNewFeatureShown();
        }
        // 0 shows the pending text, 2 the rejection text and 3 the timeout text, each inside the
        // visible status layout. 1 hides the whole block, and other values leave the views as they
        // were.
        switch (auditStatus) {
            case 0:
                topicStatusLayout.setVisibility(View.VISIBLE);
                topicStatusText.setVisibility(View.VISIBLE);
                topicRejectText.setVisibility(View.GONE);
                topicTimeoutText.setVisibility(View.GONE);
                break;
            case 1:
                topicStatusLayout.setVisibility(View.GONE);
                topicStatusText.setVisibility(View.GONE);
                topicRejectText.setVisibility(View.GONE);
                topicTimeoutText.setVisibility(View.GONE);
                break;
            case 2:
                // 拒绝审批
                topicStatusLayout.setVisibility(View.VISIBLE);
                topicStatusText.setVisibility(View.GONE);
                topicRejectText.setVisibility(View.VISIBLE);
                topicTimeoutText.setVisibility(View.GONE);
                break;
            case 3:
                topicStatusLayout.setVisibility(View.VISIBLE);
                topicStatusText.setVisibility(View.GONE);
                topicRejectText.setVisibility(View.GONE);
                topicTimeoutText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 服务协议文本
     */
    private void initRulesText() {
        // The agreement sentence is 14 characters long. The first six get the tip color (light
        // gray in dark mode, white otherwise), and characters 6 to 13 get the orange color for the
        // bracketed part.
        ForegroundColorSpan protocolColor = new ForegroundColorSpan(getResourcesSafe().getColor(ColorResources.live_orange_f86442));
        ForegroundColorSpan tipsColor = new ForegroundColorSpan(getResourcesSafe()
                .getColor(BaseFragmentActivity.sIsDarkMode ? HostColorIds.host_color_cfcfcf : HostColorIds.white));

        SpannableString s = new SpannableString("已阅读并同意《直播服务协议》");
        s.setSpan(tipsColor, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(protocolColor, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rulesText.setText(s);
        // Restores the stored acceptance. The form flag is set by hand because the checkbox
        // listener is not attached yet.
        boolean accepted = SharedPreferencesUtil.getInstance(mContext)
                .getBoolean("create_live_accept_rules", false);
        rulesCheckBox.setChecked(accepted);
        inputData.createIsAcceptRules = accepted;
    }

    /**
     * 轮播
     */
    private void initBanner() {
        // Builds a looping, auto-scrolling pager that swaps every 5000 ms over the shared banners
        // list, then asks the server for banners. Until the response arrives the indicator count
        // is 0.
        closeBannerButton.setOnClickListener(this::onBannerCloseClick);

        bannerAdapter = new BannerAdapter(mActivity, bannerPager, this, banners);
        bannerPager.setEnableAutoScroll(true);
        bannerPager.setLoopPagerAdapter(bannerAdapter);
        bannerPager.setSwapDuration(5000);
        bannerIndicator.setPagerRealCount(banners.size());
        bannerIndicator.setViewPager(bannerPager);
        bannerIndicator.setCircle(true);
        bannerAdapter.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Requests banner type 4 for any non-audio page and 1 for the audio page.
        LiveRoomApi.getCreateLiveBanners(pageType != 1 ? 4 : 1, new ResultCallback<List<CreateLiveBanner>>() {
            @Override
            public void onSuccess(@Nullable List<CreateLiveBanner> banners) {
                // An empty list or an error hides the whole banner block. Otherwise the list is
                // replaced in place, the indicator count is updated and the adapter notified.
                if (banners == null || banners.isEmpty()) {
                    bannerLayout.setVisibility(View.GONE);
                    return;
                }

                bannerLayout.setVisibility(View.VISIBLE);

                CreateXimaLiveFragment.this.banners.clear();
                CreateXimaLiveFragment.this.banners.addAll(banners);
                bannerIndicator.setPagerRealCount(CreateXimaLiveFragment.this.banners.size());
                bannerAdapter.notifyDataChanged();

                // A single banner hides the indicator dots but keeps their space (INVISIBLE).
                if (CreateXimaLiveFragment.this.banners.size() <= 1) {
                    bannerIndicator.setVisibility(View.INVISIBLE);
                } else {
                    bannerIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String error) {
                bannerLayout.setVisibility(View.GONE);
            }
        });
        bannerPager.setPagerItemClickListener(this::onBannerItemClick);
    }

    private void onBannerItemClick(int position, AutoScrollViewPager.PagerItem pagerItem, View view) {
        // Guards the position against the list size, then uses the pager position directly as the
        // list index. The trace reports it 1-based, so position 0 is sent as "1". getActivity() is
        // cast to MainActivity.
        if (banners.size() > position) {
            LiveWebUtil.openLiveWebPage((MainActivity) getActivity(), banners.get(position).getTargetUrl(), false);
            new ZalviDorManager.TraceBuilder()
                    .click(39297)
                    .put("activityId", "" + banners.get(position).getId())
                    .put("position", "" + (position + 1))
                    .put("currPage", "liveRoomStart")
                    .put("anchorId", "" + UserInfoManager.getUid2())
                    .put("url", banners.get(position).getTargetUrl())
                    .createTrace();
        }
    }

    /**
     * 获取推流配置并初始化音视频SDK
     */
    private void fetchRoomInfo() {
        // Requests the room's push configuration and initializes the SDK with it; the init result
        // arrives in avInitCallback. A null response ends here without creating an engine.
        liveManager.requestRoomInfo(new ResultCallback<ZegoRoomInfo>() {
            @Override
            public void onSuccess(@Nullable ZegoRoomInfo zegoRoomInfo) {
                if (zegoRoomInfo == null) {
                    return;
                }

                // The sign-key bytes become a String through ISO-8859-1, which maps each byte to
                // exactly one char, so the byte count and values carry over one-to-one.
                engine = liveManager.initAvSdk(zegoRoomInfo.getAppIdStr(),
                        new String(zegoRoomInfo.getSignKey(), Charset.forName("ISO-8859-1")),
                        pageType,
                        avInitCallback);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the global SDK state is released and the retry dialog is shown after
                // doAfterAnimation; its confirm calls this method again.
                LiveSdkState.getInstance().release();
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        showInitErrorDialog();
                    }
                });
                LiveTraceLogger.reportError(pageType == 1 ? "音频直播开播页" : "视频直播开播页", code, message);
                LiveXdcsReporter.postXdcsLog(TAG, "getPersonLivePushAppKey error, errorCode = " + code + ", errorMsg = " + message);
            }
        });
    }

    /**
     * Gate for every user edit: page 1 needs the microphone, page 2 needs camera and microphone,
     * and any other page type is always refused.
     */
    private boolean isInputAllowed() {
        if (pageType == 1) {
            return micPermission == PackageManager.PERMISSION_GRANTED;
        }
        return pageType == 2
                && cameraPermission == PackageManager.PERMISSION_GRANTED
                && micPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null engine or any status other than INIT_DONE counts as not ready.
     */
    private boolean isSdkReady() {
        if (engine == null) {
            return false;
        }

        return engine.getInitStatus() == SDKInitStatus.INIT_DONE;
    }

    /**
     * 服务条款勾选
     */
    private void onRulesChecked(CompoundButton buttonView, boolean isChecked) {
        // Each change is persisted, so initRulesText restores it on the next visit;
        // rulesClickView's toggle also ends up here.
        inputData.createIsAcceptRules = isChecked;
        SharedPreferencesUtil.getInstance(mContext)
                .saveBoolean("create_live_accept_rules", inputData.createIsAcceptRules);
    }

    /**
     * A separate tap target that toggles the checkbox, which then fires onRulesChecked to store
     * the new state.
     */
    private void onRulesClick(View view) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            if (rulesCheckBox != null) {
                rulesCheckBox.toggle();
            }
        }
    }

    /**
     * 关闭轮播
     */
    private void onBannerCloseClick(View view) {
        // INVISIBLE keeps the banner's space. bannerHiddenState is not touched, so showToolbars
        // does not bring the banner back.
        bannerLayout.setVisibility(View.INVISIBLE);
        new ZalviDorManager.TraceBuilder()
                .click(39304)
                .put("currPage", "liveRoomStart")
                .put("anchorId", "" + UserInfoManager.getUid2())
                .createTrace();
    }

    /**
     * 关键词选中
     *
     * @param topic 关键词
     * @param tagId 标签ID
     */
    private void onTopicSelected(String topic, Long tagId) {
        inputData.createTopic = topic;
        // A null tag id is stored as 0.
        inputData.tagId = (tagId == null) ? 0L : tagId;
    }

    /**
     * 通知粉丝
     */
    private void onNotifyFansChanged(CompoundButton buttonView, boolean isChecked) {
        // The settings dialog's first switch writes straight into the form. The second goes
        // through updateNotifyFans, which needs a server round trip.
        inputData.createIsNotifyFans = isChecked;
    }

    private void onSettingToggled(CompoundButton buttonView, boolean isChecked) {
        updateNotifyFans(isChecked);
    }

    /**
     * 背景弹窗隐藏
     */
    private void onBackgroundDialogDismiss(DialogInterface dialogInterface) {
        backgroundDialog = null;
    }

    @Override
    public void onToolbarVisibilityChanged(boolean visible) {
        // visible=true hides the page's edit area, banner and close button; false restores them.
        if (visible) {
            hideToolbars();
        } else {
            showToolbars();
        }
    }

    @Override
    public int getLiveType() {
        return pageType;
    }

    private void updateNotifyFans(boolean isChecked) {
        // Sends the inverted flag with the room id, and isNotifyFans is updated only on success.
        // On failure the dialog's switch is reset to the last accepted value and the server
        // message is shown. Example: stored true, user turns it off, the request fails, and the
        // switch goes back on.
        LiveRoomApi.getRoomCategoryList(!isChecked, roomId, new ResultCallback<LiveCategoryListM>() {
            @Override
            public void onSuccess(@Nullable LiveCategoryListM liveCategoryList) {
                isNotifyFans = isChecked;
            }

            @Override
            public void onError(int code, String message) {
                settingDialog.setLookOtherEnabled(isNotifyFans);
                ToastManager2.showBasic(message);
            }
        });
    }

    @Override
    public boolean isCoverEditable() {
        // Cover picking uses the same permission gate as the other edits, and clears the title
        // focus before the picker opens.
        if (!isInputAllowed()) {
            return false;
        }
        if (nameEdit != null) {
            nameEdit.clearFocus();
        }
        return true;
    }

    @Override
    public void onCoverSelected(String coverPath, long coverId) {
        // validateInputs checks the cover path; the id travels with it in the form.
        inputData.createCoverPath = coverPath;
        inputData.createCoverId = coverId;
    }

    @Override
    public void onMaterialResult(@NonNull String typeTag, MaterialInfo materialInfo) {
        // Only sticker results change anything here: the props button then shows the chosen
        // sticker's cover.
        if (canUpdateUi() && "STICKER".equals(typeTag)) {
            updatePropsIcon();
        }
    }

    private void showToolbars() {
        if (!canUpdateUi()) {
            return;
        }

        if (editLayout.getVisibility() != View.VISIBLE) {
            editLayout.setVisibility(View.VISIBLE);
        }
        // The banner comes back only when hideToolbars hid it, and the mark is then reset.
        if (bannerLayout.getVisibility() != View.VISIBLE && bannerHiddenState == 1) {
            bannerHiddenState = -1;
            bannerLayout.setVisibility(View.VISIBLE);
        }

        if (closeButton.getVisibility() != View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideToolbars() {
        if (!canUpdateUi()) {
            return;
        }

        if (editLayout.getVisibility() == View.VISIBLE) {
            editLayout.setVisibility(View.INVISIBLE);
        }
        // Only a banner that is visible at this moment gets the mark, so a banner already closed
        // by the user stays closed later.
        if (bannerLayout.getVisibility() == View.VISIBLE) {
            // 记录轮播被隐藏, 以便恢复
            bannerHiddenState = 1;
            bannerLayout.setVisibility(View.INVISIBLE);
        }

        if (closeButton.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    private void releaseBeautify() {
        // Saving the beauty settings is the only release step. It runs on pause and teardown of
        // the camera page and before a camera live is launched.
        beautifyManager.saveSetting();
    }

    /**
     * 红点初始化
     */
    private void initRedDot() {
        // Only the audio page shows the settings red dot, driven by the view model, which initUi
        // refreshes and the red-dot broadcast updates. Other page types hide it for good.
        View redDotView = findViewById(LiveViewIds.live_create_live_setting_red_dot);
        if (pageType != 1) {
            redDotView.setVisibility(View.GONE);
            return;
        }

        viewModel.getRedDotVisible().observe(this, redDotVisible -> redDotView.setVisibility(redDotVisible ? View.VISIBLE : View.GONE));
    }

    /**
     * 选取标题
     */
    private void pickRandomName() {
        // Cycles through server-provided suggestions keyed by the category id as a string. A
        // category with no list falls back to the "-1" list. Nothing happens if the tags are not
        // loaded or both lists are empty.
        Map<String, List<String>> data = liveManager.getCategoryTags();
        if (data == null) {
            return;
        }

        String categoryId = String.valueOf(inputData.createCategoryId);
        List<String> names = data.get(categoryId);

        Logger.d(TAG, "categoryId = " + categoryId);

        if (CommonUtils.isCollectionEmpty(names)) {
            names = data.get("-1");
            Logger.d(TAG, "该分类不存在或没有数据");
        }

        if (CommonUtils.isCollectionEmpty(names)) {
            return;
        }

        // The index advances before reading. With three names the first tap picks index 1, then 2,
        // then it wraps to 0.
        categoryIndex += 1;
        if (categoryIndex >= names.size()) {
            // 从头开始
            categoryIndex = 0;
        }
        String randomName = names.get(categoryIndex);
        // setText goes through the 15-character filter, so a longer suggestion is cut. The caret
        // is moved to the end only when the suggestion fits, because a longer original length
        // would lie past the end of the cut text.
        nameEdit.setText(randomName);
        if (randomName.length() <= MAX_TITLE_LENGTH) {
            nameEdit.setSelection(randomName.length());
        }

        // Read back from the box, so the form holds the filtered text that is actually shown.
        inputData.createName = nameEdit.getText().toString();
    }

    /**
     * 权限提示视图事件
     */
    private void bindPermissionViews() {
        // Leaving the panel requires camera and microphone to be granted; otherwise the page
        // closes. On the audio page cameraPermission keeps its initial 0 (PERMISSION_GRANTED), so
        // there the microphone alone decides.
        permissionCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                if (cameraPermission != PackageManager.PERMISSION_GRANTED || micPermission != PackageManager.PERMISSION_GRANTED) {
                    // 直接关闭当前页面
                    finish();
                    return;
                }

                // The same startup steps as in loadData.
                permissionLayout.setVisibility(View.GONE);
                checkFilterGuide();
                checkScheduledLive();
                fetchRoomInfo();

                if (pageType == 1) {
                    liveManager.loadCategoryTags();
                }
                if (coverView != null) {
                    coverView.setLiveId(currentRecordId);
                }
            }
        });

        cameraNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                // Requests the camera permission. Once it is granted, the panel closes and startup
                // runs only if the microphone is also granted; otherwise the panel stays for the
                // other row. A denial shows a toast and closes the page.
                checkPermission(
                        new HashMap<String, Integer>() {{
                            put("android.permission.CAMERA",
                                    com.obratec.ting.android.host.R.string.host_permission_exception_capture);
                        }},
                        new IMainFunctionAction.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                cameraPermission = PackageManager.PERMISSION_GRANTED;
                                cameraOkText.setVisibility(View.VISIBLE);
                                cameraNoText.setVisibility(View.GONE);
                                if (micPermission == PackageManager.PERMISSION_GRANTED) {
                                    permissionLayout.setVisibility(View.GONE);
                                    checkFilterGuide();
                                    checkScheduledLive();
                                    fetchRoomInfo();
                                    if (pageType == 1) {
                                        liveManager.loadCategoryTags();
                                    }
                                    if (coverView != null) {
                                        coverView.setLiveId(currentRecordId);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(Map<String, Integer> deniedPermissions) {
                                ToastUtil.showToast("获取权限失败");
                                finish();
                            }
                        }
                );
            }
        });

        micNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                // Microphone counterpart of the camera row; a denial closes the page without a
                // toast. On the audio page the camera check passes through its initial 0 value.
                checkPermission(
                        new HashMap<String, Integer>() {{
                            put("android.permission.RECORD_AUDIO",
                                    com.obratec.ting.android.host.R.string.host_permission_exception_capture);
                        }},
                        new IMainFunctionAction.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                micPermission = PackageManager.PERMISSION_GRANTED;
                                micOkText.setVisibility(View.VISIBLE);
                                micNoText.setVisibility(View.GONE);
                                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                                    permissionLayout.setVisibility(View.GONE);
                                    checkFilterGuide();
                                    checkScheduledLive();
                                    fetchRoomInfo();
                                    if (pageType == 1) {
                                        liveManager.loadCategoryTags();
                                    }
                                    if (coverView != null) {
                                        coverView.setLiveId(currentRecordId);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(Map<String, Integer> deniedPermissions) {
                                finish();
                            }
                        }
                );
            }
        });

    }

    private void onPreviewClick(View view) {
        // A tap on the preview only drops the title focus and the keyboard.
        if (isInputAllowed() == false) {
            return;
        }

        nameEdit.clearFocus();
        hideKeyboard(nameEdit);
    }

    /**
     * 选取标题
     */
    private void onRandomNameClick(View view) {
        // Uses the same gate as the other edits; the suggestion replaces whatever title was typed.
        if (isInputAllowed() == false) {
            return;
        }

        nameEdit.clearFocus();
        pickRandomName();
    }

    /**
     * 开播
     */
    private void onStartLiveClick(View view) {
        // The checks run in a fixed order: permission, debounce, form validation, network
        // presence, then either the notice dialog when showAlert is set or the create call.
        if (!isInputAllowed()) {
            return;
        }
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return;
        }
        nameEdit.clearFocus();
        if (validateInputs() == false) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(mContext.getApplicationContext())) {
            ToastUtil.showToast("当前处于无网络状态，请检查网络连接状态");
            return;
        }
        // Any network type other than 1 gets a long warning toast, but the start continues.
        if (NetworkUtils2.getNetworkType(mContext.getApplicationContext()) != 1) {
            ToastUtil.showLong("当前属于非wifi环境，开播时请注意流量使用情况");
        }
        if (showAlert) {
            showOpenLiveNotice(new IntegerCallback(this));
            return;
        }

        // With a scheduled record in use, that record is updated before the live is created.
        if (useLastRecord) {
            submitLiveRequest();
        } else {
            createLiveRequest(false);
        }
    }

    /**
     * 使用预告信息更新后开播
     */
    private void submitLiveRequest() {
        // Updates the scheduled record with the form, then creates the live.
        liveManager.updateLive(noticeRecord,
                inputData,
                new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(@Nullable Integer info) {
                        createLiveRequest(false);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Codes 2915 and 3003 drop the scheduled record and create a fresh live
                        // instead. Other errors stop with the server message, or a default text
                        // when the message is empty.
                        if (code == 2915 || code == 3003) {
                            useLastRecord = false;
                            createLiveRequest(false);
                            return;
                        }
                        ToastUtil.showToast(TextUtils.isEmpty(message) ? "服务异常，请稍后重试～" : message);
                    }
                });
    }

    /**
     * 直播预告提醒
     */
    private void checkScheduledLive() {
        // Prompts only when a notice was passed in with a positive id and an activity is attached.
        if (!showNotice || noticeRecord == null || getActivity() == null || noticeRecord.id <= 0) {
            return;
        }
        // Compares the scheduled start with the time of this call, not of the dialog, and chooses
        // between the past-due message and the under-30-minutes message.
        final boolean isPassing = noticeRecord.startAt < System.currentTimeMillis();
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                LiveCommonUtils2.showConfirmDialog(getActivity(),
                        "直播预告提醒",
                        isPassing ? "已经超过预告的开播时间，\n是否使用预告信息直播？" : "距离预告的开播时间不足30分钟，\n是否使用预告信息直播？",
                        "使用",
                        "不使用",
                        new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(@Nullable Boolean accepted) {
                                // Accepting fills the form from the notice (keeping its tag id),
                                // switches starting to the update path and points the cover at the
                                // notice record. Declining or a dialog error keeps starting a
                                // fresh live.
                                if (accepted != null && accepted) {
                                    fillForm(noticeRecord, false);
                                    useLastRecord = true;
                                    currentRecordId = noticeRecord.id;

                                    if (coverView != null) {
                                        coverView.setLiveId(currentRecordId);
                                    }
                                } else {
                                    useLastRecord = false;
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                useLastRecord = false;
                            }
                        });
            }
        });
    }

    /**
     * Reuses one dialog. A showing one only gets its message replaced, a hidden one is shown
     * again, and a new one is built only when an activity is attached. Hiding does nothing unless
     * the dialog is showing.
     */
    private void toggleLoadingDialog(boolean showed, String message) {
        if (showed) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.setMessage(message);
                    return;
                }
                loadingDialog.setMessage(message);
                loadingDialog.show();
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                loadingDialog = new SmallProgressDialog(activity);
                loadingDialog.setMessage(message);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private Runnable hideGuideTask;

    private void checkFilterGuide() {
        // A one-time guide for the camera page. The stored flag is cleared before the ViewStub is
        // inflated, so a second call can never inflate it again.
        if (MmkvUtil.getDefaultStore().getBoolean("LIVE_KEY_SWITCH_FILTER_GUIDE", true) && canUpdateUi() && pageType == 2) {
            MmkvUtil.getDefaultStore().putBoolean("LIVE_KEY_SWITCH_FILTER_GUIDE", false);
            ViewStub filterViewStub = (ViewStub) findViewById(LiveViewIds.live_switch_filter);
            filterViewStub.inflate();
            filterGuideImage = (ImageView) findViewById(LiveViewIds.live_filter_guide_iv);
            ViewUtils.setWebpForImage(mContext, filterGuideImage, "webp/live_host_filter_guide.webp");
            hideGuideTask = new Runnable() {
                @Override
                public void run() {
                    ViewUtils.hideViews(filterGuideImage);
                }
            };
            // The image hides after 3500 ms. hideGuideTask is kept so onDestroyView can cancel it,
            // and choosing a filter hides the guide sooner.
            TaskScheduler.mainHandler().postDelayed(hideGuideTask, 3500L);
        }
    }

    private void showInitErrorDialog() {
        if (!canUpdateUi() || getActivity() == null) {
            return;
        }

        // Built once and reused across failures: confirm retries fetchRoomInfo, cancel closes the
        // page, and taps outside do nothing.
        if (errorDialog == null) {
            errorDialog = new ErrorDialog(getActivity(), "", new ErrorDialog.ActionListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    fetchRoomInfo();
                }
            });
            errorDialog.setMessage("服务初始化失败，请重试");
            errorDialog.setCanceledOnTouchOutside(false);
        }
        errorDialog.show();
    }

    private void checkPermissions(ResultCallback<Boolean> callback) {
        // Page type 1 checks only the microphone and type 2 checks camera and microphone; for
        // other types the callback is never called.
        if (pageType == 1) {
            checkAudioPermission(callback);
            return;
        }
        if (pageType == 2) {
            checkCameraAndAudio(callback);
        }
    }

    private void checkAudioPermission(ResultCallback<Boolean> callback) {
        // With no activity attached the check reports true without touching micPermission.
        if (getActivity() == null) {
            callback.onSuccess(true);
            return;
        }

        // Stored so that isInputAllowed and the permission panel can read it later.
        micPermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO");
        callback.onSuccess(micPermission == PackageManager.PERMISSION_GRANTED);
    }

    private void checkCameraAndAudio(final ResultCallback<Boolean> callback) {
        if (getActivity() == null) {
            callback.onSuccess(true);
            return;
        }

        micPermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO");
        cameraPermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA");
        // Both must be granted for true. The fields are kept so updatePermissionViews can show
        // which one is missing.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED
                && micPermission == PackageManager.PERMISSION_GRANTED) {
            callback.onSuccess(true);
        } else {
            callback.onSuccess(false);
        }
    }

    /**
     * 使用开播记录填充表单
     */
    private void fillForm(@NonNull PersonalLiveNew.LiveRecord record, boolean isAutoLive) {
        // Copies a record into the form. The name is copied only when it is non-empty, and the
        // category only when its id is above 0 and it has a name.
        boolean hasName = !TextUtils.isEmpty(record.name);
        if (hasName) {
            nameEdit.setText(record.name);
            inputData.createName = record.name;
        }
        if (record.categoryId > 0
                && !TextUtils.isEmpty(record.categoryName)) {
            inputData.createCategoryId = record.categoryId;
            categoryText.setText(record.categoryName);
        }
        // The notify flag, the topic and backgroundId are always overwritten, even with empty
        // values.
        inputData.createIsNotifyFans = record.notifyFans;
        // The startup case (isAutoLive) sets the tag id to 0 and also paints the record's
        // background. The scheduled-notice case keeps the record's tag id and leaves the current
        // background on screen.
        if (isAutoLive) {
            inputData.createTopic = record.description;
            inputData.tagId = 0;
        } else {
            inputData.createTopic = record.description;
            inputData.tagId = record.tagId;
        }
        backgroundId = record.backgroundId;
        if (isAutoLive) {
            applyBackgroundPaths(record.dynamicPath, record.backgroundPath);
        }
    }

    /**
     * 镜像
     */
    private void refreshMirrorIcon() {
        // Before the SDK is ready the icon shows the mirrored state by default; after that, only
        // the front camera with mirroring on shows it.
        if (!isSdkReady()) {
            mirrorButton.setImageResource(DrawableIds.live_video_create_mirror_ok);
            return;
        }

        boolean frontEnabled = engine.getCameraFrontEnabled();
        boolean mirrorEnabled = engine.getPreviewMirrorEnabled();
        if (frontEnabled && mirrorEnabled) {
            mirrorButton.setImageResource(DrawableIds.live_video_create_mirror_ok);
        } else {
            mirrorButton.setImageResource(DrawableIds.live_video_create_mirror_no);
        }
    }

    /**
     * isProtocolAccepted is true only on the retry from the existing-live dialog's finish action;
     * the notify-only flag is set only from the traffic-card dialog.
     */
    private void createLiveRequest(boolean isProtocolAccepted) {
        doCreateLive(isProtocolAccepted, false);
    }

    private void doCreateLive(boolean isProtocolAccepted, boolean isNotifyOnly) {
        if (isCreating) {
            return;
        }
        // Cleared in both callbacks before anything else, so dialogs opened from the result can
        // start a new request.
        isCreating = true;

        toggleLoadingDialog(true, "正在创建直播...");
        liveManager.createLive(pageType,
                inputData,
                isProtocolAccepted,
                useLastRecord,
                backgroundId,
                isNotifyOnly,
                new ResultCallback<CreateLiveResponse>() {
                    @Override
                    public void onSuccess(@Nullable final CreateLiveResponse info) {
                        isCreating = false;
                        toggleLoadingDialog(false, "");
                        // A null response counts as a failure; the page stays open for another
                        // try.
                        if (info == null) {
                            ToastUtil.showToast("直播服务异常，创建直播失败！");
                            return;
                        }

                        // A traffic-card prompt stops here. Choosing to continue calls
                        // doCreateLive again with isNotifyOnly true.
                        if (info.isPhotoWithTrafficCardExpired()) {
                            // 流量卡相关提示
                            showTrafficCardDialog(info.getPhotoWithTrafficCardPrompts(),
                                    info.getPhotoHomeH5Url(),
                                    isProtocolAccepted);
                            return;
                        }

                        // An id above 0 means success; any other id is a failure.
                        if (info.id > 0) {
                            // Without a running live the response is cached and the room opens.
                            // With one, the host either joins it (confirm) or repeats the create
                            // with isProtocolAccepted true (finish).
                            if (!info.existLivingFlag) {
                                cacheCreateResp = info;
                                saveAndStart(pageType, info.id, info.roomId);
                            } else {
                                // 已有正在进行的直播
                                final GoLivingDialogFragment dialogFragment = GoLivingDialogFragment.newInstance(mActivity, info.id, info.roomId, 1, info.mediaType, false);
                                dialogFragment.setActionListener(new GoLivingDialogFragment.OnLiveActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Cached before launchLive for the same reason as in
                                        // saveAndStart: finish() then keeps the engine.
                                        cacheCreateResp = info;
                                        launchLive(info.mediaType, info.id, info.roomId);
                                    }

                                    @Override
                                    public void onFinish() {
                                        createLiveRequest(true);
                                    }

                                });
                                // Shown through MainActivity's fragment manager, so the host
                                // activity must be a MainActivity.
                                dialogFragment.show(((MainActivity) mActivity).getSupportFragmentManager(), "GoLivingDialogFragment");
                            }
                        } else {
                            ToastUtil.showToast("服务异常，创建直播失败！");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        isCreating = false;
                        toggleLoadingDialog(false, "");
                        // 4072 opens the background-replacement prompt. Other codes show the
                        // message followed by the code, e.g. message "busy" with code 500 gives
                        // "busy(500)".
                        if (4072 == code) {
                            presentLiveError();
                        } else {
                            ToastUtil.showToast(String.format(Locale.getDefault(), "%s(%d)", message, code));
                        }
                    }
                });
    }

    /**
     * 缓存开播结果后进入直播间
     *
     * @param liveType       直播类型
     * @param liveId         直播记录ID
     * @param zegoRoomInfoId 房间ID
     */
    private void saveAndStart(final int liveType, final long liveId, final long zegoRoomInfoId) {
        // Fills cacheCreateResp before launchLive, because launchLive calls finish(), which keeps
        // the engine only when the cached id is positive. The object is created here for callers
        // without a cached response.
        if (cacheCreateResp == null) {
            cacheCreateResp = new CreateLiveResponse();
        }

        cacheCreateResp.mediaType = liveType;
        cacheCreateResp.id = liveId;
        cacheCreateResp.roomId = zegoRoomInfoId;

        launchLive(liveType, liveId, zegoRoomInfoId);
    }

    /**
     * Stops the preview and finishes this page first, then opens the host room by type. Routing
     * exceptions are only printed, and types other than 1 or 2 open nothing.
     */
    private void launchLive(int liveType, long liveId, long zegoRoomInfoId) {
        if (engine != null) {
            engine.stopLocalPreview();
        }

        finish();

        if (liveType == 1) {
            try {
                LiveRouter.getNewAnchorAction().startHostLive(1, this, liveId, zegoRoomInfoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (liveType == 2) {
            try {
                // The camera type saves its beauty settings and removes existing room fragments
                // before the host room opens.
                releaseBeautify();
                LiveRoomFragmentUtil.removeRoomFragments((MainActivity) getActivity(), 10002);
                LiveRouter.getNewAnchorAction().startHostLive(2, this, liveId, zegoRoomInfoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 服务协议页面
     */
    private void openWebProtocol() {
        // Opens the live service agreement URL in the in-app web page with a title bar.
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", LiveUrls.sharedInstance().agreementUrl());
        bundle.putBoolean("show_title", true);
        startFragment(NativeHybridFragment.class, bundle, null);
    }

    /**
     * Runs after a successful SDK init on the camera page. Applies the saved camera side and
     * mirror before enabling the camera, then starts rendering into previewView.
     */
    private void startLocalPreview() {
        if (!isSdkReady()) {
            return;
        }
        previewView.setVisibility(View.VISIBLE);
        VideoLiveBeautifySetting setting = beautifyManager.getSetting();
        if (setting != null) {

            engine.enableCameraFront(setting.isCameraFront);
            engine.enablePreviewMirror(setting.isCameraMirror);

            engine.enableCamera(true);

            // Without a saved setting the engine keeps its defaults and the icon is not refreshed
            // here.
            refreshMirrorIcon();
        }
        engine.startLocalPreview(previewView);

        BeautifyManager
                .getInstance()
                .refreshMaterials();

        // The saved filter is re-applied 500 ms after the materials are refreshed.
        postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MaterialInfo material = LiveBeautifyManager.getInstance().getFilterMaterial();
                BeautifyManager.getInstance().applyMaterial(material);
            }
        }, 500L);
    }

    /**
     * A video path wins. The static path is used alone only when no video is given, and with
     * neither the current background stays.
     */
    private void applyBackgroundPaths(String dynamicPath, String staticPath) {
        if (!TextUtils.isEmpty(dynamicPath)) {
            applyMp4Background(dynamicPath, staticPath);
        } else if (!TextUtils.isEmpty(staticPath)) {
            applyStaticBackground(staticPath);
        }
    }

    /**
     * Filter choices from the beauty dialog move the preview's selection. Null picks the first
     * filter, and an empty list does nothing.
     */
    private void applyBeautify(MaterialInfo material) {
        if (!canUpdateUi()) {
            return;
        }

        if (previewView == null) {
            return;
        }

        // 未指定时使用第一个滤镜素材
        if (material == null) {
            List<MaterialInfo> filterList = LiveBeautifyManager.getInstance().getFilterList();
            if (filterList == null || filterList.isEmpty()) {
                return;
            }

            previewView.selectFilter(filterList.get(0), true);
        } else {
            previewView.selectFilter(material, true);
        }
    }

    private void showBackgroundSettingDialog(boolean isCustomized, VideoMediaItem item) {
        // Source is 4 for the camera page and 1 otherwise. The dismiss listener clears
        // backgroundDialog, which the broadcast receiver and the error dialog check before opening
        // another.
        int source = pageType == 2 ? 4 : 1;
        backgroundDialog = LiveRoomBackgroundSettingDialog.newInstance(this, backgroundId, roomId, source, 0, isCustomized, item);
        backgroundDialog.addDismissListener(dialog -> onBackgroundDialogDismiss(dialog));
        backgroundDialog.show(getChildFragmentManager(), "LiveRoomBackgroundSettingDialog");
    }

    /**
     * 弹出美颜浮层
     */
    private void openBeautifyDialog() {
        // Needs a ready SDK. The dialog and its listener are created once, and only tab index 2
        // results change the preview filter. onDestroyView detaches the preview controller.
        if (!isSdkReady()) {
            ToastUtil.showToast("服务异常！请稍后再试～");
            return;
        }
        if (beautifyDialog == null) {
            beautifyDialog = VideoHostBeautifyDialogFragment.newInstance(mContext);
            beautifyDialog.setSelectionListener(new BeautifySelectionListener() {
                @Override
                public void onSelectedChanged(int tabIndex, boolean hasMaterial) {
                }

                @Override
                public void onMaterialChosen(int tabIndex, MaterialInfo material) {
                    if (tabIndex == 2) {
                        applyBeautify(material);
                    }
                }

            });
            beautifyDialog.setPageSource(1);
            beautifyDialog.setPreviewController(this);
            beautifyDialog.show(getChildFragmentManager(), "beautify");
        } else {
            beautifyDialog.show(getChildFragmentManager(), "beautify");
        }
    }

    /**
     * 直播设置弹窗
     */
    private void showLiveSettingsDialog() {
        // 只用初始化第一次
        if (settingDialog == null) {
            // Created once, so backgroundId and celebrationText are captured at the first opening.
            settingDialog = LiveCreateSettingDialogFragment.newInstance(getContext(), this, pageType, backgroundId, roomId, celebrationText);
            settingDialog.setOnCheckedListener(this::onNotifyFansChanged);
            settingDialog.setLookOtherCheckedListener(this::onSettingToggled);
        }

        // Every opening re-syncs the second switch from isNotifyFans, which holds only
        // server-accepted values.
        settingDialog.setLookOtherEnabled(isNotifyFans);
        settingDialog.show(((MainActivity) mActivity).getSupportFragmentManager(), TAG);

        new ZalviDorManager.TraceBuilder()
                .click(39305)
                .put("currPage", "liveRoomStart")
                .put("anchorId", "" + UserInfoManager.getUid2())
                .createTrace();
    }

    private void openStickerDialog() {
        // Same readiness and single-instance rules as the beauty dialog; sticker results come back
        // through onMaterialResult.
        if (!isSdkReady()) {
            ToastUtil.showToast("服务异常！请稍后再试～");
            return;
        }
        if (stickerDialog == null) {
            stickerDialog = VideoHostStickerDialogFragment.newInstance(mContext);
            stickerDialog.setPageSource(1);
            stickerDialog.setPageListener(this);
            stickerDialog.show(getChildFragmentManager(), "beautify_sticker");
        } else {
            stickerDialog.show(getChildFragmentManager(), "beautify_sticker");
        }
    }

    private void onTopicEntryClick(View v) {
        // Once the intro is marked as seen (see updateTopicStatus), taps go straight to the topic
        // dialog. Before that the intro dialog opens, and its button leads to the same place.
        boolean shown = LiveAnnouncementNewFeatureDialog.isNewFeatureShown();
        LiveCommonUtils2.LiveLog.logInfoWithTag("测试新版提示-", " " + shown);
        if (shown) {
            onAnnouncementClick(v);
            return;
        }
        showNewFeatureDialog();
    }

    /**
     * 直播预告/关键词弹窗
     */
    private void onAnnouncementClick(View v) {
        if (isInputAllowed() == false) {
            return;
        }
        nameEdit.clearFocus();

        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        // Topic source type 4 for any non-audio page and 1 for audio. The callbacks refresh the
        // audit banner and store the chosen topic and tag id.
        int liveType = pageType != 1 ? 4 : 1;
        long userId = UserInfoManager.getUid2();
        LiveAnnouncementAlbumDialog.createFull(this,
                AudioChannel.CHANNEL_1,
                true,
                liveType,
                0L,
                roomId,
                userId,
                status -> updateTopicStatus(status),
                (createTopic, tagId) -> onTopicSelected(createTopic, tagId));

        LiveAnnounceTrack.trackRoomStartClick();
    }

    /**
     * 新版本提示
     */
    private void showNewFeatureDialog() {
        LiveAnnouncementNewFeatureDialog dialog = LiveAnnouncementNewFeatureDialog.newInstance();
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnnouncementClick(v);
            }
        });
        dialog.show(getChildFragmentManager(), "LiveAnnouncementNewFeatureDialog");

        // INVISIBLE hides the new-feature label but keeps its layout space.
        newVisionText.setVisibility(View.INVISIBLE);
    }

    /**
     * 读参
     */
    private void readArguments() {
        // Defaults apply when a key is missing: type 1, show-notice false, alert true, empty
        // strings and audit -1. roomId falls to 0 rather than the field's initial -1.
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("live_create_page_type", 1);
            lastRecord = (PersonalLiveNew.LiveRecord) arguments.getParcelable("live_create_last_recordinfo");
            currentRecord = (PersonalLiveNew.LiveRecord) arguments.getParcelable("live_create_cur_recordinfo");
            noticeRecord = (PersonalLiveNew.LiveRecord) arguments.getParcelable("live_create_cur_notice");
            showNotice = arguments.getBoolean("live_create_show_notice", false);
            showAlert = arguments.getBoolean("live_create_show_alert", true);
            celebrationText = arguments.getString("live_create_anchor_celebration_iting", "");
            sellUrl = arguments.getString("live_create_anchor_sell_url", "");
            roomId = arguments.getLong("live_room_id");
            auditStatus = arguments.getInt("live_create_audit_status", -1);
        }
    }

    /**
     * 分类选中弹窗
     */
    private SingleTypeCategoryDialogFragment categoryDialog;

    private void loadCategoryList() {
        // Uses liveManager's cached list when there is one, otherwise loads it. The result is
        // shown only if the page can still update its UI, and failures show a network-error toast.
        LiveCategoryListM data = liveManager.getCategoryList();
        if (data != null) {
            presentCategories(data);
            return;
        }

        liveManager.loadCategoryList(pageType, new ResultCallback<LiveCategoryListM>() {
            @Override
            public void onSuccess(@Nullable LiveCategoryListM m) {
                if (m != null && canUpdateUi()) {
                    presentCategories(m);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showRes(com.obratec.ting.android.host.R.string.host_net_error);
            }
        });
    }

    /**
     * 流量卡使用提醒
     */
    private void showTrafficCardDialog(String prompt, final String url, final boolean isProtocolAccepted) {
        // Attached to the application's current activity rather than this fragment's, and skipped
        // when there is none.
        Activity activity = BaseApplication.getOptActivity();
        if (activity == null) {
            return;
        }
        final NormalDialog dialog = new NormalDialog(activity);
        // OK follows the given URL without starting. Cancel resubmits with the notify-only flag
        // and the same protocol flag.
        dialog
                .setTitleText("流量卡使用提醒")
                .setContentText(prompt)
                .setOkText("替换封面")
                .setCancelText("继续开播")
                .enableCancelOnTouchOutside(false)
                .setOkTextColor(-1)
                .setOkBackground(ContextCompat.getDrawable(activity, DrawableIds.live_normal_dialog_ok_bttton_background))
                .setListener(new NormalDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        LiveUrlUtils.routeScheme(url);
                    }

                    @Override
                    public void onCancel() {
                        // 继续开播
                        doCreateLive(isProtocolAccepted, true);
                    }
                });
        dialog.show();
    }

    /**
     * 更新权限对应的icon
     */
    private void updatePermissionViews() {
        // Each permission shows exactly one row: OK when granted, the tappable No row otherwise.
        // The audio page hides both camera rows.
        if (pageType == 1) {
            cameraOkText.setVisibility(View.GONE);
            cameraNoText.setVisibility(View.GONE);
            if (micPermission == PackageManager.PERMISSION_GRANTED) {
                micOkText.setVisibility(View.VISIBLE);
                micNoText.setVisibility(View.GONE);
            } else {
                micOkText.setVisibility(View.GONE);
                micNoText.setVisibility(View.VISIBLE);
            }
        } else if (pageType == 2) {
            if (micPermission == PackageManager.PERMISSION_GRANTED) {
                micOkText.setVisibility(View.VISIBLE);
                micNoText.setVisibility(View.GONE);
            } else {
                micOkText.setVisibility(View.GONE);
                micNoText.setVisibility(View.VISIBLE);
            }

            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                cameraOkText.setVisibility(View.VISIBLE);
                cameraNoText.setVisibility(View.GONE);
            } else {
                cameraOkText.setVisibility(View.GONE);
                cameraNoText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 开播失败提示弹窗
     */
    private void presentLiveError() {
        // A new dialog each time, without a cancel button. Confirm opens the background settings
        // unless that dialog is already open.
        if ((getContext() == null || !canUpdateUi())) {
            return;
        }
        ErrorDialog errorDialog = new ErrorDialog(getContext(),
                getString(R.string.live_create_live_error_dialog_content),
                new ErrorDialog.ActionListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        if (backgroundDialog != null) {
                            return;
                        }
                        showBackgroundSettingDialog(false, null);
                    }
                });
        errorDialog.setPositiveText(getString(R.string.live_going_repalce));
        errorDialog.setCancelEnabled(false);
        errorDialog.show();
    }

    /**
     * 选择分类
     *
     * @param dataM 分类数据
     */
    private void presentCategories(@NonNull LiveCategoryListM dataM) {
        // Needs a non-empty category list; otherwise it only logs.
        List<LiveCategoryM> categories = dataM.getCategoryList();
        if (categories != null && !categories.isEmpty()) {
            // The chosen category is marked only when the dialog is first built. The sub-category
            // whose id matches createCategoryId and its parent get isEnable, and the search stops
            // at the first match within each parent. Later openings reuse the dialog and its
            // marks.
            if (categoryDialog == null) {
                // 标记已选中的分类
                for (LiveCategoryM i : categories) {
                    if (!CommonUtils.isCollectionEmpty(i.sonCategoryList)) {
                        for (LiveCategoryM.SonCategory j : i.sonCategoryList) {
                            if (j.id == inputData.createCategoryId) {
                                j.isEnable = true;
                                i.isEnable = true;
                                break;
                            }
                        }
                    }
                }

                categoryDialog = SingleTypeCategoryDialogFragment.newInstance(pageType, true, "选择直播分类", dataM);
                categoryDialog.setListener(new OnCategorySelectListener() {
                    @Override
                    public void onCategorySelected(int type, LiveCategoryM.SonCategory category) {
                        // The id is stored even when the views can no longer be updated. Id -1
                        // also resets the label to 14sp white.
                        inputData.createCategoryId = category.id;

                        if (canUpdateUi()) {
                            categoryText.setText(category.name);
                            if (inputData.createCategoryId == -1L) {
                                categoryText.setTextSize(14.0F);
                                categoryText.setTextColor(ContextCompat.getColor(mContext, HostColorIds.white));
                            }
                        }
                    }
                });
            }
            if (categoryDialog != null) {
                categoryDialog.show(((MainActivity) mActivity).getSupportFragmentManager(), "SelectCategory1");
            }
        } else {
            Logger.d(TAG, "分类数据为空");
        }
    }

    /**
     * 按直播类型初始化编辑界面
     */
    private void updateLayoutForType(int liveType) {
        // Type 1 gets the static background and the random-name button. Any other type gets the
        // preview, the masks and the four camera tools.
        boolean isAudio = liveType == 1;

        pageBgView.setVisibility(isAudio ? View.VISIBLE : View.GONE);

        randomNameButton.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        previewView.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        topMaskView.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        bottomMaskView.setVisibility(isAudio ? View.GONE : View.VISIBLE);

        toolsLayout.setVisibility(View.VISIBLE);
        switchCameraLayout.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        mirrorLayout.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        beautifyLayout.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        propsLayout.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        startButton.setText(isAudio ? "开始音频直播" : "开始视频直播");

        if (!isAudio) {
            List<MaterialInfo> filterList = LiveBeautifyManager.getInstance().getFilterList();
            MaterialInfo filterMaterial = LiveBeautifyManager.getInstance().getFilterMaterial();

            // On the camera page the filter list is loaded into the preview. The saved filter is
            // preselected, or the first one when none is saved (null or id -1).
            if (filterList != null && !filterList.isEmpty()) {
                previewView.setFilters(filterList);
                if (filterMaterial == null || filterMaterial.id == -1) {
                    previewView.selectFilter(filterList.get(0), false);
                } else {
                    previewView.selectFilter(filterMaterial, false);
                }

                // Swipes on the preview apply the filter to the SDK and dismiss the guide if it is
                // still showing.
                previewView.setFilterSelectedCallback(new FilterTextureView.FilterCallback<MaterialInfo>() {
                    @Override
                    public void onFilterSelected(MaterialInfo materialInfo) {
                        // 此处将滤镜应用到SDK
                        BeautifyManager.getInstance().applyMaterial(materialInfo);

                        if (filterGuideImage != null && filterGuideImage.getVisibility() == View.VISIBLE) {
                            ViewUtils.hideViews(filterGuideImage);
                        }
                    }
                });
            }

            updatePropsIcon();
        }
    }

    /**
     * 贴纸按钮更新
     */
    private void updatePropsIcon() {
        // Falls back to the default props icon when there is no sticker or the sticker has no
        // cover URL.
        MaterialInfo materialInfo = LiveBeautifyManager.getInstance().getStickerMaterial();
        String coverUrl = null;
        if (materialInfo != null && !TextUtils.isEmpty(materialInfo.coverUrl)) {
            coverUrl = materialInfo.coverUrl;
        }
        ImageManager.getInstance(mActivity).displayImageDefault(propsButton, coverUrl, DrawableIds.live_ic_video_props);
    }

    /**
     * 校验开播表单
     *
     * @return 校验结果
     */
    private boolean validateInputs() {
        // Stops at the first failure, in this order: title present, title at least 4 characters,
        // category above 0, cover path, rules accepted. A 3-character title fails the second
        // check.
        if (TextUtils.isEmpty(inputData.createName)) {
            ToastUtil.showToast("直播标题不能为空！");
            return false;
        }

        if (!TextUtils.isEmpty(inputData.createName) && inputData.createName.length() < 4) {
            ToastUtil.showToast("直播标题最少4个字！");
            return false;
        }

        if (inputData.createCategoryId <= 0L) {
            ToastUtil.showToast("直播分类还未选择！");
            return false;
        }

        if (TextUtils.isEmpty(inputData.createCoverPath)) {
            ToastUtil.showToast("直播封面还未选择！");
            return false;
        }

        if (!inputData.createIsAcceptRules) {
            ToastUtil.showToast("开播前须勾选下方的“已阅读并同意《直播服务协议》”");
            return false;
        }

        return true;
    }

    /**
     * Builds the dialog once and reuses it, so the callback captured then is the one used on every
     * later showing.
     */
    private void showOpenLiveNotice(@NonNull ResultCallback<Integer> callback) {
        if (noticeDialog == null) {
            noticeDialog = OpenLiveNoticeDialogFragment.newInstance(mActivity, new ResultCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer integer) {
                    // Result 0 proceeds through that callback with the value 1. Result 1 defers to
                    // the next onMyResume through pendingNotice, and other results do nothing.
                    if (canUpdateUi() && integer != null) {
                        if (integer == 0) {
                            callback.onSuccess(1);
                            return;
                        }
                        if (integer == 1) {
                            pendingNotice = true;
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
        noticeDialog.show(getChildFragmentManager(), "openlive_notice");
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        LivePlayHelper.setPlayMode(mContext, 60227);

        // A deferred notice reopens on return, and its success repeats the start step.
        if (pendingNotice) {
            pendingNotice = false;
            showOpenLiveNotice(new ResultCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer info) {
                    if (useLastRecord) {
                        submitLiveRequest();
                    } else {
                        createLiveRequest(false);
                    }
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }

        // Keeps the screen on while the page is shown; onDestroyView clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Cycling camera and microphone off and on re-acquires them after onPause turned the
        // camera off. The front camera is cycled only when the saved setting says front.
        if (engine != null) {
            if (pageType == 2) {
                engine.enableCamera(false);
                engine.enableCamera(true);

                VideoLiveBeautifySetting setting = beautifyManager.getSetting();
                if (setting != null && setting.isCameraFront) {
                    engine.enableCameraFront(false);
                    engine.enableCameraFront(true);
                }
            }

            engine.enableMic(false);
            engine.enableMic(true);

        }

        // Skipped on the first resume; later resumes refresh the materials when the effect tool
        // exists.
        if (!firstResume
                && BeautifyManager.getInstance().getByteEffectTool() != null) {
            BeautifyManager.getInstance().refreshMaterials();
        }
        firstResume = false;

        if (coverView != null) {
            coverView.reloadIfPending();
        }
    }

    /**
     * True until the first onMyResume finishes; setCameraFrontEnabled also reads it.
     */
    private boolean firstResume = true;

    @Override
    public void onPause() {
        // Turns the camera off while the page is hidden, and onMyResume turns it back on.
        if (engine != null) {
            engine.enableCamera(false);
        }

        // Saves the beauty settings on the camera page, then tells the cover view that it is
        // hidden.
        if (pageType == 2) {
            releaseBeautify();
        }

        if (coverView != null) {
            coverView.onHidden();
        }
        super.onPause();
    }

    /**
     * 解除注册
     */
    @Override
    public void onDestroyView() {
        // Undoes the setup from initUi and bindListeners.
        BroadcastUtil.unregisterReceiver(backgroundReceiver);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (nameEdit != null) {
            nameEdit.removeTextChangedListener(nameWatcher);
            nameEdit.setOnFocusChangeListener(null);
        }
        // The engine, the voice filter and the SDK state are released, and beauty settings saved,
        // only when no live was launched (cached id not positive).
        boolean autoLive = cacheCreateResp != null && cacheCreateResp.id > 0;
        if (!autoLive && pageType == 2) {
            releaseBeautify();
        }

        if (engine != null && !autoLive) {
            engine.unInit();
            LiveVoiceBeautyFilter.INSTANCE.release();
            LiveSdkState.getInstance().release();
        }

        // Unregisters the local receiver that initUi registered only when a context was available.
        if (getContext() != null && settingsReceiver != null) {
            // 取消广播订阅
            LocalBroadcastHelper.getInstance(getContext()).unregisterReceiver(settingsReceiver);
        }

        // Cancels a pending guide hide so it does not run after the view is gone.
        if (hideGuideTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(hideGuideTask);
        }
        LiveBeautifyManager.getInstance().removeListener(this);

        // Clears the dialogs' references back to this fragment.
        if (beautifyDialog != null) {
            beautifyDialog.setPreviewController(null);
        }
        if (stickerDialog != null) {
            stickerDialog.setPageListener(null);
        }

        super.onDestroyView();
    }

    /**
     * Continues the start after the notice dialog's confirm and ignores the value passed in. Like
     * the end of onStartLiveClick, it updates the scheduled record first when useLastRecord is set
     * and otherwise creates the live directly. It holds the fragment with a strong reference.
     */
    private static class IntegerCallback implements ResultCallback<Integer> {

        private final CreateXimaLiveFragment f;

        IntegerCallback(CreateXimaLiveFragment f) {
            this.f = f;
        }

        @Override
        public void onSuccess(@Nullable Integer integer) {

            if (f.useLastRecord) {
                f.submitLiveRequest();
            } else {
                f.createLiveRequest(false);
            }

        }

        @Override
        public void onError(int code, String message) {

        }
    }
}
