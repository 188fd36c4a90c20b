/*
 * Shows a native action sheet built from a page's itemList and leaves it to the dialog to answer
 * the call. Each entry needs a non-empty text and key, and the sheet maps text to key. The
 * actionSheet field holds the open dialog. A second request fails while one is showing, and the
 * field is cleared on dismiss, destroy or reset.
 */
package com.obratec.ting.android.host.hybrid.provider.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.ui.actionsheet.ActionSheetDialog;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowActionSheetAction extends BaseAction {

    private ActionSheetDialog actionSheet;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String pageId) {
        super.doAction(webView, params, responseCallback, comp, pageId);
        Map<String, String> itemListMap = new HashMap<String, String>();
        String text = "";
        String key = "";
        String icon = "";
        
        try {
            // A null params or a detached web view skips parsing and leaves the map empty, so the
            // call fails below.
            if (params != null && webView.isAttached()) {
                Object btns = params.optJSONArray("itemList");
                // optJSONArray returns null for a missing key or one that is not an array, so the
                // instanceof check is false and the map stays empty.
                if (btns instanceof JSONArray) {
                    JSONArray _btns = (JSONArray) btns;
                    // More than six entries is refused outright.
                    if (_btns.length() > 6) {
                        responseCallback.respond(NativeResponse.fail());
                        return;
                    } else {
                        for (int i = 0; i < _btns.length(); i++) {
                            // An element that is not an object throws JSONException, which the
                            // outer catch turns into a plain failure. Entries with the same text
                            // collapse into one, and the later key wins, because the map is keyed
                            // by text.
                            JSONObject _i = _btns.getJSONObject(i);
                            text = _i.optString("text");
                            key = _i.optString("key");
                            icon = _i.optString("icon");
                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(key)) {
                                itemListMap.put(text, key);
                            }
                        }
                    }

                }
            }
            
            // Covers a missing itemList as well as a list whose entries all lacked text or key.
            if(itemListMap.size() == 0) {
                responseCallback.respond(NativeResponse.fail(-1L, "actionsheet数据为空"));
                return;
            }
            
            // The guard works per action instance, since the dialog is kept in an instance field.
            if(actionSheet != null && actionSheet.isShowing()) { //当前已经有显示actionsheet，将不执行新的Actionsheet，避免重复打开
                responseCallback.respond(NativeResponse.fail(-1L, "当前已经有显示actionsheet"));
                return;
            }
             
            actionSheet = new ActionSheetDialog(webView.getActivityContext());
            // The response callback goes to the dialog, so this method sends no response on
            // success. The dismiss listener clears the field so a later call can open a new sheet.
            actionSheet.setItems(itemListMap).setCallback(responseCallback).setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setActionSheet(null);
                        }
                    });
            actionSheet.show();

        } catch (Exception e) {
            responseCallback.respond(NativeResponse.fail());
        }
    }

    private void setActionSheet(ActionSheetDialog actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public void onDestroy(HybridView2 webView) {
        super.onDestroy(webView);
        // Only a dialog that is showing is dismissed. reset reuses this same teardown.
        if(actionSheet != null && actionSheet.isShowing()) {
            actionSheet.dismiss();
            actionSheet = null;
        }
    }
    
    @Override
    public void reset(HybridView2 webView) {
        super.reset(webView);
        onDestroy(webView);
    }
}
