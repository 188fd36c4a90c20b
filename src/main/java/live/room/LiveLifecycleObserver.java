/*
 * Routes the ON_DESTROY lifecycle event to the presenter's onDestroy through the annotation on
 * this redeclared method.
 */
package live.room;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import live.room.ui.LiveRoomPresenter;

public interface LiveLifecycleObserver extends LiveRoomPresenter {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
