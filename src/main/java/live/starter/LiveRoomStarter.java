/*
 * Starts a host's live broadcast page. enterHostLive stops early if child protection is on or if
 * the type, id or activity checks fail. For video (type 2) it first makes sure the beauty effect
 * tool exists and goes on whether or not that succeeds. requestAndOpenPushPage then fetches the
 * room push config, initializes the mic/AV service with it, stops the player and opens the anchor
 * fragment with the config attached as JSON. Each step is asynchronous through ResultCallback, and
 * LiveSdkState remembers the live type the SDK was last initialized for, so a repeat start with
 * the same type can skip re-initialization.
 */
package live.starter;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import live.request.LiveRoomApi;

import java.nio.charset.Charset;
import java.util.Map;

import app.livestream.LiveClientManager;

import callback.ResultCallback;

import app.live.room.RoomCoreLogger;

import app.child.ChildProtectManager;


import live.beautify.bridge.BeautifyManager;
import app.live.material.MaterialEffectController;
import app.videofilter.VideoFilterFactory;
import app.storage2.MmkvUtil;
import live.voicebeauty.LiveVoiceBeautyFilter;
import beltaria.ZegoBundleLoader;
import player.PlayerManager;
import livesdk.LiveSdkState;
import n00.ZegoUserInfo;

public class LiveRoomStarter {

    /**
     * Tag passed to every Logger.d call in this class.
     */
    public static final String TAG = "";

    /**
     * 切换至直播间开播页面
     */
    static void launchPushPage(int liveType, MainActivity mainActivity, long roomId, long liveId) {
        // Package-visible entry into the request, SDK init and page-open chain; the only guard on
        // this path is the null-activity check in requestAndOpenPushPage.
        requestAndOpenPushPage(liveType, mainActivity, roomId, liveId);
    }


    /**
     * 初始化sdk
     */
    static void initSdkForPush(Context activity, int liveType, ZegoRoomInfo roomInfo,
                               ResultCallback<Integer> callback) {
        // Delegates to initZegoSdk, which calls the callback synchronously when the SDK is already
        // initialized for the same live type.
        initZegoSdk(activity, liveType, roomInfo, callback);
    }

    /**
     * 检查未成年人保护
     *
     * @return true，表示开启了未成年人保护
     */
    private static boolean checkChildProtect(Context context) {
        // When protection is on, the reminder is shown with form 3 and true is returned, so
        // enterHostLive aborts before any other check or network request.
        if (ChildProtectManager.isOpen(context)) {
            ChildProtectInfo childProtectInfo = new ChildProtectInfo();
            childProtectInfo.form = 3;
            ChildProtectManager.showRemindFragment(childProtectInfo);
            return true;
        }
        return false;
    }

    /**
     * 判断进入主播直播间
     */
    private static boolean canEnterHostLive(int liveType, BaseFragment2 fragment, long liveId, long roomId) {
        // Only live types 1 and 2 get through; type 2 also gets the beauty SDK step in
        // enterHostLive.
        if (liveType != 1 && liveType != 2) {
            Logger.d(TAG, "");
            return false;
        }


        // The activity must be a MainActivity because later steps cast to it and call
        // startFragment; a null activity also fails. Both ids must be positive, so liveId 0 or
        // roomId -1 is rejected.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
            if (liveId <= 0 || roomId <= 0) {
                Logger.d(TAG, "gotoHostLivePage roomId - liveId 错误！");
                return false;
            }
        } else {
            Logger.d(TAG, "gotoHostLivePage Activity错误！");
            return false;
        }

