/*
 * Fetches the real-time audio/video SDK credentials from the server and uses them to initialise
 * the AV SDK held by the mic service, reporting results through ResultCallback. initCyleNiaIfReady
 * chains the steps: login check, already-initialised check, fetchRoomInfo, then initCyleNia, which
 * repeats both checks before building an InitConfig. Each method reads the init status from the
 * mic service returned by LiveClientManager.attachMicService. LiveSdkState records the outcome:
 * its init state is set to 2 on success and reset on failure. isAvInitDone answers from the same
 * mic-service status.
 */
package app.live.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import live.request.LiveRoomApi;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import app.livestream.LiveClientManager;

import callback.ResultCallback;

import livesdk.LiveSdkState;

import beltaria.ZegoBundleLoader;

public class CyleNiaHelper {

    /**
     * 获取实时音视频SDK必要参数与房间信息
     */
    public static void fetchRoomInfo(@NonNull final ResultCallback<ZegoRoomInfo> callback) {
        // The map is passed empty, so this call adds no request parameters of its own.
        Map<String, String> parmas = new HashMap<>();
        LiveRoomApi.getZegoRoomStatus(parmas, new ResultCallback<ZegoRoomInfo>() {
            @Override
            public void onSuccess(@Nullable ZegoRoomInfo zegoRoomInfo) {
                // A null response, a non-positive appId such as 0, or an empty sign key string all
                // become error -1 with an empty message, so onSuccess here only ever receives room
                // info that has all three.
                if (zegoRoomInfo == null
                        || zegoRoomInfo.getAppId() <= 0
                        || TextUtils.isEmpty(zegoRoomInfo.getSignKeyStr())) {
                    callback.onError(-1, "");
                    return;
                }
                callback.onSuccess(zegoRoomInfo);
            }

            @Override
            public void onError(int i, String s) {
                // Server or network errors pass through with their original code and message.
                callback.onError(i, s);
            }
        });
    }

    /**
     * 初始化音视频SDK
     *
     * @param activity  Activity
     * @param sdkAppId  实时音视频SDK的appId
     * @param sdkAppKey 实时音视频SDK签名Key
     * @param callback  回调
     */
    public static void initCyleNia(@NonNull Activity activity,
                                   String sdkAppId,
                                   String sdkAppKey,
                                   @NonNull final ResultCallback<Integer> callback) {
        // The user id put into the config below comes from UserInfoManager, so a logged-out caller
        // gets -1 before the mic service is touched.
        if (!UserInfoManager.isLoggedIn()) {
            callback.onError(-1, "");
            return;
        }

        final IXmMicService service = LiveClientManager.getInstance().attachMicService();
        final SDKInitStatus status = service.getInitStatus();
        // If the SDK is already initialised, this reports 0 at once and the sdkAppId and sdkAppKey
        // arguments are not used.
        if (status == SDKInitStatus.INIT_DONE) {
            callback.onSuccess(0);
            return;
        }

        final long userId = UserInfoManager.getUid2();
        InitConfig config = new InitConfig();
        config.sdkAppId = sdkAppId;
        config.sdkAppKey = sdkAppKey;
        // The numeric uid is turned into a decimal string, e.g. 12345 becomes "12345".
        config.userId = userId + "";
        // This is a fixed value, separate from the sdkAppId argument.
        config.appId = 10000;
        config.isOpenAudioPreProcess = true;
        // The SDK is given the application object from MainApplication as its context, not the
        // activity argument.
        service.initAvService(0,
                MainApplication.getInstance().realApplication,
                config,
                ZegoBundleLoader.getDefault(),
                new app.livecall.ResultCallback<Integer>() {
                    @Override
                    public void onError(int i, String s) {
                        // The init state is reset before the failure is forwarded, so LiveSdkState
                        // does not keep an earlier state after a failed attempt.
                        LiveSdkState.getInstance().resetInitState();
                        callback.onError(i, s);

                    }

                    @Override
                    public void onSuccess(Integer o) {
                        // State 2 is recorded before the SDK's own result value is forwarded to
                        // the caller.
                        LiveSdkState.getInstance().setInitState(2);
                        callback.onSuccess(o);
                    }
                });
    }

    // 初始化音视频SDK（未登录不触发SDK初始化）
    public static void initCyleNiaIfReady(@NonNull final MainActivity activity,
                                          @NonNull final ResultCallback<Integer> callback) {
        // These are the same guards initCyleNia applies; repeating them here skips the room-info
        // request when it cannot lead to an init.
        if (!UserInfoManager.isLoggedIn()) {
            callback.onError(-1, "");
            return;
        }

        final IXmMicService service = LiveClientManager.getInstance().attachMicService();
        final SDKInitStatus status = service.getInitStatus();
        if (status == SDKInitStatus.INIT_DONE) {
            callback.onSuccess(0);
            return;
        }

        fetchRoomInfo(new ResultCallback<ZegoRoomInfo>() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(@Nullable ZegoRoomInfo zegoRoomInfo) {
                // fetchRoomInfo checked the sign key string, but the byte form is what gets
                // converted below, so it is checked separately here.
                if (zegoRoomInfo == null || zegoRoomInfo.getSignKey() == null) {
                    callback.onError(-1, "");
                    return;
                }
                initCyleNia(activity,
                        zegoRoomInfo.getAppIdStr(),
                        // 签名Key按ISO-8859-1逐字节转为字符串
                        new String(zegoRoomInfo.getSignKey(), Charset.forName("ISO-8859-1")),
                        new ResultCallback<Integer>() {
                            @Override
                            public void onError(int i, String s) {
                                callback.onError(i, s);
                            }

                            @Override
                            public void onSuccess(@Nullable Integer o) {
                                // This reports 0 whatever value initCyleNia returned, matching the
                                // already-initialised path above.
                                callback.onSuccess(0);
                            }
                        });
            }
        });
    }

    /**
     * The status is read fresh on every call; nothing is cached here.
     */
    public static boolean isAvInitDone() {
        return LiveClientManager.getInstance().attachMicService().getInitStatus() == SDKInitStatus.INIT_DONE;
    }
}
