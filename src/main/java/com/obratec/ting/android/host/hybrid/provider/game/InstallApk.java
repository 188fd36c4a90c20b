/*
 * Handles installApk. It looks for "<title>.apk" in the "files/update" folder under the first path
 * the storage provider lists and checks that the file really lies inside that folder. It then
 * opens the package installer for the file through a VIEW intent. The page gets a success reply
 * carrying the data it sent.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.stats2.UriFileUtil;
import app.support2.StoragePathProvider;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class InstallApk extends BaseGameAction {

    @Override
    public void doAction(HybridView2 hybrid, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybrid, jsonObject, callback, component, actionName);
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            callback.respond(NativeResponse.fail());
            return;
        }

        ApkInfo installApkInfo = ApkInfo.fromJsonObj(data.toString());
        Context context = hybrid.getActivityContext().getApplicationContext();
        String fileDir = null;
        if (StoragePathProvider.getStoragePathManager().getAllStoragePaths() != null && StoragePathProvider.getStoragePathManager().getAllStoragePaths().size() > 0) {
            fileDir = StoragePathProvider.getStoragePathManager().getAllStoragePaths().get(0);
        }
        String dirPath = fileDir + "/files/update";
        File loocalApkInfo = new File(dirPath, installApkInfo.getTitle() + ".apk");
        // A title with ".." segments can resolve outside the folder, e.g. "../x" points to
        // "files/x.apk"; such a file is dropped and installApk then returns false.
        if (!isInDirectory(new File(dirPath), loocalApkInfo)) {
            loocalApkInfo = null;
        }

        if (installApk(context, loocalApkInfo)) {
            installApkInfo.setStatus(4); //安装成功
        } else {
            installApkInfo.setStatus(3); //安装失败
        }

        callback.respond(NativeResponse.success(data));
    }

    @Override
    public boolean needStatRunloop() {
        return super.needStatRunloop();
    }


    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. Adding the separator
     * stops "/a/update2/x.apk" from matching "/a/update". An IOException counts as outside.
     */
    private static boolean isInDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 安装应用
     */
    private boolean installApk(Context mContext, File apkInfo) {
        boolean result = false;
        try {
            // A null or missing file skips the intent and leaves the result false.
            if (apkInfo != null && apkInfo.exists()) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // UriFileUtil puts the file and the apk MIME type on the intent. The result is
                // whatever startActivitySafely returns, and any exception gives false.
                UriFileUtil.setIntentData(mContext, intent, "application/vnd.android.package-archive", apkInfo, true);
                result = CommonUtils.startActivitySafely(mContext, intent);
            }
        } catch (Exception ignored) {

        }
        return result;
    }
}
