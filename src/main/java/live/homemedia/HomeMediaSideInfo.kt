/*
 * A LiveMediaSideInfo subtype for home media, with no added members.
 */
package live.homemedia

import com.obratec.ting.android.live.host.data.LiveMediaSideInfo

class HomeMediaSideInfo : LiveMediaSideInfo() {

}
