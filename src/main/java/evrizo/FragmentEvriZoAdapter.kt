package evrizo

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

import cycleposition.CyclePositionMapper

/**
 * Fragment pager adapter that loops over a real data set; createRealFragment, ids and view types
 * all work with real positions.
 */
abstract class FragmentEvriZoAdapter protected constructor(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Get the real count of item.
     * 获取实际数据量
     */
    abstract fun getRealCount(): Int

    /**
     * Always returns NO_ID for any position.
     */
    fun getRealItemId(position: Int): Long {
        return RecyclerView.NO_ID
    }

    /**
     * Only the position handed to the superclass is mapped; the holder itself stays at its adapter
     * position.
     */
    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, CyclePositionMapper.map(position, getRealCount()), payloads)
    }

    /**
     * With more than one item two extra pages are added, e.g. 4 real items give 6 pages; with 0 or
     * 1 item the count is unchanged and nothing loops.
     */
    override fun getItemCount(): Int {
        return if (getRealCount() > 1) {
            getRealCount() + 2
        } else {
            getRealCount()
        }
    }

    fun getRealItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemId(position: Int): Long {
        return CyclePositionMapper.map(position, getRealCount()).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return getRealItemViewType(CyclePositionMapper.map(position, getRealCount()))
    }

    /**
     * Each adapter position gets its own fragment, even when two positions map to the same real
     * item.
     */
    override fun createFragment(position: Int): Fragment {
        return createRealFragment(CyclePositionMapper.map(position, getRealCount()))
    }

    /**
     * Return a new Fragment associated with the specified real position with the position is the real
     * position. To maximize performance, it is strongly recommended for
     * implementations of this function to return fragment instances that will always return
     * true for [Fragment.isAdded][androidx.fragment.app.Fragment.isAdded].
     *
     * @param position the position of fragment to use.
     * @return the fragment that needs to be displayed for the specified position.
     */
    abstract fun createRealFragment(position: Int): Fragment
}
