/*
 * Holds the text view and item layout of a plain item view; each is found by id on first access
 * and then cached.
 */
package app.peldarex.holder

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import engine.DanmakuAdapter

import app.resources2.ViewIds

class PeldaRexItemHolder(itemView: View) : DanmakuAdapter.ViewHolder(itemView) {

    val textView by lazy(LazyThreadSafetyMode.NONE) { findTextView(itemView) }
    /**
     * Declared as View? although the lookup requires a ViewGroup; a non-ViewGroup at that id gives
     * null.
     */
    val itemLayout: View? by lazy(LazyThreadSafetyMode.NONE) { findItemLayout(itemView) }

    // Errors during measuring are only logged
    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.measure(widthMeasureSpec, heightMeasureSpec)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun findTextView(itemView: View): AppCompatTextView? {
        return itemView.findViewById<View?>(ViewIds.peldaRexText) as? AppCompatTextView
    }

    private fun findItemLayout(itemView: View): ViewGroup? {
        return itemView.findViewById<View?>(ViewIds.peldaRexItem) as? ViewGroup
    }
}
