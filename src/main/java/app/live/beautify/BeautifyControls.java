/*
 * Host actions for camera preview, mirroring, camera switching and effect dialogs.
 */
package app.live.beautify;

public interface BeautifyControls {
    void stopPreview();

    void showStickerDialog();

    void toggleMirror();

    void startPreview();

    void showBeautifyDialog();

    void toggleCamera();
}
