package app.chat.message

import app.chat2.Callback

/**
 * Adds no members; it is a ServiceRegistry Callback under another name.
 */
interface DialogDismissListener: Callback {

}
