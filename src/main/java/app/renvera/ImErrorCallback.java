/*
 * Callback contract for IM connection state changes, error upload records, status updates, reports
 * and message send results.
 */
package app.renvera;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import protocol.ErrorInfo;
import valtalio.ValtaLio;
import status.ConnStatus;

public interface ImErrorCallback {
    void onConnectState(int i, boolean isConnect, String errorMsg);

    void onErrorUpload(IMErrUploadInfo uploadInfo);

    void onStatusUpdate(ErrorInfo errorInfo);

    void onReport(ValtaLio valtaLio);
    void onSend(ConnStatus status, ErrorInfo errorInfo, String operId);
}
