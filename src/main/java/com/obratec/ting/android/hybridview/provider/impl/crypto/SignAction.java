/*
 * Handles the "sign" action. handleSign reads "type" and "data" from the arguments, computes an
 * MD5 digest of data through MD5.md5 when the type is MD5, and always responds with success
 * carrying the result string.
 */
package com.obratec.ting.android.hybridview.provider.impl.crypto;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import com.obratec.ting.android.xmutil.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class SignAction extends BaseAction {
    public static final String KEY_MD5 = "MD5";
    public static final String KEY_SHA = "SHA";

    private String computeMd5(String data){
        return MD5.md5(data);
    }

    void handleSign(JSONObject args, BaseJsSdkAction.ResponseCallback responseCallback){
        String type = null;
        String data = null;
        try {
            // Upper-casing makes the type case-insensitive, so "md5" selects the MD5 branch. A
            // missing "data" makes getString throw after type is already set, which leaves data
            // null.
            type = args.getString("type").toUpperCase();
            data = args.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ret = "";
        // A missing "type" leaves type null; it is then treated like an unknown type.
        switch (type == null ? "" : type){
            case KEY_SHA:
                // SHA signing is not supported; an empty result is returned
                break;
            case KEY_MD5:
                ret = computeMd5(data);
                break;
            default:
                break;
        }
        // Unknown types and SHA still answer success, with the empty string as the result.
        NativeResponse response = NativeResponse.success(ret);
        responseCallback.respond(response);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject actionArgs,
            BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String actionUri) {
        super.doAction(hybridView, actionArgs, responseCallback, comp, actionUri);
        handleSign(actionArgs, responseCallback);
    }

}
