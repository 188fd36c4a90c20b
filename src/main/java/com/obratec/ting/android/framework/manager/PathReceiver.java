/*
 * Callback that receives one path string through onPathResult.
 */
package com.obratec.ting.android.framework.manager;

public interface PathReceiver {
	public void onPathResult(String path);
}
