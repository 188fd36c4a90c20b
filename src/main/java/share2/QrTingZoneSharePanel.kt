/*
 * Panel 301 is narrow, with url, qrcode, xmGroup, tingZone and more in the top row and weixin,
 * weixinGroup, qq and tSina in the bottom row. Panels 302 and 304 list the same ids but report a
 * wide layout.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 301-二维码+圈子
 */
internal class QrTingZoneSharePanel : SharePanel {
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
