/*
 * Listener notified when sharing starts, with the share type and model, and when it ends, with the
 * share info.
 */
package app.share3;

import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.ShareModel;

public interface ShareEventListener {
    void onShareStart(AbstractShareType shareType, ShareModel shareModel);
    void onShareEnd(ShareInfo shareParams);
}
