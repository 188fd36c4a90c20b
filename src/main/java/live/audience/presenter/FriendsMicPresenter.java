/*
 * Specializes the presenter for a LiveSeatView, adding mic on and off handlers and access to the
 * mic info. It redeclares release() with the ON_DESTROY annotation.
 */
package live.audience.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;

import live.room.view.LiveSeatView;

public interface FriendsMicPresenter extends BasePresenter<LiveSeatView> {

    void onMicOn();

    void onMicOff();

    FriendsMicInfoWrapper getMicInfo();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    void release();

}
