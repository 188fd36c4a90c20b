/*
 * Callback for a video room that loads hybrid content URLs and also hears resolution changes.
 */
package app.livevideo.hybrid;

import live.course.ResolutionChangeListener;

public interface HybridVideoCallback extends ResolutionChangeListener {
    /**
     * 加载混合内容地址
     *
     * @param url 地址
     */
    void loadUrl(String url);
}
