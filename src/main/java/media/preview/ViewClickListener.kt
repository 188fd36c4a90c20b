/*
 * Reports view clicks and selection changes to the host.
 */
package media.preview

import android.view.View

interface ViewClickListener {
    fun onViewClick(view: View)

    fun onSelectChanged(isSelected: Boolean): Boolean
}
