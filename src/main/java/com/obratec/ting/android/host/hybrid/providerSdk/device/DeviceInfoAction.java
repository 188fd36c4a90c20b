/*
 * Gathers device and display facts for a web page and sends them back as one JSON object. A fixed
 * set of fields is in every successful reply: screen metrics, brand, model, versions, identifiers,
 * dark mode and fold state. Further fields such as androidId, network type, root and emulator
 * flags, IMEI and OAID are added only when their names appear in a comma-separated list stored
 * under "item_hybrid_device_info_config". Any exception during collection turns the whole reply
 * into a failure with code -1.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.playback.NetworkUtils2;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

import app.util3.TingDataStore;

import app.stats2.DeviceInfo;
import app.stats2.DensityUtils;
import devicemeta.DeviceMetrics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceInfoAction extends BaseAction {

    // 根据配置文件获取字段
    private List<String> loadFieldConfig(Context context) {
        String config = TingDataStore.getInstance(context).getStringWithDefault(
                "item_hybrid_device_info_config", "latitude, longitude, androidId, networkType, isSimulator, hasRoot, imei, oaid, isIos");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(config)) {
            String[] split = config.split(",");
            if (split != null && split.length > 0) {
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        list.add(s.trim());
                    }
                }
            }
        }
        return list;
    }

    private String getNetworkType() {
        return NetworkUtils2.getNetworkTypeName(BaseApplication.getMyApplicationContext());
    }

    /**
     * Reports the root check as the string "1" or "0" rather than a JSON boolean; the page
     * receives a string.
     */
    private String getRootStatus() {
        boolean isRooted = DeviceUtil.isRooted(BaseApplication.getMyApplicationContext());
        if (isRooted) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Uses the same "1"/"0" string encoding as getRootStatus.
     */
    private String getSimulatorStatus() {
        boolean isEmulator = DeviceUtil.isEmulator();
        if (isEmulator) {
            return "1";
        } else {
            return "0";
        }
    }

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject data, final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String vivoToken) {
        super.doAction(hybridView, data, responseCallback, component, vivoToken);

        JSONObject result = new JSONObject();
        try {
            Context context = BaseApplication.getMyApplicationContext();
            // 状态栏高度
            DisplayMetrics display = context.getResources().getDisplayMetrics();
            // Divides the status bar's pixel height by the screen density to get
            // density-independent units: 72 px at density 3.0 gives 24.0, sent as the string
            // "24.0".
            float statusBarHeight = DensityUtils.getStatusBarHeight(hybridView.getActivityContext()) / display.density;

            List<String> fieldList = loadFieldConfig(hybridView.getActivityContext());

            result.put("statusBarHeight", statusBarHeight + "");
            result.put("screenWidth", DeviceMetrics.screenWidth());
            result.put("screenHeight", DeviceMetrics.screenHeight());
            result.put("pixelRatio", DeviceMetrics.pixelRatio()); //设备像素比
            result.put("brand", DeviceMetrics.brand()); //品牌
            result.put("model", DeviceMetrics.model()); //手机型号
            result.put("osVersion", DeviceMetrics.osVersion()); //系统版本
            result.put("appVersion", DeviceMetrics.appVersion());   //app版本
            result.put("uuid", DeviceMetrics.uuid());  //android设备标识
            // idfa carries the same value as uuid.
            result.put("idfa", DeviceMetrics.uuid());  //手机标识
            result.put("deviceType", "android"); //设备类型
            result.put("darkMode", String.valueOf(BaseFragmentActivity.sIsDarkMode));// 深色模式
            result.put("isFoldScreen", String.valueOf(DensityUtils.isFoldScreen(context))); // 折叠屏

            // The optional fields follow. Each one is added only if its name is in the configured
            // list, so an empty list sends only the fixed fields above.
            if (fieldList != null && fieldList.size() > 0) {
                if (fieldList.contains("androidId")) {
                    result.put("androidId", DeviceInfo.getAndroidId(context)); //android设备号
                }

                if (fieldList.contains("isIos")) {
                    // Unlike the flag fields below, isIos is sent as the JSON boolean false.
                    result.put("isIos", false); // 是否是ios端
                }

                if (fieldList.contains("networkType")) {
                    result.put("networkType", getNetworkType()); //网络类型
                }

                if (fieldList.contains("isSimulator")) {
                    result.put("isSimulator", getSimulatorStatus());  //是否为模拟器
                }

                if (fieldList.contains("hasRoot")) {
                    result.put("hasRoot", getRootStatus());  //是否已root
                }

                if (fieldList.contains("imei")) {
                    result.put("imei", BaseDeviceUtil.getIMEI(hybridView.getActivityContext())); //imei
                }

                if (fieldList.contains("oaid")) {
                    result.put("oaid", DeviceUtil.getOAID()); // oaid
                }
            }
            responseCallback.respond(NativeResponse.success(result));
        } catch (Exception e) {
            responseCallback.respond(NativeResponse.fail(-1, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
