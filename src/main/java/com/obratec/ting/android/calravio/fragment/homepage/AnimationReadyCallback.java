/*
 * Finishes one record-list load once the fragment's doAfterAnimation reports ready: it shows the
 * list and header, ends pull-to-refresh, renders the response under the request's category, stores
 * it as the fragment's home list and then asks for the home pop.
 */
package com.obratec.ting.android.calravio.fragment.homepage;

import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.xmutil.Logger;

import app.callback7.ReadyListener;

class AnimationReadyCallback implements ReadyListener {
    final HomeRecordCallback outer;
    final LiveAudioInfoHolderList list;

    AnimationReadyCallback(HomeRecordCallback outer, LiveAudioInfoHolderList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void onReady() {
        Logger.d("LiveHomePageFragment", "liveHomePage doAfterAnimation ");

        if (!outer.owner.canUpdateUi() || outer.owner.getListView() == null) {
            return;
        }
        ViewUtils.showViews(outer.owner.getListView(), outer.owner.mHeaderLayout);
        outer.owner.getListView().onRefreshComplete();
        outer.owner.mIsRefreshing = false;
        outer.owner.updateListUI(list, outer.requestType);
        // Stored after rendering so that reloadChannelList can later render this same list again.
        LiveHomePageFragment.setHomeList(outer.owner, list);
        LiveHomePageFragment.loadHomePopAfterLoad(outer.owner);
    }
}
