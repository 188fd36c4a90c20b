/*
 * Contract for services that are not pages: runtime permission checks, handling iting links and
 * push messages, a main-process preferences helper, and fetching followers. PermissionRequest2
 * takes a PermissionResultListener, and outcomes come back either as a boolean or through
 * PermissionCallback.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.anchor.Anchor;
import com.obratec.ting.android.host.model.base.ListModeBase;
import com.obratec.ting.android.host.model.push.PushModel;

import app.util3.TingDataHelper;

import app.callback7.ReadyListener;

import callback.ResultCallback;

import action.FragmentAction;

import java.util.Map;

public interface IMainFunctionAction extends FragmentAction {

    /**
     * Returns the outcome directly, whereas checkPermission reports it through PermissionCallback.
     */
    boolean hasPermissionAndRequest(@NonNull Activity host, @NonNull PermissionRequest2 request2, @NonNull Map<String, Integer> permMap);

    void checkPermission(@NonNull Activity host, @NonNull PermissionRequest2 request2, @NonNull Map<String, Integer> permMap, PermissionCallback callback);

    interface PermissionCallback {
        void onGranted();

        /**
         * Receives a map with the same Map<String, Integer> shape as permMap.
         */
        void onDenied(Map<String, Integer> permAndDetails);
    }

    interface PermissionResultListener {
        void onRequestPermissionsResult(@NonNull Activity host, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    interface PermissionRequest2 {
        void setPermission(PermissionResultListener listener);
    }

    interface Callback {
        void onCallback();
    }

    /**
     * handleIting differs from the handleITing overloads only in letter case, and Java treats the
     * two names as unrelated methods.
     */
    boolean handleIting(Activity context, Uri uri);

    boolean handleITing(Activity context, PushModel messageModel);

    boolean handleITing(Activity context, Uri uri);

    boolean handleITing(Activity context, Uri uri, boolean isFromPush);

    boolean handleITing(Activity context, Uri uri, String pushTitle);

    interface ViewProvider {
        public View getView();
    }

    interface BitmapCallback extends ReadyListener {
        public void onBitmapsReady(Bitmap blurBmp, Bitmap bmp, int[] blurColors, int[] colors);
    }

    TingDataHelper getOnlyUseMainProcessSharePre(Context context);

    /**
     * 获取用户粉丝列表
     */
    void getUserFollower(int pageId, int pageSize, Integer lastId, Integer reqType, ResultCallback<ListModeBase<Anchor>> callback);

    /**
     * This class has the same name as one in IMainFragmentAction but is a distinct type, reachable
     * only through its own outer interface.
     */
    public abstract class AbstractHomePageFragment extends BaseFragment2 {

    }

    public abstract class AbstractNewsFragment extends BaseFragment2 {

    }

}
