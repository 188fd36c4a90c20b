/*
 * Panel 308 is narrow, with weixin, weixinGroup, qq, url and more in the top row and an empty
 * bottom row. It is identical to panel 309.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 308-默认两行面板
 */
internal class SimpleSharePanel : SharePanel {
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
