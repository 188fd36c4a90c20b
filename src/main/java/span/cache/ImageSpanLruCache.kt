/*
 * LruCache of ImageSpan weighted at 4 bytes per drawable pixel, for example 20x20 costs 1600.
 */
package span.cache

import android.text.style.ImageSpan
import android.util.LruCache

class ImageSpanLruCache<K>(maxSize:Int):LruCache<K, ImageSpan>(maxSize){
	override fun sizeOf(key:K, value:ImageSpan?):Int{
		value?.drawable?.let{
			return (it.intrinsicWidth * it.intrinsicHeight * 4).coerceAtLeast(1)
		}
		return super.sizeOf(key, value)
	}
}
