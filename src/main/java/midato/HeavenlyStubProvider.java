package midato;

import android.view.ViewStub;

import androidx.annotation.Nullable;

/**
 * Hands out the room page's view stub for the big "heavenly" red packet, inflated on first use.
 */
public interface HeavenlyStubProvider {

    @Nullable
    ViewStub getHeavenlyStub();
}
