/*
 * Per-room clear-screen settings: a view finder, ids of alpha and scroll views, dialog names
 * exempt from interception, and a release hook.
 */
package com.obratec.ting.android.live.common.view.clearScreen;

import java.util.List;
import java.util.Set;

public interface ClearScreenConfig {
    void release();// 清理配置

    ViewFinder getViewFinder();// 视图查找器

    Set<Integer> getAlphaViewIds();// 透明度相关控件的id

    List<String> getNoInterceptorDialogs();// 清屏时不拦截的弹框类名或标签

    Set<Integer> getScrollViewIds();// 滑动控件的id
}
