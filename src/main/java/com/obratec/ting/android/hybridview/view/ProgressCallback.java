/*
 * Callback that receives a progress value as a float.
 */
package com.obratec.ting.android.hybridview.view;

public interface ProgressCallback {
    void onProgress(float progress);
}
