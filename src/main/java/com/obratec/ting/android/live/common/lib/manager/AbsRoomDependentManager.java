/*
 * Base for managers whose state belongs to one live room. Each instance registers with
 * LiveGlobalDispatcher for room switch and room destroy events, and on either event it may release
 * itself and clear its data according to four flags that all start true. Releasing also
 * unregisters, so an instance that released on one event receives no later ones.
 */
package com.obratec.ting.android.live.common.lib.manager;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

public abstract class AbsRoomDependentManager implements LiveGlobalDispatcher.RoomSwitchListener, LiveGlobalDispatcher.RoomDestroyListener {
    public static final String TAG = "AbsRoomDependentManager";

    protected boolean releaseWhenRoomSwitch;
    protected boolean clearWhenRoomSwitch;
    protected boolean releaseWhenRoomDestroy;
    protected boolean clearWhenRoomDestroy;

    public AbsRoomDependentManager() {
        // Registration happens in the base constructor, before subclass fields are initialized,
        // and the dispatcher keeps this instance until a release removes it.
        LiveGlobalDispatcher.getInstance().addListener(this, LiveGlobalDispatcher.RoomSwitchListener.class, LiveGlobalDispatcher.RoomDestroyListener.class);
        releaseWhenRoomSwitch = true;
        clearWhenRoomSwitch = true;
        releaseWhenRoomDestroy = true;
        clearWhenRoomDestroy = true;
    }

    public abstract void release();

    /**
     * Does nothing by default; subclasses override it to drop their cached data.
     */
    public void clearData() {
    }

    public static void log(String msg) {
        LiveCommonUtils2.LiveLog.logInfo(TAG + " " + msg);
    }

    /**
     * Unregistering first means no further room events reach this instance once release has run.
     */
    private void releaseAndRemoveRef() {
        LiveGlobalDispatcher.getInstance().removeListener(this, LiveGlobalDispatcher.RoomSwitchListener.class, LiveGlobalDispatcher.RoomDestroyListener.class);
        release();
    }

    @Override
    public void onRoomDestroy(LiveGlobalDispatcher.RoomEvent event) {
        log("\n ****** " + this.getClass().getSimpleName());
        // Release runs before clearData, so clearData sees an already released instance. If a
        // release flag is off, the instance stays registered and handles the next event as well.
        if (releaseWhenRoomDestroy) {
            releaseAndRemoveRef();
            log("onRoomDestroy release ");
        }

        if (clearWhenRoomDestroy) {
            clearData();
            log("onRoomDestroy clearData ");
        }

    }

    @Override
    public void onRoomSwitched(LiveGlobalDispatcher.RoomEvent event) {
        log("\n ****** " + this.getClass().getSimpleName());
        if (releaseWhenRoomSwitch) {
            releaseAndRemoveRef();
            log("onRoomSwitched release ");
        }

        if (clearWhenRoomSwitch) {
            clearData();
            log("onRoomSwitched clearData ");
        }
    }

    /**
     * Each setter returns this, so flags can be chained right after construction.
     */
    public AbsRoomDependentManager setClearWhenRoomDestroy(boolean clearWhenRoomDestroy) {
        this.clearWhenRoomDestroy = clearWhenRoomDestroy;
        return this;
    }

    public AbsRoomDependentManager setClearWhenRoomSwitch(boolean clearWhenRoomSwitch) {
        this.clearWhenRoomSwitch = clearWhenRoomSwitch;
        return this;
    }

    public AbsRoomDependentManager setReleaseWhenRoomDestroy(boolean releaseWhenRoomDestroy) {
        this.releaseWhenRoomDestroy = releaseWhenRoomDestroy;
        return this;
    }

    public AbsRoomDependentManager setReleaseWhenRoomSwitch(boolean releaseWhenRoomSwitch) {
        this.releaseWhenRoomSwitch = releaseWhenRoomSwitch;
        return this;
    }
}
