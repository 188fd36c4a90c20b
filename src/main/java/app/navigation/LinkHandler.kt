/*
 * Takes URL, scheme, play and tab-switch requests. Every method has a default that does nothing or
 * returns false, so an implementation overrides only the cases it supports.
 */
package app.navigation

import android.app.Activity
import android.net.Uri

import androidx.fragment.app.Fragment

interface LinkHandler {
    fun canHandle(url: String?): Boolean = false

    fun openUrl(activity: Activity?, url: String?, showTitle: Boolean) {
    }

    fun handleUri(schema: Uri?) {
    }

    fun onPlay(uid: Long, playSource: Int) {
    }

    fun onScheme(schema: String?) {
    }

    fun switchTabWithName(fragment: Fragment?, tabName: String?): Boolean = false
}
