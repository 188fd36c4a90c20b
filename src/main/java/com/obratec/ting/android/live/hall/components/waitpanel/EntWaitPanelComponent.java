package com.obratec.ting.android.live.hall.components.waitpanel;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.hall.fragment.EntRoomMicWaitFragment;

import java.lang.ref.WeakReference;

import live.hall.pgc.BaseLiveComponent;
import uihelper.VerticalSlideHelper;

/**
 * The hall room's mic wait panel ("EntWaitPanelComponent", no view of its own): opens the wait
 * list (EntRoomMicWaitFragment) as a bottom slide panel over the room page, hands it the wait list
 * pushes while it is open, and keeps the user's role and the wanted seat for the next opening.
 */
public class EntWaitPanelComponent extends BaseLiveComponent {

    private WeakReference<Fragment> hostRef;
    private FragmentManager fragmentManager;
    private VerticalSlideHelper.VerticalSlideHandle<EntRoomMicWaitFragment> panelHandle;
    private int roleType = -1;
    private int streamRoleType = -1;
    private int waitSeatNo;

    /**
     * The room page that shows the panel, and the fragment manager the panel is added to.
     */
    public void attach(Fragment host, FragmentManager fragmentManager) {
        this.hostRef = new WeakReference<>(host);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Opens the mic wait list.
     */
    public void showPanel() {
        showPanel(EntRoomMicWaitFragment.WAIT_TYPE_MIC);
    }

    /**
     * Opens the wait list of the given type (WAIT_TYPE_MIC or WAIT_TYPE_GUEST); an open panel is
     * closed first.
     */
    public void showPanel(int waitType) {
        Fragment host = hostRef != null ? hostRef.get() : null;
        if (host == null || fragmentManager == null || !host.isAdded()) {
            return;
        }
        dismiss();
        EntRoomMicWaitFragment fragment = waitType == EntRoomMicWaitFragment.WAIT_TYPE_GUEST
                ? EntRoomMicWaitFragment.newGuestInstance(roleType)
                : EntRoomMicWaitFragment.newUserInstance(roleType);
        // The wait list takes its request manager from the room page in onCreate.
        fragment.setCallback(getRoomFragment());
        fragment.setMicNo(waitSeatNo);
        panelHandle = VerticalSlideHelper.wrapFragment(fragment);
        panelHandle.show(fragmentManager, "ent_wait_panel");
    }

    public void dismiss() {
        if (panelHandle != null && !panelHandle.isReleased()) {
            panelHandle.dismiss();
        }
        panelHandle = null;
    }

    /**
     * The user's role in the room changed (seat count / preside change): an open panel redraws its
     * rows for it.
     */
    public void onRoleTypeChanged(int roleType) {
        setRoleType(roleType);
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
        EntRoomMicWaitFragment fragment = getShownPanel();
        if (fragment != null) {
            fragment.setUserType(roleType);
        }
    }

    public void setStreamRoleType(int streamRoleType) {
        this.streamRoleType = streamRoleType;
    }

    public int getStreamRoleType() {
        return streamRoleType;
    }

    /**
     * The seats were refreshed: an open panel reloads its wait list.
     */
    public void refresh() {
        EntRoomMicWaitFragment fragment = getShownPanel();
        if (fragment != null) {
            fragment.refreshWaitList();
        }
    }

    /**
     * The seat the user asks for when applying from the panel (a listener's tap on an empty seat):
     * an open panel takes it, else the mic wait list opens for it.
     */
    public void onWaitSeatChanged(int seatNo) {
        this.waitSeatNo = seatNo;
        EntRoomMicWaitFragment fragment = getShownPanel();
        if (fragment != null) {
            fragment.setMicNo(seatNo);
        } else {
            showPanel();
        }
    }

    /**
     * The whole wait list pushed by the room (the panel keeps only the list of its own type).
     */
    public void handleWaitUserList(@Nullable CommonEntWaitUserRsp message) {
        EntRoomMicWaitFragment fragment = getShownPanel();
        if (fragment != null) {
            fragment.updateWaitList(message);
        }
    }

    /**
     * One user joined or left a wait list.
     */
    public void handleWaitUserUpdate(@Nullable CommonEntWaitUserUpdateMessage message) {
        EntRoomMicWaitFragment fragment = getShownPanel();
        if (fragment != null) {
            fragment.updateWaitUser(message);
        }
    }

    @Nullable
    private EntRoomMicWaitFragment getShownPanel() {
        if (panelHandle == null || panelHandle.isReleased()) {
            return null;
        }
        return panelHandle.contentFragment;
    }

    @Override
    public void onDestroyView() {
        dismiss();
        super.onDestroyView();
    }
}
