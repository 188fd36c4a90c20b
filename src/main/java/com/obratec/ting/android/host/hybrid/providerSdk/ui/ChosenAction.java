/*
 * Shows a native single-choice list for a page. doAction validates selectedKey and the options
 * array, fills a key list and a key-to-value map from the options, finds the index whose key
 * matches selectedKey, and shows a Chooser starting at that index. A pick replies with the chosen
 * key and its value and then closes the list; a cancel replies with a failure. The chooser field
 * holds the one open list, so a new request, onDestroy and reset can each close it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.text.TextUtils;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import picker.ChooserBase;
import picker.Chooser;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 选择列表
 */
public class ChosenAction extends BaseAction {
    /**
     * The list currently shown. The item listener reads it through getChooser so it can close the
     * list after a pick.
     */
    private Chooser chooser;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /*
     * 关闭选择列表
     */
    private void dismissChooser() {
        if (chooser != null && chooser.isShowing()) {
            chooser.dismiss();
        }
        chooser = null;
    }

    @Override
    public void doAction(final HybridView2 webview, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, Component comp, String url) {
        super.doAction(webview, params, callback, comp, url);
        String selectedKey = params.optString("selectedKey");
        JSONArray options = params.optJSONArray("options");
        // optString returns "" rather than null for a missing key, so a missing selectedKey passes
        // this check and simply matches no option. Only a missing or empty options array fails
        // here.
        if (selectedKey == null || options == null || options.length() == 0) {
            callback.respond(NativeResponse.fail(-1L, "params error"));
            return;
        }

        if (chooser != null && chooser.isShowing()) {
            chooser.dismiss();
            chooser = null;
        }
        // Both are sized to the option count. The map keeps one value per key, so a repeated key
        // keeps its last value, while the key list holds that key twice.
        Map<String,String> map = new HashMap<>(options.length());
        List<String> keys = new ArrayList<>(options.length());
        int selectedIndex = 0;
        // 循环添加数据
        for (int i = 0; i < options.length(); i++) {
            // Each option must be an object with a non-empty key and value. The first bad entry
            // ends the request with an error, and no list is shown.
            JSONObject opt = options.optJSONObject(i);
            if(opt == null){
                callback.respond(NativeResponse.fail(-1L, "options must be object"));
                return;
            }
            String key = opt.optString("key");
            String value = opt.optString("value");
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                callback.respond(NativeResponse.fail(-1L, "key and value can not be null"));
                return;
            }
            // 同key/value对放入map
            map.put(key, value);
            // The order of the key list is the display order, and the index in onSelect points
            // into it.
            keys.add(key);
            // 选中列表中的第几项
            if (key != null && key.equals(selectedKey)) {
                // When several keys match, the last match wins; when none matches, the first item
                // stays selected. For example, keys a, b, c with selectedKey "b" give index 1.
                selectedIndex = i;
            }
        }

        Chooser.Builder builder = new Chooser.Builder(webview.getActivityContext());
        builder.setKeys(keys)
            .setSelectedIndex(selectedIndex)
            .setHighlightColor(webview.getActivityContext().getResources().getColor(HostColorIds.host_orange))
            .setTextColor(webview.getActivityContext().getResources().getColor(HostColorIds.host_text_color))
            .setItemListener(new Chooser.ItemListener() {
            @Override
            public void onSelect(int index) {
                try {
                    // An index outside the key list sends nothing to the page, but the list is
                    // still closed below.
                    if (index >= 0 && index < keys.size()) {
                        String key = keys.get(index);
                        JSONObject result = new JSONObject();
                        result.put("key", key);
                        result.put("value", map.get(key));
                        callback.respond(NativeResponse.success(result));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NativeResponse.fail(-1L, e.getMessage());
                }
                // The field is read at click time, not captured when the listener is built,
                // because chooser is assigned only after builder.create() runs.
                getChooser(ChosenAction.this).dismiss();
            }
        });
        // builder创建
        chooser = builder.create();
        chooser.setCancelListener(new ChooserBase.CancelListener() {
            @Override
            public void onCancel() {
                // A cancel is a failure response here, whereas ActionSheetAction reports a cancel
                // as a success with index "-1".
                callback.respond(NativeResponse.fail(-1L, "用户取消"));
            }
        });
        // 展示
        chooser.show();

    }

    /*
     * 内部对象，用于内部类获取当前对象
     */
    static Chooser getChooser(ChosenAction action) {
        // A static accessor, so the anonymous listener reads the current field value of the given
        // action.
        return action.chooser;
    }

    @Override
    public void onDestroy(HybridView2 webview) {
        // On destroy the list is closed before the base cleanup; reset runs the base first and
        // then closes it.
        dismissChooser();
        super.onDestroy(webview);
    }

    @Override
    public void reset(HybridView2 webview) {
        super.reset(webview);
        dismissChooser();
    }
}
