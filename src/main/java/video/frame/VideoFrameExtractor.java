package video.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.Nullable;

/**
 * Takes one frame out of a local video file (the create-room page uses it as the blurred page
 * background); run it off the main thread.
 */
public class VideoFrameExtractor {
    private final Context context;

    public VideoFrameExtractor(Context context) {
        this.context = context;
    }

    /**
     * The sync frame closest to the given time (microseconds), or null when the file cannot be
     * read.
     */
    @Nullable
    public Bitmap extractFrame(String videoPath, long frameTimeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
