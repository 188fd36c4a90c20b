/*
 * Drives the host side of starting a live broadcast: fetches room credentials and categories,
 * initialises the audio/video SDK, checks runtime permissions and sends create and update
 * requests. Network results come back asynchronously through ResultCallback; server errors are
 * passed through, and several calls turn a null or invalid response into code -1 with an empty
 * message. State kept between calls is the category list cached after its first successful load,
 * the category tags, and initialized, which SdkInitCallback sets from the SDK result. host
 * supplies the Activity and live type, and userId is read once at construction.
 */
package live.host.create;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import login.UserInfoManager;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ShootActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.create.CreateLiveInputData;
import com.obratec.ting.android.live.host.data.create.CreateLiveResponse;
import com.obratec.ting.android.live.host.data.detail.PersonalLiveNew;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;

import app.cylenia.CyleNiaService;

import app.stats2.ToastUtil;

import app.live.material.MaterialEffectController;

import app.router.BundleRouter;

import live.beautify.bridge.BeautifyManager;

import app.videofilter.VideoFilterFactory;

import app.storage2.MmkvUtil;

import app.livestream.LiveClientManager;

import livesdk.LiveSdkState;

import beltaria.ZegoBundleLoader;

import live.request.LiveRoomApi;

import callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
直播创建流程控制，提供直播权限操作、视频的创建，直播房间信息的获取等功能
实现了LiveCreateService接口
 */
public class LiveCreateController implements LiveCreateService {

    /**
     * Read once here, so a later account switch does not change the user id passed to the SDK in
     * initAvSdk.
     */
    private final long userId;
    private final DrabeVanContext host;

    /**
     * Null until loadCategoryList succeeds; afterwards returned for every request without a new
     * fetch.
     */
    private LiveCategoryListM categoryList;
    /**
     * Null until loadCategoryTags succeeds; a null map from the server also overwrites an earlier
     * value.
     */
    private Map<String, List<String>> categoryTags;

    private final int liveType;
    /**
     * Set only through SdkInitCallback. While true, initAvSdk returns the service without running
     * init or calling its callback.
     */
    private boolean initialized = false;

    public LiveCreateController(DrabeVanContext host, int liveType) {
        this.host = host;
        this.userId = UserInfoManager.getUid2();   // current user id
        this.liveType = liveType;
    }

    /**
     * These static setters let the anonymous callbacks and SdkInitCallback write the private
     * fields.
     */
    static void setInitialized(LiveCreateController controller, boolean initialized) {
        controller.initialized = initialized;
    }

    static void setCategoryList(LiveCreateController controller, LiveCategoryListM categoryList) {
        controller.categoryList = categoryList;
    }

    static void setCategoryTags(LiveCreateController controller, Map<String, List<String>> categoryTags) {
        controller.categoryTags = categoryTags;
    }

    // 获取直播创建所需参数
    private Map<String, String> buildCreateParams(int mediaType, CreateLiveInputData data, boolean closeCurrentFlag) {
        Map<String, String> params = new HashMap();
        // Name falls back from the typed name to the login nickname plus the live suffix, then to
        // the user id plus that suffix, e.g. uid 1001 gives "1001正在直播".
        if (!TextUtils.isEmpty(data.createName)) {
            params.put("name", data.createName);
        } else {
            // Login info is looked up only when no name was typed.
            LoginInfoModelNew loginModel = UserInfoManager.getCurrentInstance().awaitLoginInfo();
            if (loginModel != null && !TextUtils.isEmpty(loginModel.getNickname())) {
                params.put("name", loginModel.getNickname() + "正在直播");
            } else {
                params.put("name", UserInfoManager.getUid2() + "正在直播");
            }
        }

        // HashMap accepts null, so a missing cover path is stored as a null value; numbers and
        // booleans below become strings by concatenation, e.g. true becomes "true".
        params.put("coverPath", data.createCoverPath);
        params.put("coverId", data.createCoverId + "");
        params.put("categoryId", data.createCategoryId + "");

        String topic = data.createTopic;
        if (topic == null) {
            topic = "";
        }
        params.put("description", topic);

        params.put("notifyFans", data.createIsNotifyFans + "");
        params.put("mediaType", mediaType + "");
        params.put("closeCurrentFlag", closeCurrentFlag + "");
        params.put("startAt", "-1");
        // tagId is left out when 0 or negative, e.g. a tagId of 0 adds no parameter.
        if (data.tagId > 0) {
            params.put("tagId", data.tagId + "");
        }

        return params;
    }

