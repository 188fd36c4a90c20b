package com.zenith.ndkcamera;

/** Stand-in for the NDK camera library's frame callback (no registry serves the library). */
public interface ICameraFrameCallback {
    void onGetCameraFrame(byte[] bytes, int width, int height);
}
