/*
 * Panel 302 has the same top row (url, qrcode, xmGroup, tingZone, more) and bottom row (weixin,
 * weixinGroup, qq, tSina) as panel 301. The difference is that isWideLayout returns true, so it
 * reports a wide layout.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 302-宽布局+带二维码
 */
internal class WideQrSharePanel : SharePanel {

    override fun getTopShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "url",
                        "qrcode",
                        "xmGroup",
                        "tingZone",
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
                        "tSina"
                )
        )
    }
}
