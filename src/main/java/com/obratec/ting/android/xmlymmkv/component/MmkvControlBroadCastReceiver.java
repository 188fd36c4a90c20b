/*
 * Exchanges three package-scoped broadcasts: a bind-service announcement carrying a service class
 * name, a listen-records update, and an introduction request. Each action string is a fixed prefix
 * plus the app's package name. The package name is cached in a static field, filled from the first
 * non-null Context seen. On receipt, a bind announcement goes to MmkvControlManager.isPermitted
 * and a records update to updateWhitelist. An introduction is answered with a bind broadcast, but
 * only while MmkvValueInfoCentreService reports a bound client.
 */
package com.obratec.ting.android.xmlymmkv.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.mmkv.MmkvUtils;

import mmkv.control.MmkvControlManager;

import java.util.ArrayList;

public class MmkvControlBroadCastReceiver extends BroadcastReceiver {

    /**
     * Shared by all instances and both static senders. Nothing here ever resets it, so every
     * action built afterwards uses the first package name seen.
     */
    private static String packageName;

    static String getPackageName() {
        return packageName;
    }

    static void setPackageName(final String packageName) {
        MmkvControlBroadCastReceiver.packageName = packageName;
    }

    /**
     * Returns null when the context is null or no package name can be found, so callers must check
     * before registering. For package name a.b the filter matches mmkv_control_bind_service_a.b,
     * mmkv_update_listen_records_a.b and mmkv_introduction_a.b.
     */
    public static IntentFilter buildIntentFilter(final Context context) {
        if (context == null) {
            return null;
        }
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        if (packageName == null) {
            return null;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mmkv_control_bind_service_" + packageName);
        intentFilter.addAction("mmkv_update_listen_records_" + packageName);
        intentFilter.addAction("mmkv_introduction_" + packageName);
        return intentFilter;
    }

    public static void sendBindServiceBroadcast(final Context context, final String clazz) {
        // The name lookup and the send run inside the task handed to MmkvUtils.postTask. A null
        // context or class name makes that task do nothing.
        MmkvUtils.postTask(new Runnable() {
            @Override
            public void run() {
                if (context != null && clazz != null) {
                    if (getPackageName() == null) {
                        setPackageName(context.getPackageName());
                    }
                    if (getPackageName() == null) {
                        return;
                    }
                    final Intent intent = new Intent();
                    intent.setAction("mmkv_control_bind_service_" + getPackageName());
                    // setPackage limits delivery to components of this app's own package, on top
                    // of the package-suffixed action.
                    intent.setPackage(getPackageName());
                    intent.putExtra("extra_name_service_clazz_name", clazz);
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    public static void sendIntroductionBroadcast(final Context context) {
        MmkvUtils.postTask(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    if (getPackageName() == null) {
                        setPackageName(context.getPackageName());
                    }
                    if (getPackageName() == null) {
                        return;
                    }
                    final Intent intent = new Intent();
                    intent.setAction("mmkv_introduction_" + getPackageName());
                    intent.setPackage(getPackageName());
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        // The cache is filled here as well, so the comparisons below work even if no sender or
        // buildIntentFilter ran first in this process.
        if (packageName == null) {
            if (context == null) {
                return;
            }
            packageName = context.getPackageName();
        }
        if (packageName == null) {
            return;
        }
        final String controlServiceAction = "mmkv_control_bind_service_" + packageName;
        final String updateRecordsAction = "mmkv_update_listen_records_" + packageName;
        final String introductionAction = "mmkv_introduction_" + packageName;
        if (controlServiceAction.equals(action)) {
            // A bind announcement with a null context is ignored. The class name passed on may be
            // null if the extra is missing.
            if (context != null) {
                final String name = intent.getStringExtra("extra_name_service_clazz_name");
                MmkvControlManager.getInstance().isPermitted(context.getApplicationContext(), name);
            }
        } else if (updateRecordsAction.equals(action)) {
            // Unlike the bind branch, this one needs no context. Missing extras are passed on as
            // null.
            final ArrayList<String> list = intent.getStringArrayListExtra("value_info_all_records");
            final String name = intent.getStringExtra("extra_name_service_clazz_name");
            MmkvControlManager.getInstance().updateWhitelist(name, list);
        } else if (introductionAction.equals(action)) {
            // The service's onCreate sends the same bind broadcast, so an announcement goes out
            // both when the service is created and in reply to each introduction while it is
            // bound.
            if (MmkvValueInfoCentreService.isBound()) {
                sendBindServiceBroadcast(context, MmkvValueInfoCentreService.getServiceClassName());
            }
        }
    }
}
