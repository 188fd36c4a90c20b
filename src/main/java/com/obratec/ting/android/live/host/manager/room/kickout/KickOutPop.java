/*
 * Contract for the dialog shown when the user is kicked out of a room; as a lifecycle observer,
 * dismiss also runs on ON_DESTROY of a lifecycle it observes.
 */
package com.obratec.ting.android.live.host.manager.room.kickout;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface KickOutPop extends LifecycleObserver {
    void show(String errMsg);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void dismiss();

    void setListener(OkButtonInterceptor listener);

    void setSize(int i, int i2);

    interface OkButtonInterceptor {
        boolean interceptOkButton(View view);
    }

}
