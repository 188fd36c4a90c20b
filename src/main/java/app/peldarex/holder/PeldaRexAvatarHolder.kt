/*
 * Holds the views of an avatar-style item: text, head icon, decoration and tag icons, and a
 * container. Each view is looked up by id on first access and cached. A missing view, or a view of
 * another class, gives null, so callers must check for null.
 */
package app.peldarex.holder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obratec.ting.android.framework.view.image.RoundImageView

import engine.DanmakuAdapter

import app.resources2.ViewIds

class PeldaRexAvatarHolder(itemView: View) : DanmakuAdapter.ViewHolder(itemView) {

    /**
     * Lazy with NONE has no locking, so these properties should be read from a single thread.
     */
    val textView by lazy(LazyThreadSafetyMode.NONE) { findTextView(itemView) }
    val headIcon by lazy(LazyThreadSafetyMode.NONE) { findHeadIcon(itemView) }
    val decorateIcon by lazy(LazyThreadSafetyMode.NONE) { findDecorateIcon(itemView) }
    val tagIcon by lazy(LazyThreadSafetyMode.NONE) { findTagIcon(itemView) }
    private val container by lazy(LazyThreadSafetyMode.NONE) { findContainer(itemView) }

    // Errors during measuring are only logged
    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.measure(widthMeasureSpec, heightMeasureSpec)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The safe cast turns a view of another class into null instead of throwing a
     * ClassCastException.
     */
    private fun findTextView(itemView: View): AppCompatTextView? {
        return itemView.findViewById<View?>(ViewIds.peldaRexText) as? AppCompatTextView
    }

    private fun findHeadIcon(itemView: View): RoundImageView? {
        return itemView.findViewById<View?>(ViewIds.peldaRexHeadIcon) as? RoundImageView
    }

    private fun findDecorateIcon(itemView: View): AppCompatImageView? {
        return itemView.findViewById<View?>(ViewIds.peldaRexDecorateIv) as? AppCompatImageView
    }

    private fun findTagIcon(itemView: View): AppCompatImageView? {
        return itemView.findViewById<View?>(ViewIds.peldaRexTagIv) as? AppCompatImageView
    }

    private fun findContainer(itemView: View): View? {
        return itemView.findViewById(ViewIds.peldaRexRl)
    }
}
