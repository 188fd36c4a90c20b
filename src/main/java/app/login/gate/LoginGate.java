/*
 * Static gate holding one shared tag and condition that every caller sees. setCondition replaces
 * both at once.
 */
package app.login.gate;

import androidx.fragment.app.FragmentActivity;

import app.callback.SuccessCallback;

public class LoginGate {
    private static String tag = "";
    private static LoginCondition condition;
    public static void setCondition(String tag, LoginCondition condition) {
        LoginGate.tag = tag;
        LoginGate.condition = condition;
    }


    public static void checkLogin(FragmentActivity activity, long roomId, SuccessCallback callback) {
       // Passes null for from and eventInfo.
       checkLoginWithArgs(activity, null, roomId, null, callback);
    }

    /**
     * The callback must be non-null. It receives onSuccess with an empty string whether the
     * condition is satisfied, unsatisfied or unset.
     */
    public static void checkLoginWithArgs(FragmentActivity activity, String from, long roomId, String eventInfo, SuccessCallback callback){
        if (condition != null && condition.isSatisfied()) {
            callback.onSuccess("");
            return;
        }
        callback.onSuccess("");
    }
}
