package pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The anchor's mic panel pages (DrabeVanMicDialogFragment: anchor links / audience links): each
 * page is a ready view with its tab title.
 */
class MicPagerAdapter(private val pages: List<Page>) : PagerAdapter() {

    class Page(val view: View, val title: String)

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position].view
        // A page view moved between adapters may still sit in its former parent.
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence = pages[position].title
}
