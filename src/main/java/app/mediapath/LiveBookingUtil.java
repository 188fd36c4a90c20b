/*
 * Books or cancels a reminder for a live show. Flow: login check, an optional confirm dialog
 * before cancelling, then the LiveRoomApi request. On ret 0 it broadcasts a room-info update, and
 * a booking also shows a toast and a remind popup. The caller's callback gets the raw response
 * before those extra steps run.
 */
package app.mediapath;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.live.BookBean;

import app.live.broadcast.LiveRoomBroadcaster;
import app.progress.ConfirmDialogBuilder;
import app.toast.ToastManager2;

import app.stats2.DensityUtils;

import live.request.LiveRoomApi;
import login.UserInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

import remind.BookRemindHelper;

public class LiveBookingUtil {

    public static void showBookRemind(BaseFragment2 myFragment, String str, String str2, long j) {
        // The last argument is true when the top activity is not in the foreground.
        BookRemindHelper.showRemind(myFragment, str, str2, j, !DensityUtils.isForeground(BaseApplication.getTopActivity()));
    }

    /**
     * Passes directly as false, so a cancellation always asks for confirmation first.
     */
    public static void bookLive(BaseFragment2 myFragment, boolean book, long roomId, long liveId, int liveStatus, int bizType, callback.ResultCallback<BookBean> callback) {
        bookOrCancelLive(myFragment, book, roomId, liveId, liveStatus, bizType, false, callback);
    }

    public static void bookOrCancelLive(BaseFragment2 myFragment, final boolean book, final long roomId, final long liveId, final int liveStatus, final int bizType, boolean directly, final callback.ResultCallback<BookBean> callback) {
        // A logged-out user is sent to login and the callback is never invoked.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(BaseApplication.getMyApplicationContext());
            return;
        }
        if (book) {
            requestBookLive(myFragment, book, roomId, liveId, liveStatus, bizType, callback);
        } else if (directly) {
            requestBookLive(myFragment, false, roomId, liveId, liveStatus, bizType, callback);
        } else {
            final BaseFragment2 finalFragment = myFragment;

            // The confirm dialog attaches to the top activity, not the fragment. Dismissing it
            // with cancel sends nothing and never calls back.
            new ConfirmDialogBuilder<>(BaseApplication.getTopActivity()).setMessage("确定要取消预约？").setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {
                    doBookLive(finalFragment, book, roomId, liveId, liveStatus, bizType, callback);
                }
            }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {
                }
            }).showConfirm();
        }
    }

    static void doBookLive(BaseFragment2 myFragment, boolean book, long roomId, long liveId, int liveStatus, int bizType, callback.ResultCallback<BookBean> callback) {
        requestBookLive(myFragment, book, roomId, liveId, liveStatus, bizType, callback);
    }

    private static void requestBookLive(final BaseFragment2 myFragment, final boolean book, final long roomId, final long liveId, final int liveStatus, final int bizType, final callback.ResultCallback<BookBean> callback) {
        LiveRoomApi.bookLive(book, liveId, bizType, new callback.ResultCallback<BookBean>() {
            @Override
            public void onSuccess(@Nullable BookBean bookBean) {
                // The caller hears about every response, including a null bean or a non-zero ret.
                if (callback != null) {
                    callback.onSuccess(bookBean);
                }
                // Only ret 0 counts as a completed booking or cancellation for the broadcast and
                // user feedback.
                if (bookBean != null && bookBean.getRet() == 0) {
                    reportBookEvent(book, bizType, roomId, liveId, liveStatus);
                    if (book) {
                        ToastManager2.showBasic("主播开播后将收到开播提醒");
                        BookBean.RemindBean remindBean = bookBean.getData();
                        if (remindBean != null) {
                            // Shows the reminder popup with the title, H5 URL and start time
                            // returned by the server.
                            showBookRemind(myFragment, remindBean.getTitle(), remindBean.getH5Url(), remindBean.getStartAt());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Builds a payload such as
     * {"biz":"1","data":{"bizType":1,"roomId":5,"liveId":9,"book":true,"liveStatus":0}} and
     * broadcasts it as a string.
     */
    static void reportBookEvent(boolean book, int bizType, long roomId, long liveId, int liveStatus) {
        JSONObject rootData = new JSONObject();
        try {
            rootData.put("biz", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject roomData = new JSONObject();
        try {
            // JSONObject.put stores a reference, so fields added to roomData afterwards still
            // appear in rootData's output.
            rootData.put("data", roomData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            roomData.put("bizType", bizType);
            roomData.put("roomId", roomId);
            roomData.put("liveId", liveId);
            roomData.put("book", book);
            roomData.put("liveStatus", liveStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveRoomBroadcaster.broadcastRoomInfoUpdate(rootData.toString());
    }
}
