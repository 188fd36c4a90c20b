/*
 * Single-method callback that receives a view once it is attached.
 */
package app.callback5

import android.view.View

interface ViewCallback {
    fun onViewAttached(v: View)
}
