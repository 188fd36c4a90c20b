/*
 * Picks one of six default avatar drawables for a user ID, and holds a six-slot drawable cache
 * that clearDrawableCache empties.
 */
package chat.list

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

import app.resources2.DrawableIds

import java.util.Random

object DefaultAvatarRes {

    // 各个头像资源的 Drawable 缓存
    private val drawableCache = arrayOfNulls<Drawable>(6)


    fun clearDrawableCache() {
        var len = drawableCache.size
        for (i in 0 until len) {
            drawableCache[i] = null
        }
    }

    private val avatarResIds = intArrayOf(
            DrawableIds.host_common_default_avatar_pink,
            DrawableIds.host_common_default_avatar_orange,
            DrawableIds.host_common_default_avatar_red,
            DrawableIds.host_common_default_avatar_cyan,
            DrawableIds.host_common_default_avatar_blue,
            DrawableIds.host_common_default_avatar_purple
    )

    @DrawableRes

    fun getDefaultAvatarRes(uId: Long): Int {
        // A UID of -1 gets a random color on each call; other IDs map stably, e.g. 14 % 6 = 2
        // picks red.
        val index = if (uId == -1L) {
            // 对于无效UID，生成一个随机索引
            Random().nextInt(avatarResIds.size)
        } else {
            // 简单取模算法
            (uId % avatarResIds.size).toInt()
        }

        // coerceIn keeps negative IDs in range: their remainders fall between -5 and 0 and are
        // clamped to 0, so every negative ID other than -1 lands on pink.
        return avatarResIds[index.coerceIn(0, avatarResIds.size - 1)]
    }

}
