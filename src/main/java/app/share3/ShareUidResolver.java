/*
 * Picks the user id for a share from its share info, preferring the home page's uid and falling
 * back to the imageSize field.
 */
package app.share3;

import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.model.account.UserInfoModel;

class ShareUidResolver {
    /**
     * 优先返回shareParams.homePage的uid，否则返回shareParams.imageSize；shareParams为空时返回0
     * @param shareParams
     * @return
     */
    public static long getShareUid(ShareInfo shareParams) {
        long shareUid;
        if (null == shareParams) {
            shareUid = 0;
        } else if (null != shareParams.homePage && shareParams.homePage.getUid() != 0) {
            shareUid = shareParams.homePage.getUid();
        } else {
            // A homePage whose uid is 0 also lands here, so the imageSize value becomes the
            // returned uid.
            shareUid = shareParams.imageSize;
        }
        return shareUid;
    }
}
