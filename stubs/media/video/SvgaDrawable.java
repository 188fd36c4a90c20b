/*
 * Keeps a video entity and its layer replacements, but draw paints nothing in this stub, unlike
 * the library's SVGADrawable, which renders the entity's current frame.
 */
package media.video;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Stand-in for the SVGA player's drawable (SVGADrawable; served by no registry): holds the video entity and replacements and draws nothing. */
public class SvgaDrawable extends Drawable {
    private final SvgaVideoEntity videoItem;
    private final ImageReplacements replacements;
    private DrawConfig drawConfig;

    public SvgaDrawable(SvgaVideoEntity videoItem) {
        this(videoItem, new ImageReplacements());
    }

    public SvgaDrawable(SvgaVideoEntity videoItem, ImageReplacements replacements) {
        this.videoItem = videoItem;
        this.replacements = replacements;
    }

    public SvgaVideoEntity getVideoItem() {
        return videoItem;
    }

    public ImageReplacements getReplacements() {
        return replacements;
    }

    public void setDrawConfig(DrawConfig drawConfig) {
        this.drawConfig = drawConfig;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
