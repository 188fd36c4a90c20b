/*
 * Defines what a push card provider supplies: its layout, the binding of a push task into a
 * snackbar's content view, and the click action. The display, dismissal and cleanup hooks default
 * to logging the task's bizCode, and overriders such as LivePushCard call super first, so that log
 * line still appears.
 */
package app.push3

import android.app.Activity
import android.net.Uri
import android.view.View
import app.navigation2.ItingIntentHandler
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel

interface PushCard {
    fun getLayoutId(): Int

    fun bindContent(snackBar: Snackbar, contentView: View?, pushTask: PushTask?, activity: Activity?)

    fun onPushClicked(pushTask: PushTask?, pushModel: PushModel?, activity: Activity?, pushActionHandler: PushActionHandler?)

    fun onDisplayed(contentView: View?, pushTask: PushTask?, pushModel: PushModel?) {
        PushManager2.logDebug("onDisplayed ${pushTask?.bizCode}")
    }

    fun onSnackDismissed(contentView: View?, bindTaskTing: PushTask?, snackBar: Snackbar?) {
        PushManager2.logDebug("onSnackDismissed ${bindTaskTing?.bizCode}")
    }

    fun scheduleCleanup(view: View?, bindTaskTing: PushTask?, snackBar: Snackbar?) {
        PushManager2.logDebug("scheduleCleanup ${bindTaskTing?.bizCode}")
    }

    fun parsePushModel(iTingUrl: String?): PushModel? {
        // Any exception while parsing the URL or building the model is printed and turned into a
        // null result, so callers must handle null.
        return try {
            ItingIntentHandler.buildPushModel(Uri.parse(iTingUrl), "")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
