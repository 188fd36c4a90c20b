/*
 * Tells whether the fragment currently shown by a ManageFragment is one of four Pia fragment
 * classes; a null manager gives false.
 */
package app.pia.share

import com.obratec.ting.android.framework.fragment.ManageFragment
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaAuthorDetailFragment
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaDetailFragment
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaScriptListFragment
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaScriptSearchFragment

fun isPiaFragment(manager: ManageFragment?): Boolean {
    if (manager == null) return false
    val fragment = manager.currentFragment
    // The is checks also accept subclasses of these fragments, and a null currentFragment matches
    // none of them.
    return when {
        fragment is PiaDetailFragment -> true
        fragment is PiaScriptListFragment -> true
        fragment is PiaScriptSearchFragment -> true
        fragment is PiaAuthorDetailFragment -> true
        else -> false
    }
}
