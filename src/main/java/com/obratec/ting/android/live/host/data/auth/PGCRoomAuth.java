/*
 * Keep-annotated holder of one flag: whether hall permission is enabled.
 */
package com.obratec.ting.android.live.host.data.auth;

import androidx.annotation.Keep;

@Keep
public class PGCRoomAuth {
    public boolean hallAuth;// 权限开通状态  true：已开通，false：未开通
}
