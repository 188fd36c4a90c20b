/*
 * Callback pair invoked when the app moves to the background or to the foreground, each given an
 * Intent.
 */
package com.obratec.ting.android.xmutil.app;

import android.content.Intent;

/**
 * app状态改变监听
 */
public interface IOnAppStatusChangedListener {
    void onBackground(Intent intent);

    void onForeground(Intent intent);
}
