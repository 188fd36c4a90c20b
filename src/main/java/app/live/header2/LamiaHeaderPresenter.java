/*
 * Header presenter that holds its view strongly but the fragment only through a weak reference;
 * destroying it just releases, which clears that reference.
 */
package app.live.header2;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.fragment.BaseFragment2;

import java.lang.ref.WeakReference;

import callback2.Releasable;

public class LamiaHeaderPresenter implements Releasable {
    public final String tag = "LamiaHeaderPresenter";
    private final LamiaHeaderView view;
    /**
     * Weak so the presenter does not keep the fragment alive; get() returns null once it is
     * cleared or collected.
     */
    private final WeakReference<BaseFragment2> fragmentRef;

    public LamiaHeaderPresenter(@NonNull LamiaHeaderView view,
                                @NonNull BaseFragment2 fragment) {
        this.view = view;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onDestroy() {
        // onDestroy and release do the same work, so calling either or both leaves the reference
        // cleared.
        release();
    }

    /**
     * Drops the fragment reference; the presenter does nothing for the page after this.
     */
    @Override
    public void release() {
        fragmentRef.clear();
    }
}
