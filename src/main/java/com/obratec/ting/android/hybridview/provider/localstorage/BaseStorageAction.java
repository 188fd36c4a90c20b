/*
 * Shared base for the storage actions. getCompId picks the cache namespace for a page. getItem,
 * removeItem and setItem check the JSON arguments, read or change CompCacheService under that
 * namespace, and answer through the callback. Values are stored as UTF-8 bytes and decoded back to
 * strings on read. Argument errors answer with code 60011, encoding errors with 30012 and a failed
 * write with 30013.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import db.cache.CompCacheService;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class BaseStorageAction extends BaseAction {
    /**
     * Pages loaded over http or https share entries by host, so two pages on the same host see the
     * same keys. Any other address uses the component id, or "" when comp is null.
     */
    public String getCompId(Component comp, String actionUri){
        if (actionUri.startsWith("http://") || actionUri.startsWith("https://")){
            return Uri.parse(actionUri).getHost();
        } else {
            return comp == null ? "" : comp.getCompId();
        }
    }

    protected void getItem(JSONObject args, BaseJsSdkAction.ResponseCallback responseCallback, String compId){
        if(args == null){
            responseCallback.respond(NativeResponse.fail(60011L, "args is illegal:args is illegal"));
            return ;
        }
        // The null default makes a missing key fail the isEmpty check, just like an empty one.
        String key = args.optString("key", null);
        if(TextUtils.isEmpty(key)){
            responseCallback.respond(NativeResponse.fail(60011L, "args is illegal:key is empty"));
            return ;
        }

        Object value = CompCacheService.getInstance().get(key, compId);
        // A key with no stored entry is reported as an argument error, not as a success with no
        // value.
        if(value == null){
            responseCallback.respond(NativeResponse.fail(60011L, "args is illegal:key isinvalid"));
            return ;
        }
        Object strValue = null;
        try {
            // The cast expects the cache to hold byte arrays, which is how setItem writes them.
            strValue = new String((byte[])value, "UTF-8");
            JSONObject retJsonObj = null;
            try{
                // The reply object carries key, value and host, e.g. key "k" with stored text "v"
                // gives {"key":"k","value":"v","host":compId}.
                retJsonObj = new JSONObject();
                retJsonObj.put("key", key);
                retJsonObj.put("value", strValue);
                retJsonObj.put("host", compId);
            }catch (Exception e){
            }
            responseCallback.respond(NativeResponse.success(retJsonObj != null ? retJsonObj : strValue));
        } catch (UnsupportedEncodingException e) {
            responseCallback.respond(NativeResponse.fail(30012L, "Encoding value failed:" + e.getMessage()));
            return ;
        }
    }

    protected void removeItem(JSONObject args, BaseJsSdkAction.ResponseCallback responseCallback, String compId){
        if(args == null){
            responseCallback.respond(NativeResponse.fail(60011L, "args is illegal:args is illegal"));
        } else {
            String key = args.optString("key", null);
            if(TextUtils.isEmpty(key)){
                responseCallback.respond(NativeResponse.fail(60011L, "args is illegal:key is empty"));
            } else {
                // Removal answers success whether or not the key existed, echoing back the host
                // and key.
                CompCacheService.getInstance().remove(key, compId);
                JSONObject retJsonObj = null;
                try{
                    retJsonObj = new JSONObject();
                    retJsonObj.put("host", compId);
                    retJsonObj.put("key", key);
                }catch (Exception e){
                }
                responseCallback.respond(NativeResponse.success(retJsonObj));
            }
        }
    }

    protected void setItem(JSONObject args, BaseJsSdkAction.ResponseCallback responseCallback, String compId){
        if(args != null){
            String key = args.optString("key", null);
            // A non-string value such as 5 is read as its text "5". An empty value is rejected
            // below, so "" can never be stored.
            String value = args.optString("value", null);
            if(TextUtils.isEmpty(key)){
                responseCallback.respond(NativeResponse.fail(60011L, "args is illegal:key is empty"));
            } else if(TextUtils.isEmpty(value)) {
                responseCallback.respond(NativeResponse.fail(60011L, "args is illegal:value is empty"));
            } else {
                try {
                    // The entry is stored without expiry and stamped with the current time; if
                    // putNoExpiry returns false, the reply is code 30013.
                    boolean succ = CompCacheService.getInstance().putNoExpiry(key, compId, value.getBytes("UTF-8"), System.currentTimeMillis());
                    if(succ){
                        responseCallback.respond(NativeResponse.success());
                    } else {
                        responseCallback.respond(NativeResponse.fail(30013L, "cache failed!"));
                    }
                } catch (UnsupportedEncodingException e) {
                    responseCallback.respond(NativeResponse.fail(30012L, "Encoding value failed:" + e.getMessage()));
                }
            }
        } else {
            responseCallback.respond(NativeResponse.fail(60011L, "args is illeg:alarges is null"));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
