/*
 * Handles the page's downloadApk call. It needs a data object and a list already filled by
 * getApkStatus. It parses the requested apk, binds the download service, and marks the request and
 * every stored entry with the same trimmed download URL as status 2. Download type "1" hands the
 * URL to whatever app handles ACTION_VIEW. Any other type starts DownloadService with the apk's
 * details and replies with the request serialised as JSON.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import ad.download.DownloadServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadApkAction extends BaseGameAction {

    /**
     * Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because it is not
     * an activity. An empty URL does nothing, and an exception such as no matching handler is
     * printed and swallowed. This path sends no reply to the page.
     */
    private static void openDownloadUrl(Context mApp, String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                mApp.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The extras carry the id as a string, the URL, the title as file name and the game-apk flag.
     */
    private void startDownloadService(ApkInfo apkInfo, String apkInfoJson, Context context, BaseJsSdkAction.ResponseCallback callback) {

        Intent downloadIntent = new Intent(context, DownloadService.class);
        downloadIntent.putExtra("game_id", apkInfo.getId() + "");
        downloadIntent.putExtra("download_url", apkInfo.getDownloadUrl());
        downloadIntent.putExtra("isAutoNotifyInstall", true);
        downloadIntent.putExtra("file_name", apkInfo.getTitle());
        downloadIntent.putExtra(DownloadService.EXTRA_IS_GAME_APK, true);
        // The key is id and title joined, e.g. id 42 and title "Chess" give "42Chess".
        downloadIntent.putExtra(DownloadService.EXTRA_KEEP_DOWN_RESULT_KEY, apkInfo.getId() + apkInfo.getTitle());
        context.startService(downloadIntent);

        try {
            // Replies with the JSON built from the request object, so the page sees the status 2
            // that was set before serialising.
            callback.respond(NativeResponse.success(new JSONObject(apkInfoJson)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doAction(HybridView2 hybrid, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybrid, jsonObject, callback, component, actionName);
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            callback.respond(NativeResponse.fail());
            return;
        }

        // Downloads rely on the shared list, so the page must call getApkStatus first; otherwise
        // this replies fail with that hint.
        if (apkList == null || apkList.size() == 0) {
            callback.respond(NativeResponse.fail(-1L, "请先调用getApkStatus"));
            return;
        }

        ApkInfo downloadApkInfo = ApkInfo.fromJsonObj(data.toString());
        Context context = hybrid.getActivityContext().getApplicationContext();
        DownloadServiceManager.getInstance().bindDownloadService(context);
        try {
            downloadApkInfo.setStatus(2);
            for (ApkInfo apkInfo : apkList) {
                // Entries with no URL are skipped, and both sides are trimmed so surrounding
                // whitespace does not block a match.
                if (apkInfo.getDownloadUrl() != null) {
                    if (apkInfo.getDownloadUrl().trim().equals(downloadApkInfo.getDownloadUrl().trim())) {
                        apkInfo.setStatus(2);
                    }
                }
            }
            Gson gson = new Gson();
            String jsonString = gson.toJson(downloadApkInfo);

            /** 判断移动网络 */
            if (!NetworkType.isConnectMOBILE(context)) {
                // Type "1" opens the URL outside the app; any other value, null included, starts
                // the in-app download service.
                if ("1".equals(downloadApkInfo.getDownloadType())) {
                    openDownloadUrl(context, downloadApkInfo.getDownloadUrl());
                } else {
                    startDownloadService(downloadApkInfo, jsonString, context, callback);
                }
            } else {
                if ("1".equals(downloadApkInfo.getDownloadType())) {
                    openDownloadUrl(context, downloadApkInfo.getDownloadUrl());
                } else {
                    startDownloadService(downloadApkInfo, jsonString, context, callback);
                }
            }


        } catch (Exception e) {
            // Exceptions anywhere from marking to dispatch are printed and logged, and no reply is
            // sent in that case.
            e.printStackTrace();
            Logger.e(e);
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
