/*
 * Callback contract for a share flow: a start notice with extra network parameters, content model
 * and share info, an end notice with a success flag, and a failure message.
 */
package app.share3;

import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.model.share.ShareContentModel;

import java.util.Map;

public interface ShareCallback {
    void onShareStart(Map<String, String> netExtraParams, ShareContentModel shareContentModel, ShareInfo shareParams);
    void onShareEnd(Map<String, String> netExtraParams, ShareContentModel shareContentModel, boolean success);
    void onFailure(String errorMsg);
}
