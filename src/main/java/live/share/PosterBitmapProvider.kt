/*
 * Supplies the poster bitmap to share; implementations may return null.
 */
package live.share

import android.graphics.Bitmap

/**
 * 获取海报数据
 */
interface PosterBitmapProvider {
    fun getPosterBitmap(): Bitmap?
}
