/*
 * Panel 101 is narrow with an empty top row from the SharePanel default. Its bottom row resolves
 * weixin, weixinGroup, qq, url and more.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 101-默认面板
 */
internal class DefaultSharePanel : SharePanel {
    override fun getBottomShareTypes(): List<AbstractShareType> {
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
