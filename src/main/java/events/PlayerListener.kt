package events

import androidx.fragment.app.Fragment

/**
 * What an activity holder (app.navigation.ActivityHolder) tells about the pages stacked over its activity's content: how
 * many pages are stacked and which one is on top, so a page below (the live home feed) can tell that the player and its
 * popups belong to another page.
 */
interface PlayerListener {
    /** How many pages are stacked over the activity's root content. */
    val usageCount: Int

    /** The page on top (the one holding the player / popups); null when none is shown. */
    val owner: Fragment?
}
