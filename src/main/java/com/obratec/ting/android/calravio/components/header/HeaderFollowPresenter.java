/*
 * Follows the room's anchor for the header view while holding its fragment only weakly.
 * followAnchor acts only when the detail is present, not yet followed and the fragment can still
 * update its UI. It sends the follow request with the room info as JSON, and the reply updates
 * both the detail and the view. release clears the reference, after which isFragmentAlive is false
 * and late replies change nothing.
 */
package com.obratec.ting.android.calravio.components.header;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;

import java.lang.ref.WeakReference;

import callback.ResultCallback;

import callback2.Releasable;

public class HeaderFollowPresenter implements Releasable
{
    /**
     * Weak, so a pending follow request does not keep a closed fragment alive.
     */
    private final WeakReference<BaseFragment2> fragmentRef;
    public final String tag = "LamiaHeaderPresenter";

    private final LamiaHeaderView view;

    public HeaderFollowPresenter(@NonNull LamiaHeaderView view,
        @NonNull BaseFragment2 fragment) {
        this.view = view;
        fragmentRef = new WeakReference<>(fragment);
    }



    private boolean isFragmentAlive() {
        // Alive means the reference is still set and the fragment reports that it can update its
        // UI.
        return fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().canUpdateUi();
    }

    public void followAnchor(PersonLiveDetail detail) {
        if (detail != null && !detail.isFollowed() && isFragmentAlive()) {
            String followDataStr = RoomInfoManager.getInstance().toJson();
            AnchorFollowManage.checkAndFollow(fragmentRef.get().getActivity(), detail.getHostUid(), false, 21, 1, followDataStr, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean isFollowed) {
                    // A null follow state is ignored, and the detail keeps its old value.
                    if (isFragmentAlive() && isFollowed != null && view != null) {
                        detail.setFollowed(isFollowed);
                        view.onFollowStateChanged(isFollowed);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (!isFragmentAlive()) {
                        return;
                    }
                    // The error code and message are not passed on; the view only learns that the
                    // follow failed.
                    view.onFollowFailed();
                }
            }, true, true);
        }
    }

    /**
     * The header is destroyed: the presenter lets its fragment go.
     */
    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        fragmentRef.clear();
    }
}
