/*
 * Connects a hybrid page's upload call to UploadManager. doAction collects file paths from the
 * "path" array and checks that at least one path and an upload type are present. It then hands the
 * work to the shared manager, with a callback that wraps the page's response. A failed check
 * answers at once with code -1 and starts no upload. reset makes the manager drop this page's
 * listeners, so uploads that finish after a reset are not reported back.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * uploadFile: uploads the local files named in "path" (a list) as the given "type"; the answer
 * is the list of the server's answers, one a file (see UploadManager).
 */
public class UploadFileAction extends BaseAction {

    /** Adds the non-empty paths of the list, a "file://" prefix taken off. */
    public static void parseFilePathFromJsonArray(List<String> paths, JSONArray array) {
        // A missing array adds nothing, so doAction then fails the call with its empty-path error.
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            String path = array.optString(i);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (path.startsWith("file://")) {
                path = path.substring("file://".length());
            }
            paths.add(path);
        }
    }

    @Override
    public void doAction(HybridView2 host, JSONObject arg, BaseJsSdkAction.ResponseCallback callback,
                         Component component, String provider) {
        super.doAction(host, arg, callback, component, provider);
        List<String> paths = new ArrayList<>();
        parseFilePathFromJsonArray(paths, arg.optJSONArray("path"));
        String uploadType = arg.optString("type");
        // Paths are checked before the type, so a call that lacks both reports only the file
        // error.
        if (paths.isEmpty()) {
            callback.respond(NativeResponse.fail(-1L, "获取上传的文件失败"));
        } else if (TextUtils.isEmpty(uploadType)) {
            callback.respond(NativeResponse.fail(-1L, "type不能为空"));
        } else {
            // callerType and uploadKey are optional. optString gives an empty string when they are
            // absent, and the manager then leaves them out of the request body.
            UploadManager.getInstance().uploadFiles(host, paths, arg.optString("callerType"), uploadType,
                    arg.optString("uploadKey"), new UploadCaptchaCallback(callback, null));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void reset(HybridView2 host) {
        super.reset(host);
        // Runs after the base reset, so the manager stops reporting to this page from then on.
        UploadManager.getInstance().releaseCallback(host);
    }
}
