/*
 * Registers a single call, "getAlbumPreviewData", and maps it to AlbumPreviewAction for the JS
 * bridge.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.tob;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkTobProvider extends BaseJsSdkProvider {

    public JsSdkTobProvider() {
        addAction("getAlbumPreviewData", AlbumPreviewAction.class);
    }
}
