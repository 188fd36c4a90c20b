/*
 * Callbacks a keyboard's host fragment provides: reporting whether an H5 dialog is showing, and
 * showing a charge dialog for a channel.
 */
package com.obratec.ting.android.live.common.input;

import android.app.Activity;

import com.obratec.ting.android.host.view.dialog.CommonDialog;

/**
 * 键盘所在的fragment需要的一些相关接口
 */
public interface IKeyboardHostFragment {

    boolean isH5DialogShowing();

    void showChargeDialog(long channelId, int buttonIndex, Activity activity, CommonDialog.ButtonCallback callback);
}
