/*
 * Passes a web page's color request to ColorPaletteHelper and returns the colors it produces. The
 * request's "type", "source" and "param" values are read leniently, and the param array becomes a
 * list of strings. The helper answers through a callback. Its color list becomes a success
 * response, and its error code and message become a failure.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.util.Log;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.LinkedList;
import java.util.List;

import com.obratec.ting.android.xmutil.Logger;
import uihelper.ColorPaletteHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调节颜色并返回解析结果
 * 参数格式：
 * type: 类型
 * source: 数据源
 * param: 参数列表
 */
public class TuneColorAction extends BaseAction {

    public static final String TAG = "TuneColorAction";
    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 view, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String traceId) {
        super.doAction(view, jsonObject, responseCallback, component, traceId);
        // The raw request is logged only when Logger.isDebug is set.
        if (Logger.isDebug) {
            Log.d(TAG, "doAction: "+jsonObject);
        }
        // optInt yields 0 for a missing or non-numeric type. A missing param array leaves params
        // empty instead of failing.
        int type = jsonObject.optInt("type");
        String source = jsonObject.optString("source");
        JSONArray array = jsonObject.optJSONArray("param");
        List<String> params = new LinkedList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    params.add(array.getString(i));
                } catch (JSONException e) {
                    // Any entry that getString cannot return ends the call with code -1 and the
                    // exception text, before the helper runs.
                    responseCallback.respond(NativeResponse.fail(-1, "获取参数失败：" + e.getMessage()));
                    return;
                }
            }
        }
        ColorPaletteHelper.extractColorsFromSource(type, source, params, new ColorPaletteHelper.PaletteCallback() {
            @Override
            public void onColorsReady(List<String> colors) {
                // The success response is built by hand with code 0, a message and the color list
                // as its data.
                responseCallback.respond(new NativeResponse(0L, "解析成功", colors));
            }
            @Override
            public void onError(int code, String msg) {
                responseCallback.respond(NativeResponse.fail(code, msg));
            }
        });
    }
}
