package app.push4;

/**
 * Answer of work done in the push process before Getui starts (see
 * {@link com.obratec.ting.android.xmpushservice.IPushProcessWorkListener}); the push service
 * starts once it is called.
 */
public interface PushResultCallback {
    void onResult(boolean result);
}
