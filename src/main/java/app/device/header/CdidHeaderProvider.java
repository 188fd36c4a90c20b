/*
 * Puts the cdid read from the device preferences into the header, writing an empty string when
 * none is available so the key is still present. Exceptions are swallowed and it always reports
 * loaded.
 */
package app.device.header;

import android.text.TextUtils;

import identity.CdidUtils;

import org.json.JSONObject;

public final class CdidHeaderProvider extends HeaderProvider {
    public final ConfigManager params;

    public CdidHeaderProvider(ConfigManager params) {
        super(true, false);
        this.params = params;
    }

    @Override
    public boolean fillHeader(JSONObject header) {
        try {
            String cdid = CdidUtils.getCdid(this.params.devicePrefs);
            if (!TextUtils.isEmpty(cdid)) {
                header.put("cdid", cdid);
            } else {
                header.put("cdid", "");
            }
        } catch (Throwable ignored) {
        }
        return true;
    }
}
