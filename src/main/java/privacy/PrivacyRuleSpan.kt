/*
 * Clickable text span that opens the privacy rule page and draws its text in a fixed color.
 */
package privacy

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.util.constant.ServerUrlConfig

class PrivacyRuleSpan(private val activity: Activity?) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val url = ServerUrlConfig.getInstanse().privacyRule
        // Only a MainActivity opens the page; any other or null activity makes the click do
        // nothing.
        if (activity is MainActivity) {
            NativeHybridFragment.start(activity, url, true)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Because super is not called, ClickableSpan's default link color and underline are not
        // applied; only this color is set.
        ds.color = -498622
    }
}
