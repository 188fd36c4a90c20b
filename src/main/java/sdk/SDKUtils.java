package sdk;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.livestream.LiveClientManager;
import app.storage2.MmkvUtil;
import beltaria.ZegoBundleLoader;
import callback.ResultCallback;
import live.request.LiveRoomApi;
import login.UserInfoManager;

/**
 * Starts the shared mic (AV) service for a business type: the type's SDK app id and key come from
 * the server (LiveRoomApi.getZegoRoomDetail), then the service of LiveClientManager is initialised
 * with them, as LiveCreateController does for a host. {@link #initedBizType} is the type the
 * service was last initialised for (-1 when none).
 */
public class SDKUtils {

    public static volatile int initedBizType = -1;

    public static boolean isInited() {
        return LiveClientManager.getInstance().attachMicService().getInitStatus() == SDKInitStatus.INIT_DONE;
    }

    public static void initXmAVSDK(final int bizType, final ResultCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveType", String.valueOf(bizType));
        LiveRoomApi.getZegoRoomDetail(params, new ResultCallback<ZegoRoomInfo>() {
            @Override
            public void onSuccess(@Nullable ZegoRoomInfo info) {
                if (info == null || info.getAppId() <= 0 || TextUtils.isEmpty(info.getSignKeyStr())) {
                    callback.onError(-1, "");
                    return;
                }
                initService(bizType, info, callback);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    private static void initService(final int bizType, ZegoRoomInfo info, final ResultCallback<Integer> callback) {
        IXmMicService service = LiveClientManager.getInstance().attachMicService();
        // A service set up for another type is torn down before the new init.
        if (service.getInitStatus() == SDKInitStatus.INIT_DONE) {
            service.unInit();
        }
        initedBizType = -1;
        InitConfig initConfig = new InitConfig();
        initConfig.sdkAppId = info.getAppIdStr();
        // As AudienceRoomCore does for the friends mic: the key bytes kept one to one in a String.
        initConfig.sdkAppKey = new String(ZegoRoomInfo.decryptSignKey(info.getSignKeyStr()), StandardCharsets.ISO_8859_1);
        initConfig.userId = UserInfoManager.getUid2() + "";
        initConfig.appId = bizType == 1 ? 1 : 4;
        initConfig.audioDeviceMode = MmkvUtil.getDefaultStore().getInt("key_live_audio_device_mode", 0);
        initConfig.isOpenAudioPreProcess = true;
        service.initAvService(0, BaseApplication.sInstance.realApplication, initConfig, ZegoBundleLoader.getDefault(),
                new app.livecall.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer code) {
                        initedBizType = bizType;
                        callback.onSuccess(code);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }
}
