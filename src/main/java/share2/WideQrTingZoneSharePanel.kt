/*
 * Panel 304 is a wide layout whose rows match panel 302 entry for entry. The top row is url,
 * qrcode, xmGroup, tingZone and more, and the bottom row is weixin, weixinGroup, qq and tSina.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 304-宽布局+带二维码+圈子
 */
internal class WideQrTingZoneSharePanel : SharePanel {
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
