/*
 * Panel 307 is a wide layout that puts ten ids in the top row, from weixin through more, and drops
 * any ids that ShareLauncher cannot resolve. It matches panel 306 except that it lacks
 * share_short_content.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 307-扩展宽布局面板（无短文案）
 */
internal class ExtendedSharePanel : SharePanel {
    override fun getTopShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "weixin",
                        "weixinGroup",
                        "douyin",
                        "xhs",
                        "qq",
                        "tSina",
                        "url",
                        "xmGroup",
                        "tingZone",
                        "more"
                )
        )
    }

    override fun isWideLayout(): Boolean = true

    /**
     * Delegates to the SharePanel default, so the bottom row is always empty.
     */
    override fun getBottomShareTypes(): List<AbstractShareType> {
        return super.getBottomShareTypes()
    }
}
