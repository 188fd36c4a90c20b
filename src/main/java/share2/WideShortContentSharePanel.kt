/*
 * Panel 303 is a wide layout like panel 302, but with share_short_content inserted before more in
 * the top row. Its bottom row is weixin, weixinGroup, qq and tSina, and toShareTypes drops any
 * unresolvable ids.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 303-宽布局+带二维码+短文案
 */
internal class WideShortContentSharePanel : SharePanel {
    override fun getTopShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "url",
                        "qrcode",
                        "xmGroup",
                        "tingZone",
                        "share_short_content",
                        "more"
                )
        )
    }

    override fun isWideLayout() = true

    override fun getBottomShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "weixin",
                        "weixinGroup",
                        "qq",
                        "tSina",
                )
        )
    }
}
