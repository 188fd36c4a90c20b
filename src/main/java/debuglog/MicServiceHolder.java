package debuglog;

import androidx.annotation.Nullable;

import com.obratec.ting.android.liveim.mic.api.IXmMicService;

/**
 * The mic service of the room now shown, kept for the debug tools that read its state.
 */
public final class MicServiceHolder {

    @Nullable
    private static IXmMicService micService;

    private MicServiceHolder() {
    }

    public static void setMicService(@Nullable IXmMicService service) {
        micService = service;
    }
}
