/*
 * Shows a one-time permission explanation dialog for a set of permission keys, then returns
 * control through PermissionCallback. Per-key "shown" flags in the default MMKV store decide
 * whether the dialog appears, and dismissing it sets the flag for every key.
 */
package app.support2;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.dialog.PermissionConfirmDialog;
import com.obratec.ting.android.xmutil.Logger;

import app.storage2.MmkvUtil;

import java.util.concurrent.ConcurrentHashMap;

public class PermissionPromptHelper {


    /**
     * 权限引导弹窗，全部权限都已提示过时直接回调
     */
    public static void confirmPermissions(
            @NonNull BaseFragment fragment,
            @NonNull ConcurrentHashMap<String, Integer> permissions,
            @NonNull PermissionCallback callback,
            @NonNull String content) {
        // hadShow ends true only if every key's flag is set, because the loop stops at the first
        // unset key. For example, keys a and b with only a set give false, so the dialog shows. An
        // empty map also leaves it false.
        boolean hadShow = false;
        for (String key : permissions.keySet()) {
            hadShow = MmkvUtil.getDefaultStore().getBoolean("key_show_feed_permission_hint_" + key, false);
            if (!hadShow) break;
        }
        Logger.d("ConfirmPermission", "confirmPermission hadShow=" + hadShow + " permissions=" + permissions.keySet());
        if (hadShow) {
            callback.onComplete();
            return;
        }

        PermissionConfirmDialog dialog = PermissionConfirmDialog.newInstance(content);
        dialog.setDismissCallback(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, not only a confirmation, marks every key as shown before the
                // callback runs.
                for (String key : permissions.keySet()) {
                    MmkvUtil.getDefaultStore().putBoolean(
                            "key_show_feed_permission_hint_" + key,
                            true
                    );
                }
                callback.onComplete();
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "feed_confirm_permission_dialog_fragment");
    }

    public interface PermissionCallback {
        void onComplete();
    }
}
