/*
 * Makes a holder's item span all columns of a staggered grid; other layout params are ignored.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.ViewHolder.setFullSpan() {
    (this.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
}
