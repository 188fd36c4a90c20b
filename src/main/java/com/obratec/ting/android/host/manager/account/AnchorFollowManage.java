/*
 * Handles following and unfollowing anchors and passes each result on to listeners. The isFollow
 * argument throughout means the user already follows the anchor. So checkAndFollow asks for
 * confirmation before an unfollow, and requestFollow sends the inverse as the server's isFollow
 * flag. Each completed or server-rejected request calls notifyFollowChanged on the shared
 * singleton, which tells strong listeners, sends a local broadcast with a small JSON payload, then
 * tells weak listeners. requestMultiFollow follows many uids at once and notifies for each uid the
 * server reports with followCode 0.
 */
package com.obratec.ting.android.host.manager.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import broadcast.LocalBroadcastHelper;
import callback.ResultCallback;
import app.playback.LivePlayHelper;
import app.progress.ConfirmDialogBuilder;
import app.progress.DelayedProgressDialog;
import app.stats2.ToastUtil;
import app.toast.ToastManager2;
import app.toast.ToastOptions;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.account.MultiFollowModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.ThreadSafeSet;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.NetworkType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnchorFollowManage {

    /**
     * Strong listeners stay registered until removeListener is called with the same instance.
     */
    private final ThreadSafeSet<FollowChangeListener> listeners = new ThreadSafeSet<>();

    /**
     * Listeners held weakly; entries whose referent has been collected are skipped during
     * notification.
     */
    private final ThreadSafeSet<WeakReference<FollowChangeListener>> weakListeners= new ThreadSafeSet<>();

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile AnchorFollowManage sInstance;

    private AnchorFollowManage() {
    }

    /**
     * Sends a follow trace only for logged-in users; trackId is the id of the current track, or
     * empty when there is none.
     */
    private static void trackFollow(String currPage, boolean isSucceed) {
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        final PlayableModel currentTrack = LivePlayHelper.getCurrentTrack(BaseApplication.mAppInstance);
        new ZalviDorManager.TraceBuilder().setMetaId(53209).setServiceId("login")
                .put("status", "")
                .put("businessType", "关注")
                .put("isSucceed", String.valueOf(isSucceed))
                .put("currPage", currPage)
                .put("trackId", currentTrack != null ? "" + currentTrack.getDataId() : "")
                .createTrace();
    }

    /**
     * Any exception thrown by the set on add is caught and printed, so registration never throws
     * to the caller.
     */
    public void addListener(FollowChangeListener listener) {
        try {
            listeners.add(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order is fixed: strong listeners, then the local broadcast, then weak listeners whose
     * referent is still alive, all on the calling thread.
     */
    public void notifyFollowChanged(long uid, boolean isFollow) {
        for (FollowChangeListener listener : listeners) {
            listener.onFollowChanged(uid, isFollow);
        }
        broadcastFollowChange(uid, isFollow);

        for (WeakReference<FollowChangeListener> listener : weakListeners) {
            if (listener != null && listener.get() != null) {
                if (listener.get() != null) {
                    listener.get().onFollowChanged(uid, isFollow);
                }
            }
        }

    }

    /**
     * The payload is hand-built JSON: uid 42 and isFollow true give {"uid":42,"follow":true} in
     * the "data" extra of action_anchor_follow_change.
     */
    private void broadcastFollowChange(final long uid, final boolean isFollow) {
        Intent intent = new Intent();
        intent.setAction("action_anchor_follow_change");
        intent.putExtra("data", "{\"uid\":" + uid + ",\"follow\":" + isFollow + "}");
        LocalBroadcastHelper.getInstance(CommonUtils.getAppContext()).sendBroadcast(intent);
    }

    public interface FollowChangeListener {

        void onFollowChanged(long uid, boolean isFollow);
    }

    public void removeListener(FollowChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static AnchorFollowManage getInstance() {
        if (sInstance == null) {
            synchronized (AnchorFollowManage.class) {
                if (sInstance == null) {
                    sInstance = new AnchorFollowManage();
                }
            }
        }
        return sInstance;
    }



    /**
     * Same as followAnchorWithFlag with showToast true and no live business data.
     */
    public static void followAnchor(Activity activity, long toUid, boolean isFollow,int bizType, int sub_bizType,
                                    ResultCallback<Boolean> callback, boolean mIsLogin) {
        if (activity == null)
            return;
        checkAndFollow(activity,  toUid,  isFollow, bizType, sub_bizType, null,  callback, mIsLogin, true);
    }

    public static void followAnchorWithFlag(Activity activity, long toUid, boolean isFollow,int bizType, int sub_bizType,
                                    ResultCallback<Boolean> callback, boolean mIsLogin, boolean showToast) {
        if (activity == null)
            return;
        checkAndFollow(activity,  toUid,  isFollow, bizType, sub_bizType, null,  callback, mIsLogin, showToast);
    }


    /**
     * Offline, it shows a network-error toast and reports the unchanged state isFollow through
     * onSuccess, so the caller can restore its UI. Online but logged out, it opens login and never
     * calls the callback. Online and logged in, an unfollow (isFollow true) is sent only from the
     * OK action of a confirm dialog, and a follow is sent at once.
     */
    public static void checkAndFollow(final Activity activity, final long toUid, final boolean isFollow,
                                       final int bizType, final int sub_bizType,
                                       @Nullable final String liveBizData,
                                       final ResultCallback<Boolean> callback, final boolean mIsLogin, final boolean showToast) {
        if (activity == null) {
            return;
        }
        boolean netState = NetworkType.isConnectTONetWork(activity.getApplicationContext());
        if (netState) {
            if (UserInfoManager.isLoggedIn()) {
                if (isFollow) {
                    new ConfirmDialogBuilder<>(activity)
                            .setTitle(R.string.host_sure_cancle_attent)
                            .setOkListener(() -> requestFollowSimple(activity, toUid, isFollow, bizType, sub_bizType, liveBizData, showToast, callback))
                            .show();
                } else {
                    requestFollowSimple(activity, toUid, isFollow, bizType, sub_bizType, liveBizData, showToast, callback);
                }
            } else {
                UserInfoManager.loginWithType(activity, 8);
            }
        } else {
            ToastUtil.showToast(R.string.host_network_error);
            if (callback != null) {
                callback.onSuccess(isFollow);
            }
        }
    }

    /**
     * Sends with anchorUid 0, an empty page name and tracking off.
     */
    public static void requestFollowSimple(Activity activity, long toUid, boolean isFollow,
                                           int bizType, int sub_bizType, @Nullable String liverBizData, boolean showToast,
                                           ResultCallback<Boolean> callback) {
        requestFollow(activity, toUid, 0, isFollow,
                bizType, sub_bizType, liverBizData,
                showToast,
                callback, "", false);
    }

    /**
     * Shows a delayed progress dialog, posts the follow request and maps the outcome back to the
     * callback, listeners and toasts. A non-null callback gets the resulting follow state through
     * onSuccess in every case except errors other than code 3002, which go to onError.
     */
    public static void requestFollow(Activity activity, long toUid, long anchorUid, boolean isFollow,
                                     int bizType, int sub_bizType, @Nullable String liveBizData,
                                     boolean showToast,
                                     ResultCallback<Boolean> callback, String currPage, boolean mTrack) {
        if (activity == null)
            return;

        DelayedProgressDialog mProgressDialog = new DelayedProgressDialog(activity, 0);
        mProgressDialog.setTitle(R.string.host_sending_please_waiting);
        // The dialog shows a cancel-follow message when unfollowing and a generic loading text
        // otherwise.
        String loadingStr = isFollow ? activity.getResources().getString(R.string.host_cancel_follow) :
                activity.getResources().getString(R.string.host_loading_data);
        mProgressDialog.setMessage(loadingStr);
        mProgressDialog.showDelayed();
        Map<String, String> map = new HashMap<>();
        map.put("toUid", "" + toUid);
        // The server flag is the desired new state, the inverse of isFollow: isFollow false (not
        // yet following) sends "true".
        map.put("isFollow", "" + (!isFollow));
        map.put("bizType", "" + bizType);
        // subBizType is sent only when positive and liveBizData only when non-empty; toUid 42,
        // isFollow false, bizType 1, sub_bizType 0 give {toUid=42, isFollow=true, bizType=1}.
        if (sub_bizType > 0) {
            map.put("subBizType", "" + sub_bizType);
        }
        if (!TextUtils.isEmpty(liveBizData)) {
            map.put("liveBizData", liveBizData);
        }

        CommonRequestM.follow(map, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String object) {
                mProgressDialog.dismiss();
                // A null body means the request succeeded, so the new state is !isFollow; the
                // success toast appears only for a completed follow with showToast set.
                if (object == null) {
                    if (callback != null) {
                        callback.onSuccess(!isFollow);
                    }
                    if (mTrack) {
                        trackFollow(currPage, ! isFollow);
                    }
                    getInstance().notifyFollowChanged(toUid, ! isFollow);
                    if (!isFollow && showToast) {
                        ToastOptions options = new ToastOptions();
                        options.enabled = true;
                        ToastManager2.showToast("关注成功", options);
                    }
                } else {
                    // A non-null body is a server message: the state is reported as unchanged
                    // (isFollow), listeners are still notified with it, and the message is toasted
                    // whatever showToast is.
                    if (mTrack) {
                        trackFollow(currPage, isFollow);
                    }
                    if (callback != null) {
                        callback.onSuccess(isFollow);
                    }
                    getInstance().notifyFollowChanged(toUid, isFollow);
                    ToastUtil.showToast(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                mProgressDialog.dismiss();
                boolean toastFlag = true;
                if (callback != null) {
                    // Code 3002 is treated as ending in the followed state: the callback gets true
                    // and the trace records success.
                    boolean trackFlag = code == 3002;
                    if (mTrack) {
                        trackFollow(currPage, trackFlag ? true : isFollow);
                    }
                    if (code == 3002) {
                        // With tracking on, the 3002 case hides the failure toast; with tracking
                        // off it still shows when showToast is set.
                        toastFlag = !mTrack;
                        callback.onSuccess(true);
                    } else {
                        callback.onError(code, message);
                    }
                }
                // With a null callback the trace and callback branch is skipped, and the failure
                // toast shows whenever showToast is set, 3002 included.
                if (showToast && toastFlag) {
                    ToastUtil.showFailToast(message);
                }
            }
        });
    }

    /**
     * anchorUids is passed through unchanged as followingUids. A null activity or an empty string
     * returns without calling the callback, and a logged-out user is sent to login.
     */
    public static void requestMultiFollow(Activity activity, String anchorUids, int bizType,
                                          int sub_bizType, ResultCallback<List<MultiFollowModel>> callback) {

        if (activity == null || TextUtils.isEmpty(anchorUids)) {
            return;
        }

        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithType(activity, 8);
            return;
        }
        DelayedProgressDialog mProgressDialog = new DelayedProgressDialog(activity, 0);
        mProgressDialog.setTitle(R.string.host_sending_please_waiting);
        mProgressDialog.setMessage(activity.getResources().getString(R.string.host_loading_data));
        mProgressDialog.showDelayed();
        // Both bizType and subBizType are always sent here, even when sub_bizType is 0, unlike
        // requestFollow.
        HashMap map = new HashMap();
        map.put("followingUids", anchorUids);
        map.put("bizType", "" + bizType);
        map.put("subBizType", "" + sub_bizType);
        CommonRequestM.multiFollow(map, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String response) {
                mProgressDialog.dismiss();
                // Expects a JSON array of objects with followCode and followingUid; a missing
                // field reads as -1 or 0.
                if (!TextUtils.isEmpty(response)) {
                    List<MultiFollowModel> multiFollowModels = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(index);
                            int followCode = jsonObject.optInt("followCode", -1);
                            long followingUid = jsonObject.optLong("followingUid", 0);
                            // Only followCode 0 notifies listeners as followed, but every entry,
                            // whatever its code, is added to the result list.
                            if (followCode == 0) {
                                getInstance().notifyFollowChanged(followingUid, true);
                            }
                            multiFollowModels.add(new MultiFollowModel(followCode, followingUid));
                        }
                        // An empty array is reported as an error with code -1, the same as an
                        // empty response.
                        if (multiFollowModels.size() > 0) {
                            if (callback != null) {
                                callback.onSuccess(multiFollowModels);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(-1, "操作失败");
                            }
                        }
                    } catch (JSONException e) {
                        // On malformed JSON the exception is printed and the callback receives
                        // neither onSuccess nor onError.
                        e.printStackTrace();
                    }

                } else {
                    if (callback != null) {
                        callback.onError(-1, "操作失败");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Unlike requestFollow, the failure toast here shows on every error.
                mProgressDialog.dismiss();
                if (callback != null) {
                    callback.onError(code, message);
                }
                ToastUtil.showFailToast(message);
            }
        });

    }

    /**
     * Source-retention annotation with no members; the compiler discards it, so it has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FollowBizType {
    }
}
