// Stand-in for the live room operation (pendant) view of the ad SDK (not rebuilt): it shows no ad; only its listener types are used.
package com.obratec.ting.android.live.ad.view.room;

/** The room's operation pendant view; only its listener types are used. */
public class LiveOperationView {

    /** Told when the operation data was refreshed. */
    public interface ViewStatusListener {
        void onDataRefreshed();
    }

    /** Told when a pendant expands or collapses. */
    public interface ExtendPendantStateListener {
        void onExtendPendantStateChanged(boolean isExpand);

        void onLargePendantStateChanged(boolean isExpand);

        void onLittlePendantStateChanged(boolean isExpand);
    }
}
