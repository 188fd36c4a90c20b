/*
 * Receives network statistics records and error records, one callback for each kind, and returns
 * nothing.
 */
package im.listener;

import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;

/**
 * 网络统计与错误信息的监听。
 */
public interface ImEventListener {
    void onApmInfo(ImNetApmInfo apmInfo);

    void onErrorInfo(IMErrUploadInfo errInfo);
}
