package delegate

import android.os.Bundle

/**
 * The page hooks a fragment hosted by the live bundle's adapter pages provides (as the host's
 * BaseFragment does): its layout, status bar style, UI setup, data load, resume and back handling.
 */
interface RoomFragmentDelegate {
    fun getContainerLayoutId(): Int

    fun darkStatusBar(): Boolean

    fun initUi(savedInstanceState: Bundle?)

    fun onMyResume()

    fun onBackPressed(): Boolean

    fun loadData()

    fun isShowPlayButton(): Boolean
}
