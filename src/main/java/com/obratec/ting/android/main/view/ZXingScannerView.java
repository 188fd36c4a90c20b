/*
 * Shows a full-size camera preview inside the layout and tries to decode a code from it one frame
 * at a time. The preview starts only once both the camera is open and the drawing surface exists,
 * and whichever of startCamera or surfaceCreated comes second starts it. Each frame is requested
 * with a one-shot callback: a frame with no result asks for the next one, while a found result is
 * posted to the main thread and no further frame is asked for. Destroying the surface releases the
 * camera, so after that the owner has to call startCamera again.
 */
package com.obratec.ting.android.main.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Camera preview that decodes each preview frame with ZXing and hands the first code it reads to
 * the ResultHandler; after a result it stops decoding until the owner calls startCamera again.
 */
public class ZXingScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    /**
     * The only child view, filling this layout; its holder is where the camera draws and whose
     * lifecycle drives surfaceReady.
     */
    private final SurfaceView surfaceView;
    /**
     * One reader is reused for every frame and reset after each attempt, so no decoding state
     * carries over from one frame to the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Bound to the main looper, so handleResult runs on the UI thread whatever thread delivers the
     * preview frame.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultHandler resultHandler;
    private Camera camera;
    /**
     * Set and cleared by the surface callbacks; startCamera checks it so it never starts a preview
     * before there is a surface to draw on.
     */
    private boolean surfaceReady;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        if (camera == null) {
            try {
                // Opens the default camera; if that throws (for example, when the camera is in
                // use) the field stays null and the call simply returns, with no preview started.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
                return;
            }
        }
        // If the surface is not ready yet, the open camera waits and surfaceCreated starts the
        // preview instead.
        if (camera != null && surfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            // The callback is cleared before stopPreview and release, so no frame is handed to a
            // camera that is already released; nulling the field lets the next startCamera open it
            // again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            // A one-shot callback delivers a single frame and then unregisters itself, so decoding
            // goes on only while onPreviewFrame keeps registering it again.
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (resultHandler == null || cam == null || data == null) {
            return;
        }
        // The frame size is read from the camera's parameters for every frame, so the luminance
        // source below always matches the current preview size.
        Camera.Size size = cam.getParameters().getPreviewSize();
        Result result = null;
        try {
            // Crops nothing (left 0, top 0, full width and height) and does not mirror; a 640x480
            // frame is read as its first 640*480 luminance bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            // Runs on success and on failure alike.
            reader.reset();
        }
        if (result == null) {
            // Nothing was found, so one more frame is requested; this is the only place where
            // scanning keeps going.
            cam.setOneShotPreviewCallback(this);
            return;
        }
        final Result found = result;
        // The handler is captured now, so a later setResultHandler does not change who receives
        // this result.
        final ResultHandler handler = resultHandler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleResult(found);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Releases the camera along with the surface; the owner has to call startCamera to scan
        // again.
        stopCamera();
    }
}
