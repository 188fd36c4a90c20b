package app.live.micconst

import com.obratec.ting.android.liveim.base.model.AppType

/**
 * Which app of the family this is, as the IM join request names it: this build is the live app
 * (its processes run as com.obratec.live).
 */
object AppTypeHelper {

    @JvmStatic
    fun getAppType(): AppType = AppType.XM_LIVE_APP
}
