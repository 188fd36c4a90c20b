/*
 * Implements the main-module function action by handing each call to a helper: permission requests
 * go to PermissionRequestHelper, shared preferences to MainProcessPrefs, the follower list to
 * PayRequest, and link handling to a new UriRouter. Every link-handling overload first records its
 * argument with UriTracker when that argument is non-null, then routes it, so tracking always
 * happens before dispatch. A null argument skips tracking but is still passed to the router. No
 * state is kept between calls.
 */
package com.obratec.ting.android.main.manager;

import app.core.MainProcessPrefs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.permissions.PermissionRequestHelper;

import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.model.anchor.Anchor;
import com.obratec.ting.android.host.model.base.ListModeBase;
import com.obratec.ting.android.host.model.push.PushModel;

import app.util3.TingDataHelper;

import app.pay.PayRequest;

import app.route.UriRouter;

import track.UriTracker;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class MainActionImpl implements IMainFunctionAction {

    @Override
    public void checkPermission(@NonNull Activity activity, @NonNull PermissionRequest2 permissionRequest, @NonNull Map<String, Integer> requestCodeMap, PermissionCallback fallbackCallback) {
        // The caller's fallback callback is passed through here; hasPermissionAndRequest uses the
        // same helper with a null callback and returns its boolean instead.
        PermissionRequestHelper.requestPermissions(activity, permissionRequest, requestCodeMap, fallbackCallback);
    }

    @Override
    public TingDataHelper getOnlyUseMainProcessSharePre(Context context) {
        return MainProcessPrefs.getSharedPrefs(context);
    }

    @Override
    public void getUserFollower(int pageId, int pageSize, Integer tagId, Integer isReal, final ResultCallback<ListModeBase<Anchor>> callback) {
        // pageId and pageSize are sent as decimal strings, so pageId 2 becomes "2", and device is
        // always "android". tagId and isReal go as separate arguments, not in the map.
        Map<String, String> params = new HashMap<>();
        params.put("pageId", "" + pageId);
        params.put("pageSize", "" + pageSize);
        params.put("device", "android");

        // The anonymous callback only forwards success and error unchanged to the caller's
        // callback, which must be non-null or the forward throws.
        PayRequest.getFollowList(params, new ResultCallback<ListModeBase<Anchor>>() {
            @Override
            public void onSuccess(ListModeBase<Anchor> listModeBase) {
                callback.onSuccess(listModeBase);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }, tagId, isReal);
    }

    @Override
    public boolean handleITing(Activity activity, Uri uri) {
        if (uri != null) {
            UriTracker.record(uri.toString(), null);
        }
        // A new router is built on every call, so no routing state carries over from one link to
        // the next.
        UriRouter uriRouter = new UriRouter();
        return uriRouter.handleUri(activity, uri);
    }

    @Override
    public boolean handleIting(Activity activity, Uri uri) {
        if (uri != null) {
            UriTracker.record(uri.toString(), null);
        }
        UriRouter uriRouter = new UriRouter();
        return uriRouter.handleUri(activity, uri);
    }

    @Override
    public boolean hasPermissionAndRequest(@NonNull Activity activity, @NonNull PermissionRequest2 permissionRequest, @NonNull Map<String, Integer> requestCodeMap) {
        return PermissionRequestHelper.requestPermissions(activity, permissionRequest, requestCodeMap, null);
    }

    @Override
    public boolean handleITing(Activity activity, Uri uri, boolean is) {
        if (uri != null) {
            UriTracker.record(uri.toString(), null);
        }
        UriRouter uriRouter = new UriRouter();
        // The boolean flag is forwarded unchanged to handleUriFromApi.
        return uriRouter.handleUriFromApi(activity, uri, is);
    }

    @Override
    public boolean handleITing(Activity activity, Uri uri, String sourceTag) {
        if (uri != null) {
            UriTracker.record(uri.toString(), null);
        }
        UriRouter uriRouter = new UriRouter();
        // sourceTag is forwarded unchanged to handleUriWithPosition.
        return uriRouter.handleUriWithPosition(activity, uri, sourceTag);
    }

    @Override
    public boolean handleITing(Activity activity, PushModel model) {
        if (model != null) {
            // Push models are tracked by their schema string together with the model itself.
            UriTracker.record(model.schema, model);
        }
        UriRouter uriRouter = new UriRouter();
        return uriRouter.dispatchPushModel(activity, model);
    }
}
