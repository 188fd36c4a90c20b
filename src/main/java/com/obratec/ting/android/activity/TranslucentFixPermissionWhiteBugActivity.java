/*
 * Asks the system for the permission names passed in the launching intent and, once the user
 * answers, broadcasts the request code, names and grant results locally before closing itself. An
 * intent with no list, or an empty one, closes the activity at once and sends no broadcast.
 */
package com.obratec.ting.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import broadcast.LocalBroadcastHelper;

/**
 * Translucent activity that asks for the permissions in "request_permission_list" and hands the
 * result back to PermissionRequestHelper through the local broadcast "action_request_permiss".
 */
public class TranslucentFixPermissionWhiteBugActivity extends Activity {

    private static final int REQUEST_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent() != null ? getIntent().getStringArrayExtra("request_permission_list") : null;
        // With nothing to ask, the activity closes without a result broadcast, so a receiver
        // waiting for one hears nothing.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The broadcast goes out for any request code, then the activity finishes; grants_list
        // lines up index by index with permission_list.
        Intent intent = new Intent("action_request_permiss");
        intent.putExtra("request_code", requestCode);
        intent.putExtra("permission_list", permissions);
        intent.putExtra("grants_list", grantResults);
        LocalBroadcastHelper.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
