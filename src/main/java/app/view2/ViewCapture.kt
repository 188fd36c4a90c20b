/*
 * Renders a horizontal strip of a view's background into a new bitmap that is as wide as the view
 * and cropHeight tall.
 */
package app.view2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ViewCapture {

    @JvmStatic
    fun captureViewBitmap(child: View, offsetY: Int, cropHeight: Int): Bitmap? {
        val sourceDrawable = child.background ?: return null

        val constantState = sourceDrawable.constantState ?: return null
        // A new drawable from the constant state is drawn, so setBounds below leaves the view's
        // own background bounds unchanged.
        val backgroundDrawableClone = constantState.newDrawable()?.mutate() ?: return null

        val w = child.width
        val h = child.height
        if (w <= 0 || h <= 0 || cropHeight <= 0) return null

        val bitmap = Bitmap.createBitmap(w, cropHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Shifting up by offsetY puts background rows offsetY to offsetY+cropHeight-1 in the
        // bitmap; offsetY 50 and cropHeight 100 capture rows 50–149.
        canvas.translate(0f, -offsetY.toFloat())
        backgroundDrawableClone.setBounds(0, 0, w, h)
        backgroundDrawableClone.draw(canvas)

        return bitmap
    }
}