        return true;
    }


    /**
     * 1、音视频入口，请求开播信息
     * 2、视频，请求美颜sdk
     * 3、初始化zego信息
     * 4、跳转开播页面
     */
    public static void enterHostLive(int liveType, BaseFragment2 baseFragment2, long liveId,
                                     long roomId, boolean isHostPushCard) {

        // The check uses the global main activity, not the fragment's activity, so it runs before
        // that activity has been validated.
        if (checkChildProtect(BaseApplication.getMainActivity())) {
            return;
        }

        if (!canEnterHostLive(liveType, baseFragment2, liveId, roomId)) {
            return;
        }

        // Both callback branches open the push page, so a beauty init failure only means
        // initZegoSdk later finds no effect tool and sets no video filter.
        if (liveType == 2) {
            ensureBeautySdk((MainActivity) baseFragment2.getActivity(), new ResultCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer integer) {
                    // getActivity() is read again when the callback fires; if it is null by then,
                    // requestAndOpenPushPage just returns.
                    launchPushPage(liveType, (MainActivity) baseFragment2.getActivity(), roomId, liveId);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    launchPushPage(liveType, (MainActivity) baseFragment2.getActivity(), roomId, liveId);
                }
            });
        } else {
            requestAndOpenPushPage(liveType, (MainActivity) baseFragment2.getActivity(), roomId, liveId);
        }
    }


    /**
     * 请求开播信息、初始化zego信息、跳转开播页面
     */
    private static void requestAndOpenPushPage(int liveType, MainActivity mainActivity, long roomId, long liveId) {
        // Guards the detached-fragment case, where getActivity() gave null to the caller.
        if (mainActivity == null) {
            return;
        }

        // Captured once so both later stages can log their own duration and the total.
        long requestStartTime = System.currentTimeMillis();

        //1、请求直播房间信息
        requestRoomPushInfo(liveType, roomId, liveId, new ResultCallback<ZegoRoomInfo>() {
            @Override
            public void onSuccess(@Nullable ZegoRoomInfo zegoRoomInfo) {
                // A logged-out user or a null config only shows a toast, and the SDK is not
                // touched.
                if (UserInfoManager.isLoggedIn() && zegoRoomInfo != null) {
                    RoomCoreLogger.logDefault("gotoDrabeVanPushPage requestLiveRoomPushInfo onSuccess 耗时 " + (System.currentTimeMillis() - requestStartTime));

                    long initStartTime = System.currentTimeMillis();

                    //2、初始化zegoSDK
                    initSdkForPush(mainActivity, liveType, zegoRoomInfo, new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(@Nullable Integer integer) {
                            RoomCoreLogger.logDefault("gotoDrabeVanPushPage initZegoSDK onSuccess 耗时 " + (System.currentTimeMillis() - initStartTime));
                            RoomCoreLogger.logDefault("gotoDrabeVanPushPage initZegoSDK onSuccess 总耗时 " + (System.currentTimeMillis() - requestStartTime));

                            // Playback is stopped only after SDK init has succeeded, right before
                            // the page opens.
                            PlayerManager.getInstance(mainActivity).stopPlay(60214);

                            //3、加载开播页面
                            try {
                                // Arguments carry the ids, the media type, sdk_is_init set to true
                                // because init has just succeeded, and the whole room config
                                // serialized with Gson.
                                Fragment anchorPushFragment = LiveRouter.getNewAnchorAction().newEmptyAnchorRoomFragment();
                                Bundle arguments = new Bundle();
                                arguments.putLong("roomId", roomId);
                                arguments.putLong("liveId", liveId);
                                arguments.putInt("liveMediaType", liveType);
                                arguments.putBoolean("sdk_is_init", true);
                                arguments.putString("live_push_params", new Gson().toJson(zegoRoomInfo));
                                anchorPushFragment.setArguments(arguments);
                                mainActivity.startFragment(anchorPushFragment);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "gotoDrabeVanPushPage error " + e);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // initZegoSdk has already reset LiveSdkState before this runs; here
                            // the user only gets a toast and the failure is logged.
                            ToastUtil.showToast("");
                            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "gotoDrabeVanPushPage initZegoSDK error " + errorCode + errorMsg);
                            RoomCoreLogger.logDefault("gotoDrabeVanPushPage initZegoSDK error " + errorCode + errorMsg);
                        }
                    });

                } else {
                    ToastUtil.showToast("");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.showToast("");
                LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "gotoDrabeVanPushPage requestLiveRoomPushInfo error " + errorCode + errorMsg);
                RoomCoreLogger.logDefault("gotoDrabeVanPushPage requestLiveRoomPushInfo error " + errorCode + errorMsg);
            }
        });
    }

    /**
     * 初始化美颜sdk
     */
    private static void ensureBeautySdk(MainActivity mainActivity, ResultCallback<Integer> callback) {
        BeautifyManager beautifierManager = BeautifyManager.getInstance();
        // The effect tool is created once; after that the callback succeeds at once and
        // synchronously.
        if (beautifierManager.getByteEffectTool() == null) {
            beautifierManager.initByteEffect(new ResultCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer integer) {
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        // The init error code and message are replaced by -1 and an empty string;
                        // enterHostLive ignores both.
                        callback.onError(-1, "");
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(0);
            }
        }
    }

    /**
     * 初始化zegoSdk
     */
    private static void initZegoSdk(Context mainActivity, int liveType, ZegoRoomInfo zegoRoomInfo,
                                    ResultCallback<Integer> callback) {
        // zegoRoomInfo and callback must be non-null, since both are used without checks.
        ZegoUserInfo userInfo = zegoRoomInfo.toZegoUserInfo();
        IXmMicService iXmMicService = LiveClientManager.getInstance().attachMicService();
        // Re-initialization is skipped only when the service reports INIT_DONE and LiveSdkState
        // holds the same live type. Switching from type 1 to type 2, for example, forces an unInit
        // and a full init.
        SDKInitStatus initStatus = iXmMicService.getInitStatus();

        //已初始化
        if (LiveSdkState.getInstance().getLiveType() == liveType && initStatus == SDKInitStatus.INIT_DONE) {
            LiveSdkState.getInstance().setLiveType(liveType);
            callback.onSuccess(0);
            return;
        }

        //未初始化
        iXmMicService.unInit();
        // 清空音视频状态
        LiveSdkState.getInstance().reset();

        //设置滤镜
        if (liveType == 2) {
            // The video filter is attached only when the beauty tool exists, and materials are
            // refreshed before the factory wraps the tool.
            MaterialEffectController materialEffectController = BeautifyManager.getInstance().getByteEffectTool();
            if (materialEffectController != null) {
                BeautifyManager.getInstance().refreshMaterials();
                VideoFilterFactory videoFilterFactory = new VideoFilterFactory(materialEffectController);
                iXmMicService.setVideoFilterFactory(videoFilterFactory, 0);
            }
        }

        // Values come from the server response: the sign key bytes become a String through
        // ISO-8859-1, which maps each byte to one char, and the uid becomes decimal text. appId is
        // 1 for type 1 and 4 for every other type.
        InitConfig initConfig = new InitConfig();
        initConfig.sdkAppId = zegoRoomInfo.getAppIdStr();
        initConfig.sdkAppKey = new String(zegoRoomInfo.getSignKey(), Charset.forName("ISO-8859-1"));
        initConfig.userId = userInfo.uid + "";
        initConfig.appId = liveType == 1 ? 1 : 4;
        // Reads the audio device mode from the default MMKV store and falls back to 0 when the key
        // was never written.
        int audioDeviceMode = MmkvUtil.getDefaultStore().getInt("key_live_audio_device_mode", 0);
        initConfig.audioDeviceMode = audioDeviceMode;
        // 是否开启声音处理
        initConfig.isOpenAudioPreProcess = LiveVoiceBeautyFilter.INSTANCE.isVoiceBeautyOpen();
        // The voice filter is always installed as pre-processor; whether it runs depends on the
        // isOpenAudioPreProcess flag read just before.
        iXmMicService.setAudioFramePreProcessor(LiveVoiceBeautyFilter.INSTANCE);

        iXmMicService.initAvService(0, (Application) mainActivity.getApplicationContext(), initConfig, ZegoBundleLoader.getDefault(), new app.livecall.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The live type is recorded only on success, which enables the fast path on the
                // next call.
                LiveSdkState.getInstance().setLiveType(liveType);
                callback.onSuccess(integer);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // 清空音视频状态
                LiveSdkState.getInstance().reset();
                // State is cleared again on failure, as it was before init, and the error goes to
                // the caller unchanged.
                callback.onError(errorCode, msg);
            }
        });
    }

    /**
     * 请求房间开播信息
     */
    private static void requestRoomPushInfo(int liveType, long roomId, long liveId, ResultCallback<ZegoRoomInfo> callback) {
        // liveId, roomId and liveType are added as decimal strings on top of the base map from
        // LiveCommonUtils2.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("liveId", liveId + "");
        params.put("roomId", roomId + "");
        params.put("liveType", liveType + "");
        LiveRoomApi.getZegoRoomConfig(params,
                new ResultCallback<ZegoRoomInfo>() {
                    @Override
                    public void onSuccess(@Nullable ZegoRoomInfo zegoRoomInfo) {
                        // A response counts as success only when it is non-null with ret 0. Any
                        // other ret shows a toast and becomes error -1, which
                        // requestAndOpenPushPage answers with a second toast.
                        if (zegoRoomInfo != null && zegoRoomInfo.getRet() == 0) {
                            if (callback != null) {
                                callback.onSuccess(zegoRoomInfo);
                            }
                        } else {
                            ToastUtil.showToast("");
                            if (callback != null) {
                                callback.onError(-1, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }
                });
    }
}
