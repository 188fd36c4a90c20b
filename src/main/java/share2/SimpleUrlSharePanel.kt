/*
 * Panel 309 is narrow, with weixin, weixinGroup, qq, url and more on top and nothing below. It has
 * the same entries as panel 308.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 309-两行分享面板
 */

internal class SimpleUrlSharePanel : SharePanel {

    override fun getTopShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "weixin",
                        "weixinGroup",
                        "qq",
                        "url",
                        "more"
                )
        )
    }
}
