/*
 * Panel 306 is a wide layout whose top row holds eleven ids, with share_short_content placed just
 * before more. Ids that ShareLauncher cannot resolve are skipped, so the row can be shorter than
 * the list.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 306-扩展宽布局面板
 */
internal class ExtendedWideSharePanel : SharePanel {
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
                        "share_short_content",
                        "more"
                )
        )
    }

    override fun isWideLayout(): Boolean = true

    /**
     * Delegates to the SharePanel default, so nothing appears below the top row.
     */
    override fun getBottomShareTypes(): List<AbstractShareType> {
        return super.getBottomShareTypes()
    }
}
