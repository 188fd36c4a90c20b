/*
 * An Intent whose no-argument constructor presets the camera crop action string.
 */
package com.obratec.ting.android.live.lib.crop.crop;

import android.content.Intent;

public class LiveCropIntent extends Intent {
    public LiveCropIntent() {
        super();
        setAction("com.android.camera.action.CROP");
    }
}
