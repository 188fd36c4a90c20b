/*
 * Supplies the home screen's PK components: each of the four getters constructs a new object bound
 * to the current main activity, so repeated calls never share an instance.
 */
package com.obratec.ting.android.calravio

import app.live.pk.PkComponents
import app.live.pk.PkControl
import app.live.pk.PkPanelView2
import app.live.pk.PkStateListener
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.calravio.view.mic.HomeLiveAnchorMicPkInfoView
import com.obratec.ting.android.calravio.view.pk.home.HomeAudioPkPanelView
import com.obratec.ting.android.calravio.view.pk.home.HomePkVideoPanelView
import com.obratec.ting.android.calravio.view.radiostation.HomeDefaultRoomInfoView

class HomePanelViewFactory : PkComponents {
    override fun getPkStateListener(): PkStateListener {
        // The !! makes every getter throw NullPointerException when no main activity is available,
        // so these may only be called while one exists.
        return HomeLiveAnchorMicPkInfoView(BaseApplication.getMainActivity()!!)
    }

    override fun getPkPanel(): PkPanelView2 {
        return HomeDefaultRoomInfoView(BaseApplication.getMainActivity()!!)
    }

    override fun getHostControl(): PkControl {
        return HomePkVideoPanelView(BaseApplication.getMainActivity()!!)
    }

    override fun getMatchControl(): PkControl {
        return HomeAudioPkPanelView(BaseApplication.getMainActivity()!!)
    }
}
