/*
 * Panel 201 is narrow with no top row. Its bottom row holds weixin, weixinGroup, qq and tSina,
 * followed by save_picture.
 */
package share2

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * 201-保存图片
 */
internal class SaveSharePanel : SharePanel {

    override fun getBottomShareTypes(): List<AbstractShareType> {
        return toShareTypes(
                listOf(
                        "weixin",
                        "weixinGroup",
                        "qq",
                        "tSina",
                        "save_picture"
                )
        )
    }

}
