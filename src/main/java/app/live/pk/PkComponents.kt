/*
 * Bundles a PK state listener, a PK panel and two PkControl instances, one for the host and one
 * for the match.
 */
package app.live.pk

interface PkComponents {
    fun getPkStateListener(): PkStateListener
    fun getPkPanel(): PkPanelView2
    fun getHostControl(): PkControl
    fun getMatchControl(): PkControl
}
