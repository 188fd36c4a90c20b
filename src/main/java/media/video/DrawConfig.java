package media.video;

import android.graphics.Bitmap;

/**
 * Maps a bitmap to a bitmap. pts is passed alongside as a String.
 */
public interface DrawConfig {

    /**
     * @param original 要处理的 bitmap
     */
    Bitmap process(Bitmap original, String pts);
}
