/*
 * Reads the current user's token and uid from UserInfoManager on each call, so a held instance
 * reflects the login state at the moment of the call.
 */
package app.push6;

import login.UserInfoManager;

import app.push4.PushUserInfo;

public class PushUserProvider implements PushUserInfo {
    @Override
    public String getToken() {
        String token = UserInfoManager.getToken2();
        return token;
    }

    @Override
    public long getUserId() {
        long uid = UserInfoManager.getUid2();
        return uid;
    }
}
