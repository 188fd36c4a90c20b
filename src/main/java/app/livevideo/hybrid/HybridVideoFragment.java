/*
 * Course live room that hosts a HybridPresenter. The presenter is created and attached to the
 * fragment and hybrid layout when the room attaches, and detached before the superclass detaches.
 * Back handling, URL loading and view resets are all forwarded to it, and each does nothing until
 * the room has attached.
 */
package app.livevideo.hybrid;

import android.view.ViewGroup;

import app.live.ids.LiveViewIds;

import com.obratec.ting.android.host.fragment.BaseFragment2;

import hybridweb.HybridPresenter;

import live.course.CourseLiveRoom;

public class HybridVideoFragment extends CourseLiveRoom implements HybridVideoCallback {
    private HybridPresenter presenter;

    @Override
    public boolean canHandleBack() {
        if (presenter == null) {
            // No presenter exists before attach, so back is not handled here.
            return false;
        }
        return presenter.canHandleBack();
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();

        presenter = new HybridPresenter();
        presenter.attach((BaseFragment2) getFragment(), (ViewGroup) findViewById(LiveViewIds.live_video_hybrid_layout));
    }

    @Override
    public void onDetachRoom() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDetachRoom();
    }

    @Override
    public void loadUrl(String url) {
        if (presenter != null) {
            presenter.loadUrl(url);
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        if (presenter != null) {
            presenter.reset();
        }
    }
}
