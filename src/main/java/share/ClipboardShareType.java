/*
 * Copies the share model's URL to the system clipboard as an unlabeled plain-text clip and records
 * a non-empty URL in the highlight history first. Success shows a toast and calls shareSuccess. A
 * missing clipboard service or any exception shows a failure toast, and shareFail is not called.
 */
package share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.highlight.HighlightHistory;
import app.stats2.ToastUtil;

public class ClipboardShareType extends AbstractShareType {
    public ClipboardShareType(IShareDstType.IShareTypeEnum iShareTypeEnum) {
        super(iShareTypeEnum);
    }

    @Override
    protected void doShare(Activity activity) {
        // The lookup can return null, and that case is checked before any clipboard work.
        ClipboardManager cm = (ClipboardManager) SystemServiceManager.getSystemService(activity, Context.CLIPBOARD_SERVICE);
        if(cm == null) {
            ToastUtil.showFailToast("链接复制失败！");
            // Returns after the toast without calling shareFail, so the share gets no failure
            // callback.
            return;
        }
        try {
            // Only a non-empty URL is recorded in the highlight history; the URL is copied
            // either way.
            if (!TextUtils.isEmpty(shareModel.getUrl()))
                HighlightHistory.getInstance().addHighlight(1, shareModel.getUrl(), shareModel.getTitle());
            // The clip gets no label, and its text is the URL.
            ClipData mClipData = ClipData.newPlainText((CharSequence) null, shareModel.getUrl());
            cm.setPrimaryClip(mClipData);

            ToastUtil.showSuccessToast("链接已复制");
            // Reached only after the clip is set; anything thrown before it skips this call.
            shareSuccess();
        } catch (Exception e) {
            ToastUtil.showFailToast("链接复制失败！");
            Logger.e(e);
        }
    }

}
