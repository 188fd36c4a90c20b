/*
 * Specializes the presenter for a LiveGiftView, adding onClose() and redeclaring release() for
 * ON_DESTROY.
 */
package live.audience.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import live.room.view.LiveGiftView;

public interface LivePresenter extends BasePresenter<LiveGiftView> {

    void onClose();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    void release();


    interface Marker {

    }
}
