/*
 * Makes a nickname clickable by sending local broadcasts with the user id. It uses the action
 * names and extra keys defined below so that receivers can read them.
 */
package app.text

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import broadcast.LocalBroadcastHelper
import com.obratec.ting.android.framework.BaseApplication
import text.StringUtils

open class UserNickSpan(private val uid: Long, private val nickname: String?) :
    ClickableSpan() {
    /**
     * ClickableSpan has no long-click callback, so this runs only when other code calls it. It
     * needs a positive uid and a non-blank nickname, and it sends the name as well as the id.
     */
    fun onNicknameLongClick(widget: View) {
        if (uid <= 0) {
            return
        }
        if (nickname == null || StringUtils.isBlank(nickname)) {
            return
        }
        val broadcaster = LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext())
        val intent = Intent(BroadcastNames.ACTION_NICKNAME_LONG_CLICK)
        intent.putExtra(Keys.KEY_USER_ID, uid)
        intent.putExtra(Keys.KEY_USER_NAME, nickname)
        broadcaster.sendBroadcast(intent)
    }

    /**
     * A uid of 0 or below sends nothing.
     */
    override fun onClick(widget: View) {
        if (uid <= 0) {
            return
        }
        val broadcaster = LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext())
        val intent = Intent(BroadcastNames.ACTION_NICKNAME_CLICK)
        intent.putExtra(Keys.KEY_USER_ID, uid)
        broadcaster.sendBroadcast(intent)
    }

    object Keys {
        const val KEY_USER_ID = "key_user_id"
        const val KEY_USER_NAME = "key_user_name"
    }

    object BroadcastNames {
        const val ACTION_NICKNAME_LONG_CLICK = "com.ximalaya.ting.android.live.view.longclick.nickname"
        const val ACTION_NICKNAME_CLICK = "com.ximalaya.ting.android.live.view.click.nickname"
    }
}
