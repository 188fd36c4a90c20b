package app.chat.message

import app.chat2.ScrollObserver

/**
 * Adds no members; it is a ScrollObserver under another name.
 */
interface DialogDismissListener: ScrollObserver {

}
