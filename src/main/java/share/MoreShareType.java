/*
 * Builds the share text from the model's title and link and skips whichever is empty. It sends
 * that text as a plain-text ACTION_SEND through the system chooser, with the title as subject.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

/**
 * "More": hands the title and link to the system share sheet, so that any installed app can take
 * them.
 */
public class MoreShareType extends AbstractShareType {

    public MoreShareType(IShareDstType.IShareTypeEnum iShareTypeEnum) {
        super(iShareTypeEnum);
    }

    @Override
    protected void doShare(Activity activity) {
        try {
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(shareModel.getTitle())) {
                text.append(shareModel.getTitle());
            }
            if (!TextUtils.isEmpty(shareModel.getUrl())) {
                // The space goes in only when a title came first. Example: a title "Room" with a
                // link gives "Room" plus a space plus the link, and a link alone gives just the
                // link.
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(shareModel.getUrl());
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            activity.startActivity(Intent.createChooser(intent, null));
            // Success is reported as soon as the chooser starts, before the user has picked any
            // app.
            shareSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            shareFail(new ShareFailMsg(6, "分享失败！"));
        }
    }
}
