/*
 * Wraps one integer sync state for listeners; only code in this package can create one, and
 * SyncState has no elements.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import java.io.Serializable;

public class SyncResult implements Serializable {
    @SyncResult.SyncState
    private int state;

    SyncResult(@SyncResult.SyncState int state) {
        this.state = state;
    }

    @SyncResult.SyncState
    public int getState() {
        return this.state;
    }

    public @interface SyncState {
    }
}
