/*
 * Receives the two spring festival message kinds: state messages and progress messages carrying HP
 * values.
 */
package room.springfestival

import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage

interface SpringFestivalCallback {
    fun onMessage(festivalMessage: LiveSpringFestivalMessage)
    fun onProgressMessage(festivalProgressMessage: LiveSpringFestivalProgressMessage)
}
