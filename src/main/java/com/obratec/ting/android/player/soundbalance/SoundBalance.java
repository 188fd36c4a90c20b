/*
 * Wraps a native audio balance processor as a lazily created singleton. The static block loads the
 * library and records success in loaded, the constructor obtains a native handle, applyBalance
 * runs byte buffers through it under the instance lock, and destroy releases the handle and drops
 * the instance.
 */
package com.obratec.ting.android.player.soundbalance;

public class SoundBalance {

    public static boolean loaded;

    static {
        try {
            System.loadLibrary("soundbalance");
            loaded = true;
        } catch (Throwable t) {
            t.printStackTrace();
            // The constructor, applyBalance and destroy all check this flag before making any
            // native call.
            loaded = false;
        }
    }


    private static SoundBalance instance;
    private long nativeHandle = 0;

    public static SoundBalance getInstance() {
        if (instance == null) {
            synchronized (SoundBalance.class) {
                if (instance == null) {
                    instance = new SoundBalance();
                }
            }
        }
        return instance;
    }

    private SoundBalance() {
        if (loaded) {
            nativeHandle = init();
        }
    }

    /**
     * Returns the input unchanged when the library failed to load or the native call yields null,
     * and returns null for null input. A handle cleared by destroy is re-created before
     * processing.
     */
    public byte[] applyBalance(byte[] bytes) {
        byte[] result = null;
        synchronized (this) {
            if (!loaded) {
                return bytes;
            }

            if (nativeHandle == 0) {
                nativeHandle = init();
            }

            if (bytes == null) {
                return null;
            }

            int length = bytes.length;
            result = processBytes(nativeHandle, bytes, length);
        }

        if (result == null) {
            return bytes;
        }

        return result;
    }

    /**
     * Synchronizes on the class and on the instance lock used by applyBalance. After this call
     * getInstance builds a fresh object with a new handle.
     */
    public synchronized static void destroy() {
        if (!loaded) {
            return;
        }

        if (instance != null) {
            synchronized (instance) {
                instance.release(instance.nativeHandle);
                instance.nativeHandle = 0;
            }
            instance = null;
        }
    }

    public final native long init();

    public final native byte[] processBytes(long handle, byte[] bytes, int length);

    public final native void release(long handle);
}
