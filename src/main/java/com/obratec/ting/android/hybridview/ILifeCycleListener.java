/*
 * Callbacks a hybrid host relays to interested parties: page lifecycle and visibility changes, a
 * reset when a page starts loading, back presses, activity results and configuration changes.
 * JsSdkWebViewClient calls reset on every registered listener when qualifying pages start, and
 * DefaultLifeCycleListener offers empty implementations to extend.
 */
package com.obratec.ting.android.hybridview;

import android.content.Intent;
import android.content.res.Configuration;

public interface ILifeCycleListener {

    /**
     * 当webview被回收之前调用的对应操作
     *
     * @param host 包含的webview
     */
    void onDestroy(HybridHost host);

    /**
     * 页面暂停
     */
    void onPause();

    /**
     * 页面可见
     */
    void onResume();

    /**
     * 页面可见
     */
    void onStart();

    /**
     * 页面不可见
     */
    void onStop();

    /**
     * 页面开始加载时重置
     */
    void reset(HybridHost host);

    /**
     * 页面的Visible在真的变化的时候调用
     *
     * @param visible 新的Visible值
     */
    void visibleToUserChanged(boolean visible);

    /**
     * 点击系统返回键
     * @return true 表示已经处理
     */
    boolean onBack();

    /**
     * Same arguments as Activity.onActivityResult: request code, result code and the returned
     * Intent.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * 默认实现
     */
    class DefaultLifeCycleListener implements ILifeCycleListener {
        /**
         * Every method in this adapter is empty, so a subclass overrides only the events it cares
         * about.
         */
        @Override
        public void onDestroy(HybridHost host) {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void reset(HybridHost host) {

        }

        @Override
        public void visibleToUserChanged(boolean visible) {

        }

        /**
         * Returning false leaves the back press unhandled, letting the host continue its normal
         * back handling.
         */
        @Override
        public boolean onBack() {
            return false;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }
    }
}
