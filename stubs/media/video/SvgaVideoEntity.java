package media.video;

import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the SVGA player's video entity (SVGAVideoEntity; the library is served by no registry): holds what the parser was given, no decoded frames. */
public class SvgaVideoEntity {
    private final JSONObject json;
    private final File cacheDir;
    private final Map<String, Bitmap> images = new HashMap<>();

    public SvgaVideoEntity(JSONObject json, File cacheDir) {
        this.json = json;
        this.cacheDir = cacheDir;
    }

    public JSONObject getJson() {
        return json;
    }

    /** The image layers by key; the stand-in decodes none, so it is empty. */
    public Map<String, Bitmap> getImages() {
        return images;
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
