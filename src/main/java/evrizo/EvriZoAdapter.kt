package evrizo

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.xmutil.Logger

import cycleposition.CyclePositionMapper

/**
 * Adapter that repeats a real data set so a pager can scroll in a loop; subclasses work only with
 * real positions from 0 until getRealCount().
 */
abstract class EvriZoAdapter<VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * 真实数量
     */
    abstract fun getRealCount(): Int

    /**
     * 映射的位置
     * @param position Int
     * @return Int
     */
    private fun toRealPosition(position: Int) = CyclePositionMapper.map(position, getRealCount())

    /**
     * With more than one item the list is repeated 21 times, e.g. 3 real items give 63 adapter
     * positions; with 0 or 1 item no looping is offered.
     */
    final override fun getItemCount(): Int {
        return if (getRealCount() > 1) {
            getRealCount() * 21
        } else {
            getRealCount()
        }
    }


    open fun getRealItemId(position: Int): Long {
        return RecyclerView.NO_ID
    }

    /**
     * Ids and view types are asked for by real position, so every copy of an item reports the same
     * id and type.
     */
    override fun getItemId(position: Int): Long {
        return getRealItemId(toRealPosition(position))
    }

    open fun getRealItemViewType(position: Int) = 0

    override fun getItemViewType(position: Int): Int {
        return getRealItemViewType(toRealPosition(position))
    }

    /**
     * The adapter position is mapped before binding, so bindRealItem never sees positions past
     * getRealCount().
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val realPosition = toRealPosition(position)
        Logger.d("CycleViewPager2", "EvriZoAdapter onBindViewHolder position $position " +
                "realPosition $realPosition ${this.hashCode()}")
        bindRealItem(holder, realPosition)
    }

    /**
     * Called by RecyclerView to display the data at the specified real position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     */
    abstract fun bindRealItem(holder: VH, position: Int)

    companion object {

    }
}
