package share;

import com.obratec.ting.android.shareservice.base.IShareResultCallBack;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

/**
 * Passes a share's result on to the caller's callback (which may be null), noting in the share
 * log which share type it came from.
 */
public class ShareCallbackWrapper implements IShareResultCallBack {
    private final String shareType;
    private final IShareResultCallBack callback;

    public ShareCallbackWrapper(String shareType, IShareResultCallBack callback) {
        this.shareType = shareType;
        this.callback = callback;
    }

    @Override
    public void onShareSuccess() {
        ShareLog.getInstance().log(shareType + " share success");
        if (callback != null) {
            callback.onShareSuccess();
        }
    }

    @Override
    public void onShareFail(ShareFailMsg shareFailMsg) {
        ShareLog.getInstance().log(shareType + " share fail " + (shareFailMsg != null ? shareFailMsg.getErrorMsg() : ""));
        if (callback != null) {
            callback.onShareFail(shareFailMsg);
        }
    }
}
