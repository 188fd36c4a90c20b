/*
 * Extends MicController with notices for a changed media URL and a stop.
 */
package live.goods2

import live.course.MicController

interface MediaBackgroundCallback: MicController {
    fun onMediaUrlChanged(url:String)
    fun onStop()
}
