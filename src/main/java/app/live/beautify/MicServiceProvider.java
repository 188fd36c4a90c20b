/*
 * Component that supplies the mic service used to control the camera preview.
 */
package app.live.beautify;

import com.obratec.ting.android.liveim.mic.api.IXmMicService;

public interface MicServiceProvider {
    IXmMicService getMicService3();
}
