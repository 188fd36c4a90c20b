/*
 * Shows a web page as an embedded home tab and reports when its content reaches the top, reaches
 * the bottom, or leaves both edges. onViewCreated attaches a scroll listener and a WebViewClient.
 * The scroll listener compares the web view's canScrollVertically results with the remembered
 * atTop/atBottom flags and calls ScrollEdgeListener only when an edge state changes. The client
 * hides the parent page's loading view once a page finishes or fails. newInstance is the factory
 * that packs the URL and display flags into the arguments.
 */
package com.obratec.ting.android.calravio.adapter.home.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.hybridview.ScrollWebView
import com.obratec.ting.android.calravio.fragment.homepage.LiveHomePageUiFragment
import com.obratec.ting.android.xmutil.Logger
import app.abtest.ConfigCenterImpl

class HomeWebTabItemFragment : NativeHybridFragment() {

    /**
     * Optional receiver of edge changes; while null, the flags are still updated but nobody is
     * told.
     */
    var listener: ScrollEdgeListener? = null

    /**
     * Edge state from the last scroll event, used so each callback fires once per transition
     * rather than on every scroll step.
     */
    var atTop = false
    var atBottom = false

    private val scrollListener = object : ScrollWebView.OnScrollListener {
        override fun onOverScrolled2(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
            Logger.i("HomeWebTabItemFragment", "onOverScrolled ")
        }

        override fun onScrollChanged(left: Int, top: Int, oldl: Int, oldt: Int) {
            Logger.i("HomeWebTabItemFragment", "onScrollChanged canScrollVertically 1 ${webView.canScrollVertically(1)}")
            Logger.i("HomeWebTabItemFragment", "onScrollChanged canScrollVertically -1 ${webView.canScrollVertically(-1)}")
            // The top check runs first, so content shorter than the view (both directions blocked)
            // counts as top only. Scrolling from the middle to the top fires onReachTop once and
            // sets atTop; a further step down fires onLeaveEdge and clears both flags.
            val curAtTop = !webView.canScrollVertically(-1) //-1表示向上滑动
            val curAtBottom = !webView.canScrollVertically(1)

            if (curAtTop) {
                // The top branch leaves atBottom untouched, and the bottom branch leaves atTop
                // untouched.
                if (curAtTop != atTop) {
                    listener?.onReachTop()
                }
                atTop = true
                return
            } else if (curAtBottom) {
                if (curAtBottom != atBottom) {
                    listener?.onReachBottom()
                }
                atBottom = true
                return
            } else {
                if (curAtTop != atTop || curAtBottom != atBottom) {
                    listener?.onLeaveEdge()
                }
                atBottom = false
                atTop = false
            }
        }
    }

    /**
     * Built on first use in onViewCreated, then the same client is reused if the view is created
     * again.
     */
    private val mWebClient: WebViewClient by lazy {
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceError?) {
                super.onReceivedError(p0, p1, p2)
                dismissLoading()
            }

            override fun onReceivedHttpError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceResponse?) {
                super.onReceivedHttpError(p0, p1, p2)
                dismissLoading()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                dismissLoading()
            }
        }
    }

    /**
     * Nothing is hidden when the config switch is on, or when the parent is not a
     * LiveHomePageUiFragment.
     */
    private fun dismissLoading() {
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault("sys", "item_switch_show_lottie_loading", false)) {
            (parentFragment as? LiveHomePageUiFragment)?.hideLoadingView()
        }
    }

    /**
     * Both hooks are installed on every view creation, after the base setup has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnScrollListener(scrollListener)
        setWebViewClient(mWebClient)
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): HomeWebTabItemFragment {
            // Fragment arguments are restored after the fragment is recreated, so the URL and
            // flags outlive process or configuration changes.
            val fragment = HomeWebTabItemFragment()
            val bundle = Bundle()
            bundle.putString("extra_url", url)
            bundle.putBoolean("show_title", false)
            bundle.putBoolean("embedded", true)
            bundle.putBoolean("use_lottie", true)
            fragment.arguments = bundle
            return fragment
        }
    }


}
