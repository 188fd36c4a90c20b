package pagetask;

import com.obratec.ting.android.host.manager.friend.FriendTabCheckResp;
import com.obratec.ting.android.host.manager.request.CommonRequestM;

import callback.ResultCallback;

/**
 * Keeps the server's answer on whether the make-friend tab is shown, and whether it is the
 * default tab, for the main screen's bottom bar.
 */
public class PageTaskUtil {

    private static volatile FriendTabCheckResp sFriendTabCheck;

    public static void checkFriendTab(final ResultCallback<FriendTabCheckResp> callback) {
        CommonRequestM.requestFriendTabCheck(new ResultCallback<FriendTabCheckResp>() {
            @Override
            public void onSuccess(FriendTabCheckResp object) {
                if (object != null) {
                    sFriendTabCheck = object;
                }
                if (callback != null) {
                    callback.onSuccess(object);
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

    public static boolean isFriendTabEnabled() {
        FriendTabCheckResp check = sFriendTabCheck;
        return check != null && check.getHasFriendTab();
    }

    public static boolean isMakeFriendEnabled() {
        FriendTabCheckResp check = sFriendTabCheck;
        return check != null && check.getHasFriendTab() && check.getFriendTabDefault();
    }

    public static void clear() {
        sFriendTabCheck = null;
    }
}
