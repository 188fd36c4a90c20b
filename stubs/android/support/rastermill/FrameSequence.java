// Stand-in for android.support.rastermill.FrameSequence, the native (JNI) animated GIF/WebP
// decoder, which no public registry serves. It decodes nothing natively: it reads only the first
// frame through BitmapFactory, so an animation shows as one still frame and callers keep running.
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.InputStream;

public class FrameSequence {
    private final Bitmap firstFrame;

    private FrameSequence(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    /** Null when the stream holds no image BitmapFactory can read. */
    public static FrameSequence decodeStream(InputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream is null");
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        return bitmap == null ? null : new FrameSequence(bitmap);
    }

    public static FrameSequence decodeByteArray(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("data is null");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : new FrameSequence(bitmap);
    }

    public int getWidth() {
        return firstFrame.getWidth();
    }

    public int getHeight() {
        return firstFrame.getHeight();
    }

    public boolean isOpaque() {
        return !firstFrame.hasAlpha();
    }

    public int getFrameCount() {
        return 1;
    }

    /** 0: loop forever; one frame has nothing to loop. */
    public int getDefaultLoopCount() {
        return 0;
    }

    /** Draws the (only) frame into output; returns the delay to the next frame, none here. */
    public long getFrame(int frameNr, Bitmap output, int previousFrameNr) {
        new Canvas(output).drawBitmap(firstFrame, 0, 0, null);
        return 0;
    }
}
