/*
 * Holds extra display data for a barrage item, such as bitmaps, URLs and a tag drawable.
 */
package app.live.barrage2

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

/**
 * Bitmaps and the load task are held weakly so they can be garbage collected, and since they are
 * vars they can be replaced later.
 */
data class LiveBarrageExtendModel(
    val uid: Long? = null,
    var avatarBitmapRef: WeakReference<Bitmap>? = null,
    val avatarDecorateUrl: String? = null,
    var avatarDecorateBitmapRef: WeakReference<Bitmap>? = null,
    val backgroundUrl: String? = null,
    val danmaItemType: Int? = null,
    var loadTask: WeakReference<Runnable>? = null,
    @DrawableRes val defaultTagDrawable: Int? = null,
    val defaultTagKey: String? = null
)
