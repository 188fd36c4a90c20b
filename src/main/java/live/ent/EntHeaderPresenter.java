/*
 * Posts a follow request for a room host. When a true answer arrives while the fragment can still
 * update its UI, it shows a success toast and sends a local broadcast with the new favorite state.
 * The fragment is held weakly and is cleared on release or onDestroy, so an answer that arrives
 * later shows nothing. Errors show a failure toast whatever state the fragment is in.
 */
package live.ent;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseFragment2;

import app.broadcast.BroadcastUtil;
import app.stats2.ToastUtil;
import app.toast.ToastManager2;
import callback2.Releasable;
import live.request.LiveRoomApi;
import callback.ResultCallback;

import java.lang.ref.WeakReference;

public class EntHeaderPresenter implements Releasable {
    public final String tag = "EntHeaderPresenter";
    private final WeakReference<BaseFragment2> fragment;

    public EntHeaderPresenter(BaseFragment2 fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public void setFavorite(long hostUid) {
        LiveRoomApi.postFollowState(true, hostUid, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean result) {
                // A null answer is ignored; a false answer passes this check but then shows
                // nothing below.
                if (result == null) return;

                if (EntHeaderPresenter.isActive(EntHeaderPresenter.this) && result) {
                    ToastManager2.showToast("关注成功");
                    // Receivers registered through BroadcastUtil for this action get
                    // live_ent_favorite set to true.
                    Intent intent = new Intent("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE");
                    intent.putExtra("live_ent_favorite", true);
                    BroadcastUtil.sendBroadcast(intent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(msg);
            }
        });
    }

    private boolean isAttached() {
        // Needs both a fragment that has not been collected or cleared and a fragment that reports
        // it can update its UI.
        return fragment.get() != null && fragment.get().canUpdateUi();
    }

    /**
     * Static helper that lets the anonymous callback check the enclosing presenter.
     */
    static boolean isActive(EntHeaderPresenter presenter) {
        return presenter.isAttached();
    }

    @Override
    public void onDestroy() {
        release();
    }

    /**
     * Drops the fragment reference; a follow answer arriving later then shows nothing.
     */
    @Override
    public void release() {
        fragment.clear();
    }
}
