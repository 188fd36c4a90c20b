/*
 * Maps a login-reason code to the prompt shown before login, and says whether that reason requires
 * login. getHint chooses a default from ModeSwitch, then getMessageOrDefault replaces it for codes
 * 4, 5, 8, 9, 10 and 12.
 */
package com.obratec.ting.android.host.constants;

import config.ModeSwitch;

public class LoginByConstants {

    public @interface LoginBy {

    }

    public static String getHint(@LoginBy int loginBy) {
        String defaultText;

        if (ModeSwitch.isEnabled()) {
            defaultText = "登录体验完整功能";
        } else {
            defaultText = "登录发现更多精彩";
        }

        return getMessageOrDefault(loginBy, defaultText);
    }

    public static String getMessageOrDefault(@LoginBy int loginBy, String defaultText) {
        // Any code not listed below returns defaultText unchanged.
        String text = defaultText;
        switch (loginBy) {
            case 4:
                text = "登录后表达态度";
                break;
            case 5:
                text = "登录才可发布评论哦";
                break;
            case 8:
                text = "登录后可关注主播";
                break;
            case 9:
                text = "登录后可查看私信";
                break;
            case 10:
                text = "登录后可发布直播";
                break;
            case 12:
                text = "登录同步播放历史";
                break;
        }
        return text;
    }

    /**
     * Only codes 5, 17, 19 and 21 require login. Code 5 also has its own message, while code 4 has
     * a message but does not require login.
     */
    public static boolean isLoginRequired(@LoginBy int loginBy) {
        return loginBy == 5
                || loginBy == 19
                || loginBy == 17
                || loginBy == 21;
    }
}
