/*
 * Callbacks for each stage of one image load: start, finish with a success flag, cancel, failure,
 * redirect and cache hit.
 */
package com.obratec.ting.android.framework.manager;

public interface ImageLoadListener {

    void onLoadStart(String url);

    void onLoadFinish(String url, boolean success);

    void onCancel();

    void onLoadFailed(String url);

    void onRedirect(String orignUrl, String redirectedUrl);

    void onCacheHit(String url);

}
