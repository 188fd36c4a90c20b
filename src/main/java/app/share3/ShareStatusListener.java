/*
 * Listener receiving a share action with its type and model, or an error given as humanRemindMsg
 * text.
 */
package app.share3;

import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.ShareModel;

public interface ShareStatusListener {
    void onShare(AbstractShareType shareType, ShareModel shareModel);
    void onError(String humanRemindMsg);
}
