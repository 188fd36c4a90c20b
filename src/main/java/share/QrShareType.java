/*
 * Opens a QR share screen for the share model. A maxCount of exactly 10 builds the fragment
 * through the "live" bundle router; any other value uses the "main" router. The fragment is
 * started only when the activity is a MainActivity. shareSuccess is called whenever no exception
 * occurs, and any exception during routing or fragment creation becomes shareFail with code 6.
 */
package share;

import android.app.Activity;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

import app.router.BundleRouter;
import app.share4.ShareData;

public class QrShareType extends AbstractShareType {
    private boolean started = false;


    public QrShareType(IShareDstType.IShareTypeEnum iShareTypeEnum) {
        super(iShareTypeEnum);
    }

    @Override
    protected void doShare(Activity activity) {
        // This cast runs before the try block, so a shareModel that is not ShareData throws to the
        // caller instead of reaching shareFail.
        ShareData shareData = (ShareData) shareModel;
        try {
            if (shareData.maxCount == 10) {
                BaseFragment fragment = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()
                        .newLiveQRShareFragment(shareData);
                // In any other activity the fragment is built but never shown, and shareSuccess is
                // still called below.
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).startFragment(fragment);
            } else {
                BaseFragment fragment = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction()
                        .newQRShareFragment(shareData);
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).startFragment(fragment);
            }
            shareSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            // Covers a null router, a failed router cast or an exception from fragment creation;
            // the stack trace is printed and the share is reported as failed.
            shareFail(new ShareFailMsg(6, "分享失败！"));
        }
    }

}
