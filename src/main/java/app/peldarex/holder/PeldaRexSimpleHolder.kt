/*
 * Holds the text, head icon and item layout of an item view. Each is found by id on first access
 * and cached, and is null when missing or of another class.
 */
package app.peldarex.holder

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.obratec.ting.android.framework.view.image.RoundImageView

import engine.DanmakuAdapter

import app.resources2.ViewIds

class PeldaRexSimpleHolder(itemView: View) : DanmakuAdapter.ViewHolder(itemView) {

    /**
     * The first read runs findViewById; later reads return the cached result even if the view tree
     * changes.
     */
    val textView by lazy(LazyThreadSafetyMode.NONE) { findTextView(itemView) }
    val headIcon by lazy(LazyThreadSafetyMode.NONE) { findHeadIcon(itemView) }
    /**
     * Shares the item and text ids with PeldaRexItemHolder, but this layout also has a head icon.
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

    /**
     * Uses the same head icon id as PeldaRexAvatarHolder, so either layout must define it as a
     * RoundImageView for this to be non-null.
     */
    private fun findHeadIcon(itemView: View): RoundImageView? {
        return itemView.findViewById<View?>(ViewIds.peldaRexHeadIcon) as? RoundImageView
    }

    private fun findItemLayout(itemView: View): ViewGroup? {
        return itemView.findViewById<View?>(ViewIds.peldaRexItem) as? ViewGroup
    }
}
