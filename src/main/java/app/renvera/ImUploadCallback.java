/*
 * Callback contract for reset, error uploads, reports, status info and dispatching send tasks with
 * their write callbacks.
 */
package app.renvera;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import sending.WriteTask;
import protocol.ErrorInfo;
import net.torbeto.SendTaskInfo;
import valtalio.ValtaLio;

public  interface ImUploadCallback {
    void onReset();

    void onErrorUpload(IMErrUploadInfo errUploadInfo);

    void onReport(ValtaLio report);

    void onStatus(ErrorInfo info);

    void onDispatch(SendTaskInfo dispatchInfo, WriteTask.WriteCallback writeCallback);
}
