/*
 * Launches UnionPay authorization or no-password signing from a host Activity and unpacks the
 * reply. Each launch puts requestCode and a bundle into an intent. It goes to the UnionPay app's
 * UPActivityAuthIn when com.unionpay is installed, and to UPAuthActivity otherwise, using
 * startActivityForResult codes 1 and 2. UPAuthActivityResult then reads the up_answerContent map
 * from the returned intent.
 */
package com.veldevia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import authutil.UnionPayHelper;

import java.util.HashMap;

public class UPAuthStart {

    public static boolean LaunchUPActivity(Context context, String appId, String scope) {
        // A context that is not an Activity returns true without launching anything, so true does
        // not prove a launch happened.
        if (!UnionPayHelper.isActivityContext(context)) {
            return true;
        }
        Activity activity = (Activity)context;
        Intent info = new Intent();
        info.putExtra("requestCode", 1);
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("scope", scope);
        // This check comes after the bundle is built but before any launch, so empty input returns
        // false and nothing starts.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            return false;
        }
        info.putExtras(bundle);
        if (UnionPayHelper.isAppInstalled(context, "com.unionpay")) {
            info.setClassName("com.unionpay", "com.unionpay.uppay.UPActivityAuthIn");
            activity.startActivityForResult(info, 1);
        } else {
            info.setClass(activity, UPAuthActivity.class);
            activity.startActivityForResult(info, 1);
        }
        return true;
    }

    /**
     * This returns null for a null intent, an intent with no extras, a missing key, or a payload
     * that is not a HashMap.
     */
    public static HashMap<String, String> UPAuthActivityResult(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        try {
            // Only the outer HashMap type is checked at runtime; the key and value types are not
            // checked.
            HashMap<String, String> map = (HashMap<String, String>)bundle.getSerializable("up_answerContent");
            return map;
        } catch (ClassCastException e) {
            return null;
        }
    }

    public static boolean nonSecertSigning(Context context, String appId, String scope, String uplanId) {
        if (!UnionPayHelper.isActivityContext(context)) {
            return true;
        }
        Activity activity = (Activity)context;
        Intent info = new Intent();
        // All three values are required, and empty input returns false before anything is
        // launched.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope) || TextUtils.isEmpty(uplanId)) {
            return false;
        }
        info.putExtra("requestCode", 2);
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("scope", scope);
        // UPAuthActivity never reads planId; under code 2 it replies with status_code 02 right
        // away.
        bundle.putString("planId", uplanId);
        info.putExtras(bundle);
        if (UnionPayHelper.isAppInstalled(context, "com.unionpay")) {
            info.setClassName("com.unionpay", "com.unionpay.uppay.UPActivityAuthIn");
            activity.startActivityForResult(info, 2);
        } else {
            info.setClass(activity, UPAuthActivity.class);
            activity.startActivityForResult(info, 2);
        }
        return true;
    }
}
