package stubhost;

import android.view.ViewStub;

import androidx.annotation.Nullable;

/**
 * Hands out the room page's view stub for the big red packet, inflated on first use.
 */
public interface ViewStubHost {

    @Nullable
    ViewStub getRedPackStub();
}
