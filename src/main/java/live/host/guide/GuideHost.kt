/*
 * Host side of guides: back handling and dismissal with an optional callback.
 */
package live.host.guide

interface GuideHost {
    fun onBackPressed(): Boolean
    fun dismissGuide(dismissCallback: Runnable?)
}
