/*
 * Holds process-wide state for a back button that returns to the app that sent a link here.
 * handleBackScheme reads a label and a back address from an incoming Uri, and keeps them only when
 * some activity can open that address. bindBackView later paints that label and a colour onto a
 * back view. handleBackScheme must run first for the view to show text, and the state stays until
 * reset.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.xmutil.Logger
import java.net.URLDecoder

object BackButtonHelper {
    /**
     * Tried in this order; the first key with a non-empty value wins.
     */
    private val backUrlKeys = listOf("backurl", "back_url", "backURL", "back_URL")
    /**
     * Looked up by the scheme part of the back address; an unlisted scheme falls back to the bare
     * prefix in buildBackLabel.
     */
    private val schemeNames: Map<String, String> = mapOf(
        "snssdk143" to "今日头条",
        "snssdk35" to "头条极速版",
        "snssdk32" to "西瓜视频",
        "snssdk1128" to "抖音",
        "snssdk2329" to "抖音极速版",
        "snssdk1112" to "火山小视频",
        "dragon1967" to "番茄小说",
        "dragon507386" to "常读",
        "dragon507427" to "蛋花",
        "snssdk3040" to "番茄畅听",
        "novelfm3040" to "番茄畅听",
        "snssdk8661" to "畅听音乐版",
        "novelfm8661" to "畅听音乐版",
        "dragon8662" to "红果短剧"
    )

    var backText: String = ""
        private set
    var backUrl: String = ""
        private set
    private var isBaiduBackFlag: Boolean = false
    /**
     * Once set by handleBackScheme it stays true until reset; a later Uri without the parameter
     * does not clear it.
     */
    var isWlfhBackchannel: Boolean = false
        private set


    @JvmStatic
    fun bindBackView(backView: View?) {
        backView?.let {
            // The !! calls make a view lacking any of these three ids throw NullPointerException.
            val backViewBg: View = backView.findViewById<View>(HostResourceIds.host_ll_iting_back_bg)!!
            val ivAppIcon = backView.findViewById<View>(HostResourceIds.iv_app_icon)!!
            val tvText = backView.findViewById<TextView>(HostResourceIds.tv_app_name)!!

            tvText.text = backText
            val bg = backViewBg.getBackground()

            if (isBaiduBackFlag) {
                ivAppIcon.visibility = View.VISIBLE
                (bg as? GradientDrawable)?.let {
                    it.setColor(Color.parseColor("#e65976ED"))
                }
            } else {
                ivAppIcon.visibility = View.GONE
                (bg as? GradientDrawable)?.let {
                    it.setColor(Color.parseColor("#e6FF4444"))
                }
            }
        }
    }

    private fun findBackUrl(uri: Uri): String? {
        for (key in backUrlKeys) {
            val value = uri.getQueryParameter(key)
            if (!value.isNullOrEmpty()) {
                return value
            }
        }
        return null
    }

    private fun buildBackLabel(url: String): String {
        val scheme = url.split("://").getOrNull(0)
        val appName = scheme?.let { schemeNames[it] }
        return if (!appName.isNullOrEmpty()) "返回$appName" else "返回"
    }

    fun handleBackScheme(context: Context?, uri: Uri) {
        if (context == null) {
            return
        }

        val btnNameEncoded = uri.getQueryParameter("btn_name")
        // Compared before URL decoding and set even when no back address follows, so the colour
        // choice can change while the text and address stay as before.
        isBaiduBackFlag = "返回百度" == btnNameEncoded
        val backUrlEncoded = findBackUrl(uri)
        if (backUrlEncoded.isNullOrBlank()) {
            return
        }
        try {
            val btnName = if (btnNameEncoded.isNullOrBlank()) null else URLDecoder.decode(btnNameEncoded, "utf-8")
            val backUrlParsed = URLDecoder.decode(backUrlEncoded, "utf-8")
            // The query value was already percent-decoded by Uri, so this decodes a second time; a
            // literal '+' turns into a space here.
            val intent = Intent(Intent.ACTION_VIEW,  Uri.parse(backUrlParsed))
            val resolveInfo = context.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // When nothing resolves, earlier backText and backUrl are kept unchanged.
            if (resolveInfo?.activityInfo != null) {
                backText = btnName ?: buildBackLabel(backUrlParsed)
                backUrl = backUrlParsed
                if (uri.getQueryParameter("wlfh_backchannel") != null) {
                    isWlfhBackchannel = true
                }
            }
        } catch (e: Exception) {
            // A malformed escape in either value ends here, leaving backText and backUrl as they
            // were.
            Logger.e(e)
        }
    }

    /**
     * 清空返回文案、返回地址和回流标记
     */
    fun reset() {
        backText = ""
        backUrl = ""
        isWlfhBackchannel = false
    }

    fun hasBackInfo(): Boolean {
        return backText.isNotBlank() && backUrl.isNotBlank()
    }
}
