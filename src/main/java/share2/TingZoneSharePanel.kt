/*
 * Panel 103 is narrow, with url, xmGroup, tingZone and more on top and weixin, weixinGroup, qq and
 * tSina below. It is panel 301 without the qrcode entry.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 103-增加圈子入口
 */
internal class TingZoneSharePanel : SharePanel {
    override fun getTopShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "url",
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
