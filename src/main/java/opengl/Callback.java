package opengl;

/**
 * An EGL core that hands each frame on with its presentation time (EGL_ANDROID_presentation_time)
 * instead of a plain buffer swap; isSupported tells whether the device's EGL has it.
 */
public interface Callback {

    /** Stamps the current frame with the given time (ns) and swaps it to the output surface. */
    void setPresentationTime(long timestampNs);

    static boolean isSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
