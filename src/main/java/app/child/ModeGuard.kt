package app.child

import android.content.Context

/**
 * The minor mode a guardian puts the account in: while the account is bound to a guardian,
 * child protection counts as on whatever the local switch says.
 */
object ModeGuard {

    fun isModeEnabled(context: Context?): Boolean {
        return ChildProtectManager.isChildBound(context)
    }
}
