/*
 * Routes links and profile openings into the main screen of the host app. iTing links go through
 * onScheme, which finds the top activity and passes a parsed Uri to the function action of the
 * "main" bundle router. Other URLs open as a NativeHybridFragment started on the main activity.
 * handleUri does the same work as onScheme, but for a Uri that is already parsed. Blank input
 * shows a toast only in debug mode, and handleUri, onPlay, onScheme and switchTabWithName catch
 * exceptions and print them instead of throwing.
 */
package app.bridge

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import app.config3.SchemeConfig
import route.RouteService
import app.router.BundleRouter
import app.stats2.ToastUtil
import app.support2.UrlUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import text.StringUtils
import services.AppServices

/**
 * 处理 iTing 链接与网页地址的跳转。
 */
class ITingRouteHandler : RouteService {
    /**
     * The decision is left entirely to UrlUtil.isSupportedUrl.
     */
    override fun canHandle(url: String?): Boolean {
        return UrlUtil.isSupportedUrl(url)
    }

    override fun openUrl(activity: Activity?, url: String?, showTitle: Boolean) {
        if (url == null || StringUtils.isBlank(url)) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showToast("iTing 地址为空")
            }
        }
        // A null url stops here and nothing opens.
        url?.let {
            // iTing links do not become a web page; onScheme handles them, using the top activity
            // rather than the activity passed in.
            if (NativeHybridFragment.isITingUrl(it)){
                onScheme(url)
                return
            }
            // Falls back to the application's main activity when no activity is passed; if neither
            // exists, nothing opens.
            var mainActivity = activity
            if (mainActivity == null) {
                mainActivity = BaseApplication.getMainActivity()
                if (mainActivity == null) {
                    return
                }
            }
            // showTitle is passed unchanged to the hybrid page.
            val nativeHybridFragment = NativeHybridFragment.newInstance(url, showTitle)
            (mainActivity as MainActivity).startFragment(nativeHybridFragment)
        }
    }

    override fun handleUri(schema: Uri?) {
        try {
            // Checks the string form as well, so an empty Uri is handled the same way as a null
            // one.
            if (schema == null || StringUtils.isBlank(schema.toString())) {
                if (SchemeConfig.debugMode) {
                    ToastUtil.showToast("iTing 地址为空")
                }
                return
            }
            // The link needs a foreground activity to open from; without one, the call returns
            // silently.
            val activity = BaseApplication.getTopActivity() ?: return
            // A null router makes the chained call below do nothing.
            val router = BundleRouter.getActionRouter("main") as MainActionRouter?
            router?.getFunctionAction()?.handleITing(activity, schema)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the anchor space page for uid, built by the fragment action of the main bundle, with
     * playSource passed through.
     */
    override fun onPlay(uid: Long, playSource: Int) {
        try {
            val mainFragmentAction =
                (BundleRouter.getActionRouter("main") as MainActionRouter?)?.getFragmentAction()
            val fragment = mainFragmentAction?.newAnchorSpaceFragment(uid, playSource)
            val mainActivity = BaseApplication.getMainActivity()
            // The smart cast also covers a null main activity, which ends the call.
            if (mainActivity !is MainActivity) return
            mainActivity.startFragment(fragment)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same path as handleUri, except the string is parsed with Uri.parse after the blank check.
     */
    override fun onScheme(schema: String?) {
        try {
            if (schema == null || StringUtils.isBlank(schema)) {
                if (SchemeConfig.debugMode) {
                    ToastUtil.showToast("iTing 地址为空!")
                }
                return
            }
            val activity = BaseApplication.getTopActivity() ?: return
            val router = BundleRouter.getActionRouter("main") as MainActionRouter?
            router?.getFunctionAction()?.handleITing(activity, Uri.parse(schema))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun switchTabWithName(fragment: Fragment?, tabName: String?): Boolean {
        if (fragment == null) return false
        try {
            val mainFragmentAction =
                (BundleRouter.getActionRouter("main") as MainActionRouter?)?.getFragmentAction()
            // A null fragment action, or a null result from the call, makes the method return
            // false; the null fragment check and the catch also return false.
            mainFragmentAction?.switchTabWithName(fragment, tabName) ?: return false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

}
