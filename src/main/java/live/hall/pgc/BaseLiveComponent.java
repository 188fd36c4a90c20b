/*
 * Base room component that keeps two values, mode and ebtRoomMode, and looks up the
 * DrabeVanFragment component to reach the seat view and a user's play rule. mode comes from the
 * host data and the shared-data key "doom_mode"; ebtRoomMode from the key "ebt_room_mode", the
 * setter and onRoomModeChanged. Lookups catch any exception and print it, leaving the result null.
 */
package live.hall.pgc;

import androidx.annotation.NonNull;

import app.live.base.PlayerCallback;

import com.obratec.ting.android.live.hall.components2.EntComponentHost;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost;
import com.obratec.ting.android.live.host.components.RoomDataComponent;

public class BaseLiveComponent extends RoomDataComponent<PgcRoomDetail> {

    private EntHallSeatView roomFragment;
    /**
     * Stays 1 until setHostData or loadBundleParams replaces it.
     */
    private int mode=1;
    private int ebtRoomMode = 0;
    public EntHallSeatView getRoomFragment(){
        // Cached after the first non-null lookup; while the lookup fails or returns null, each
        // call tries again.
        if(roomFragment == null){
            try {
                DrabeVanFragment drabeVanFragment = getComponent(DrabeVanFragment.class);
                roomFragment = drabeVanFragment.getRoomFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return roomFragment;
    }

    @Override
    public void setHostData(@NonNull PgcRoomDetail data) {
        super.setHostData(data);
        this.mode = data.mode;
    }

    protected void stopRoomPlay() {
        getComponentHost2().finishRoomFragment();
    }

    public EntComponentHost getComponentHost2() {
        // Throws ClassCastException if the host is not an EntComponentHost.
        return (EntComponentHost) (LiveRoomComponentHost<?>) getComponentHost();
    }

    public int getEbtRoomMode() {
        return ebtRoomMode;
    }

    protected PlayerCallback queryPlayRule(String userId) {
        try {
            DrabeVanFragment drabeVanFragment = getComponent(DrabeVanFragment.class);
            return drabeVanFragment.queryPlayRule(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the component lookup or the query throws.
        return null;
    }

    public void setEbtRoomMode(int ebtRoomMode) {
        this.ebtRoomMode = ebtRoomMode;
    }

    /**
     * Told by EntComponentHost.setRoomMode before the new mode is stored under "ebt_room_mode";
     * components that lay out by mode override it and call through.
     */
    public void onRoomModeChanged(int mode) {
        this.ebtRoomMode = mode;
    }

    @Override
    protected void loadBundleParams() {
        super.loadBundleParams();
        try {
            // A missing key yields null, and unboxing it throws a caught NullPointerException, so
            // the field keeps its current value.
            mode = (Integer) getComponentHost2().getSharedData().get("doom_mode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Kept in its own try so a failure reading "doom_mode" does not skip this key.
            ebtRoomMode = (Integer) getComponentHost2().getSharedData().get("ebt_room_mode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
    }
}
