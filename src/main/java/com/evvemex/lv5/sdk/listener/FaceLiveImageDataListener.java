/*
 * Receives named image byte arrays keyed by string, plus video bytes.
 */
package com.evvemex.lv5.sdk.listener;

import java.util.HashMap;

public interface FaceLiveImageDataListener {

    void onImageData(HashMap<String, byte[]> imageMap, byte[] videoData);
}
