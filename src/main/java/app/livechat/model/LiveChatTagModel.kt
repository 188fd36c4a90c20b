/*
 * Plain data holder for one chat tag. Every field is nullable: width and height default to 0 and
 * the rest to null. Only width and drawable can be reassigned.
 */
package app.livechat.model

import android.graphics.drawable.Drawable
import android.view.View

data class LiveChatTagModel(
    val type: String? = null, // 标签类型
    var width: Int? = 0,
    val height: Int? = 0,
    var drawable: Drawable? = null,
    val gapSize: Int? = null, // 间隔距离
    val tagMark: String? = null, // 标签标识
    val key: String? = null,
    val view: View? = null,
    val chatTagExtendModel: LiveChatTagExtendModel? = null,
    val originalType: String? = null, // 标签的类型
    val startPosition: Int? = null,
    val description: String? = null
)
