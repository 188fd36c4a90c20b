package media.video;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the SVGA player's dynamic entity (SVGADynamicEntity; served by no registry): keeps the images and texts to put in for named layers. */
public class ImageReplacements {
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, CharSequence> texts = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        texts.put(forKey, layout == null ? null : layout.getText());
    }

    public void setDynamicText(String text, TextPaint paint, String forKey) {
        texts.put(forKey, text);
    }

    public Bitmap getDynamicImage(String key) {
        return images.get(key);
    }

    public CharSequence getDynamicText(String key) {
        return texts.get(key);
    }
}
