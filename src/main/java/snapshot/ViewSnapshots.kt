package snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Bitmaps of what a view draws. */
object ViewSnapshots {
    /**
     * The band of the view from [top] down [height] px, full width, as the view draws it now; null
     * when the view has no size yet or the band is empty.
     */
    @JvmStatic
    fun capture(view: View, top: Int, height: Int): Bitmap? {
        val bandHeight = minOf(height, view.height - top)
        if (view.width <= 0 || bandHeight <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, bandHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(0f, -top.toFloat())
        view.draw(canvas)
        return bitmap
    }
}
