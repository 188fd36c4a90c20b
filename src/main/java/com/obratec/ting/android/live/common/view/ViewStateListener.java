package com.obratec.ting.android.live.common.view;

/**
 * Callbacks for a view being shown or hidden.
 */
public interface ViewStateListener {
    // 显示View
    void onShow();
    // 隐藏View
    void onHide();
}