    @Override
    public void requestRoomInfo(@NonNull ResultCallback<ZegoRoomInfo> callback) {
        Map<String, String> params = new HashMap<>();
        // Live type defaults to 2 unless host reports a positive one, e.g. a null host or
        // getLiveType 0 both send "2".
        int type = 2;
        if (host != null && host.getLiveType() > 0) {
            type = host.getLiveType();
        }
        params.put("liveType", type + "");

        LiveRoomApi.getZegoRoomDetail(params, new ResultCallback<ZegoRoomInfo>() {
            @Override
            public void onSuccess(@Nullable ZegoRoomInfo info) {
                // Room info counts as valid only with a positive app id and a non-empty sign key;
                // anything else, including null, becomes error -1 with an empty message.
                if (info != null && info.getAppId() > 0 && !TextUtils.isEmpty(info.getSignKeyStr())) {
                    callback.onSuccess(info);
                } else {
                    callback.onError(-1,"");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    @Override
    public CyleNiaService initAvSdk(String sdkAppId, String sdkAppKey, int appType, @NonNull ResultCallback<Integer> callback) {
        // Returns null and reports -1 when there is no Activity. Otherwise returns the shared
        // service right away, while the outcome of a fresh init arrives later through
        // SdkInitCallback.
        Activity activity = host.getActivity();
        if (activity == null) {
            callback.onError(-1, "");
            return null;
        }

        CyleNiaService cyleNiaService = LiveClientManager.getInstance().attachMicService();
        if (!this.initialized) {
            // An SDK already initialised elsewhere is reused: only the live type is recorded and
            // success 0 is reported at once, without setting initialized.
            if (cyleNiaService.getInitStatus() == SDKInitStatus.INIT_DONE) {
                LiveSdkState.getInstance().setLiveType(this.host.getLiveType());
                callback.onSuccess(0);
                return cyleNiaService;
            }
            // Earlier SDK state is torn down and the shared live state reset before initialising
            // again.
            cyleNiaService.unInit();
            LiveSdkState.getInstance().reset();
            MaterialEffectController controller = null;
            // Any exception while looking up the shoot effect tool, including a missing or
            // differently typed router, leaves controller null, and init continues without a video
            // filter.
            try {
                controller = ((ShootActionRouter) BundleRouter.getActionRouter("shoot")).getShootFunctionAction().getShootVideoByteEffectTool();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (controller != null) {
                BeautifyManager.getInstance().refreshMaterials();
                VideoFilterFactory factory = new VideoFilterFactory(controller);
                LiveClientManager.getInstance().attachMicService().setVideoFilterFactory(factory, 0);
            }
            InitConfig initConfig = new InitConfig();
            initConfig.sdkAppId = sdkAppId;
            initConfig.sdkAppKey = sdkAppKey;
            initConfig.userId = this.userId + "";
            // appType 1 maps to 1; any other value maps to 4.
            initConfig.appId = appType == 1 ? 1 : 4;
            // Reads the saved audio device mode from the default MMKV store, 0 when never saved.
            initConfig.audioDeviceMode = MmkvUtil.getDefaultStore().getInt("key_live_audio_device_mode", 0);
            initConfig.isOpenAudioPreProcess = true;
            // The controller is passed weakly so a pending init does not keep it alive; if it is
            // collected first, only the caller's callback runs.
            LiveClientManager.getInstance().attachMicService().initAvService(0, this.host.getActivity().getApplication(), initConfig, ZegoBundleLoader.getDefault(), new SdkInitCallback(new WeakReference<>(this), callback));
        }

        return cyleNiaService;
    }

    /**
     * Mirrors the SDK result into initialized: success makes later initAvSdk calls skip init,
     * failure lets the next call try the full init again. The caller's callback, when present,
     * runs after the flag is updated.
     */
    static class SdkInitCallback implements app.livecall.ResultCallback<Integer> {
        WeakReference<LiveCreateController> controller;
        ResultCallback<Integer> callback;

        public SdkInitCallback(WeakReference<LiveCreateController> reference, ResultCallback<Integer> callback) {
            this.controller = reference;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer code) {
            if (this.controller != null && this.controller.get() != null) {
                LiveCreateController.setInitialized(this.controller.get(), true);
            }

            if (this.callback != null) {
                this.callback.onSuccess(code);
            }
        }

        @Override
        public void onError(int code, String message) {
            if (this.controller != null && this.controller.get() != null) {
                LiveCreateController.setInitialized(this.controller.get(), false);
            }

            if (this.callback != null) {
                this.callback.onError(code, message);
            }
        }
    }

    @Override
    public LiveCategoryListM getCategoryList() {
        return this.categoryList;
    }

    @Override
    public Map<String, List<String>> getCategoryTags() {
        return this.categoryTags;
    }

    @Override
    public void loadCategoryTags() {
        // Stores whatever the server returns without a null check; on error only a debug toast is
        // shown and earlier tags stay.
        LiveRoomApi.getRoomTagLists(new ResultCallback<Map<String, List<String>>>() {
            @Override
            public void onSuccess(@Nullable Map<String, List<String>> map) {
                setCategoryTags(LiveCreateController.this, map);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showDebug(message + "");
            }
        });

    }

    @Override
    public boolean needsPermission() {
        int checkAudio;
        // Returns true when permissions still have to be requested, including when there is no
        // Activity; checkSelfPermission returns 0 for granted.
        Activity activity = this.host.getActivity();
        boolean permission = false;
        if (activity == null) {
            return true;
        }
        checkAudio = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO");
        int i = this.liveType;
        // Live type 1 needs only RECORD_AUDIO; permission ^ true negates the flag, so the result
        // is true exactly when audio is not granted.
        if (i == 1) {
            if (checkAudio == 0) {
                permission = true;
            }
            return permission ^ true;
        }
        // Types other than 1 and 2 need nothing.
        if (i != 2) {
            return false;
        }
        // Live type 2 needs camera and audio, e.g. audio granted and camera denied gives true.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0 || checkAudio != 0) {
            permission = true;
        }
        return permission;
    }

    @Override
    public void loadCategoryList(int type, ResultCallback<LiveCategoryListM> callback) {
        // The cache ignores type, so after one successful load every type gets the same list
        // without a request.
        LiveCategoryListM model = this.categoryList;
        if (model != null) {
            callback.onSuccess(model);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("liveType", type + "");

        LiveRoomApi.getLiveCategories(params, new ResultCallback<LiveCategoryListM>() {
            @Override
            public void onSuccess(@Nullable LiveCategoryListM m) {
                // A null list is reported as -1 and not cached, so the next call fetches again.
                if (m == null) {
                    callback.onError(-1,"");
                } else {
                    setCategoryList(LiveCreateController.this, m);
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    @Override
    public void updateLive(PersonalLiveNew.LiveRecord record, CreateLiveInputData data, @NonNull ResultCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        // Unlike createLive, the name is sent as typed with no fallback, and mediaType comes from
        // data rather than a parameter.
        params.put("id", record.id + "");
        params.put("name", data.createName);
        params.put("mediaType", data.createMediaType + "");
        params.put("coverPath", data.createCoverPath);
        params.put("coverId", data.createCoverId + "");
        params.put("categoryId", data.createCategoryId + "");
        params.put("startAt", "-1");
        String desc = data.createTopic;
        // Both null and empty topics become an empty description.
        if (TextUtils.isEmpty(data.createTopic)) {
            desc = "";
        }
        params.put("description", desc);

        try {
            // Sending the request can throw. That is reported as -1 with a network toast.
            CommonRequestForLive.updatePersonLiveRecordById(params, new ResultCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer integer) {
                    // Any non-null result counts as success and is reported as 0; null is reported
                    // as -1 with a network error toast.
                    if (integer == null) {
                        callback.onError(-1, "");
                        ToastUtil.showShortRes(R.string.host_network_error);
                    } else {
                        callback.onSuccess(0);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The callback runs before any toast. Codes 2915 and 3003 get no toast; for
                    // others an empty message shows the generic network error and a non-empty one
                    // is shown as is.
                    callback.onError(code, message);
                    if (code != 2915 && code != 3003) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil.showShortRes(R.string.host_network_error);
                            return;
                        }
                        ToastUtil.showShort(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortRes(R.string.host_network_error);
            callback.onError(-1, "");
        }
    }

    @Override
    public void createLive(int mediaType, CreateLiveInputData data, boolean closeCurrentFlag, boolean usePreview, long backgroundId, boolean skipPhotoWithTrafficCard, ResultCallback<CreateLiveResponse> callback) {
        // Starts from the shared create parameters, then adds the preview and traffic card flags
        // as "true" or "false".
        Map<String, String> params = buildCreateParams(mediaType, data, closeCurrentFlag);
        params.put("usePreview", usePreview + "");
        params.put("skipPhotoWithTrafficCard", skipPhotoWithTrafficCard + "");
        // backgroundId is sent only when 0 or more, so -1 omits it while 0 is sent.
        if (backgroundId >= 0) {
            params.put("backgroundId", String.valueOf(backgroundId));
        }

        LiveRoomApi.submitCreateLive(params, new ResultCallback<CreateLiveResponse>() {
            @Override
            public void onSuccess(@Nullable CreateLiveResponse response) {
                // Unlike the other calls this one tolerates a null callback, and a null response
                // is passed on as success.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }
}
