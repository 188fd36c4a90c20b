/*
 * Adds progress in percent and completion with an error message to the base load callbacks.
 */
package com.obratec.ting.android.framework.manager;

public interface ExtendedImageLoadListener extends ImageLoadListener {
	public void onProgress(String uri, int percent);
	public void onComplete(String uri, String errorMsg, boolean purge);
}
