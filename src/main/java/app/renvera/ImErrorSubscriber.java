/*
 * Receives IM error upload records and reports.
 */
package app.renvera;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import valtalio.ValtaLio;

public interface ImErrorSubscriber {
    void onErrorUpload(IMErrUploadInfo uploadInfo);
    void onReport(ValtaLio valtaLio);
}
