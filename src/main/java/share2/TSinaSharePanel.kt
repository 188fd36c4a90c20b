/*
 * Panel 102 is narrow with an empty top row and a bottom row of weixin, weixinGroup, qq, tSina and
 * more. It differs from panel 101 by having tSina in place of url.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 102-新浪微博样式panel
 */
internal class TSinaSharePanel : SharePanel {
    override fun getBottomShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "weixin",
                        "weixinGroup",
                        "qq",
                        "tSina",
                        "more"
                )
        )
    }
}
