/*
 * Extends MicController with a callback for a user click that carries a uid and a nullable
 * username.
 */
package app.course.dialog

import live.course.MicController

interface ChatUserListener:MicController {
    fun onUserClick(uid: Long, username: String?)
}
