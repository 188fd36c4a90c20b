/*
 * A PlayableModel2 that also carries a nullable play URL.
 */
package player.model

class PlayableTrack : PlayableModel2() {
    var playUrl: String? = null
}
