/*
 * Base for the push card views: it passes parsing, cleanup, dismissal and display straight to the
 * PushCard defaults and, on bind, records the task and logs its bizCode. Subclasses call
 * super.bindContent first, so this record and log happen before they fill their own views.
 */
package app.push3

import android.app.Activity
import android.view.View
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel

abstract class BasePushViewProvider : app.push3.PushCard {
    /**
     * Replaced on every bind, even with null, and read here only for the debug log.
     */
    private var boundTask: PushTask? = null

    override fun parsePushModel(str: String?): PushModel? {
        return super.parsePushModel(str)
    }

    override fun scheduleCleanup(contentView: View?, task: PushTask?, snackBar: Snackbar?) {
        super.scheduleCleanup(contentView, task, snackBar)
    }

    override fun onSnackDismissed(contentView: View?, task: PushTask?, snackBar: Snackbar?) {
        super.onSnackDismissed(contentView, task, snackBar)
    }

    override fun bindContent(snackBar: Snackbar, contentView: View?, task: PushTask?, activity: Activity?) {
        boundTask = task
        PushManager2.logDebug("PushViewProvider bindData " + boundTask?.bizCode)
    }

    override fun onDisplayed(contentView: View?, task: PushTask?, pm: PushModel?) {
        super.onDisplayed(contentView, task, pm)
    }
}
