/*
 * A @Keep holder of a pop-up page url and token; toString prints both fields, token included.
 */
package com.obratec.ting.android.live.home.activitypop;

import androidx.annotation.Keep;

@Keep
public class HomeActivityPopModel {
    public String url;
    public String token;

    @Override
    public String toString() {
        return "HomeActivityPopModel{" +
                ", url=" + url +
                ", token=" + token +
                "}";
    }
}
