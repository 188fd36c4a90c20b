/*
 * Panel 305 keeps the default narrow layout, with url, qrcode and more on top and weixin,
 * weixinGroup, qq and tSina below. Both lists pass through toShareTypes.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 305-二维码
 */
internal class QrMoreSharePanel : SharePanel {
    override fun getTopShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "url",
                        "qrcode",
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
