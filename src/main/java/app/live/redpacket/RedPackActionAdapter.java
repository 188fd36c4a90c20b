/*
 * Bridges TimedRedPackShow's action callbacks to a RedPacketComponent. Operation clicks go to
 * handleOperate, and the UI-update check, activity and child fragment manager are all read from
 * the component given at construction.
 */
package app.live.redpacket;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.live.host.components.RoomComponentContract;
import com.obratec.ting.android.live.lib.redenvelope.TimedRedPackShow;

class RedPackActionAdapter implements TimedRedPackShow.IRedPacketTimeAction {

    private final RedPacketComponent component;

    RedPackActionAdapter(RedPacketComponent component) {
        this.component = component;
    }

    @Override
    public void onOperateClick(long redPacketId, int id, long toUid) {
        component.handleOperate(redPacketId, id, toUid);
    }

    @Override
    public boolean canUpdateMyUi() {
        return component.canUpdateUi();
    }

    @Override
    public void requestPortPlayMode() {
        // Acts only in landscape, asking the room component for play mode 1. With no room
        // component found it does nothing.
        if (component.isLandscape()) {
            RoomComponentContract contract = component.findComponent(RoomComponentContract.class);
            if (contract == null) {
                return;
            }
            contract.setPlayMode(1);
        }
    }

    @Override
    public FragmentActivity getMyActivity() {
        return (FragmentActivity) component.getActivity();
    }

    @Override
    public FragmentManager getMyChildFragmentManager() {
        return component.getChildFragmentManager();
    }
}
