/*
 * Tab pager adapter that takes its fragments from the parent adapter and builds each tab's view
 * from one shared layout. Every BaseFragment2 it hands out is first told to filter its status bar
 * settings.
 */
package live.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R

class FragmentTabAdapter(
    private val context: Context,
    fm: FragmentManager,
    fragList: List<TabCommonAdapter.FragmentHolder>
) : TabCommonAdapter(fm, fragList), PagerSlidingTabStrip.TipTabProvider {
    private val fragmentManager: FragmentManager = fm
    private val fragmentHolders: List<TabCommonAdapter.FragmentHolder>

    init {
        fragmentHolders = fragList
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment = super.getItem(position)
        if (fragment is BaseFragment2) {
            // This runs on every getItem call, so it applies to each fragment the pager asks for,
            // not just the first.
            fragment.setFilterStatusBarSet(true)
        }
        return fragment
    }

    override fun getTabWidget(position: Int): View {
        // Inflated without a parent, so every call creates a new view, and the position does not
        // change which layout is used.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.live_item_share_post_indicator_selector, null, false)
        return view
    }
}
