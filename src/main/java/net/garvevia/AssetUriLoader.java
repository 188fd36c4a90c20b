/*
 * Resolves rule text from the app's assets. A URI with no scheme is read as an asset path
 * directly. A file: URI is read from the part of its path after the first "assets/", and any other
 * scheme gives null.
 */
package net.garvevia;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetUriLoader implements LocalUriResolver {

    private Context context;

    public AssetUriLoader(Context context) {
        // The application context is kept when there is one, so this loader does not hold on to a
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns an empty string when the context is null. Otherwise it reads one byte first, then
     * sizes the buffer as available() plus that byte and fills the rest with a single read call.
     * The bytes are decoded as UTF-8.
     */
    private String readAsset(Context context, String path) throws IOException {
        if (context == null) {
            return "";
        }
        AssetManager manager = context.getResources().getAssets();
        InputStream bin = null;
        try {
            bin = manager.open(path);
            int b1 = bin.read();
            int len = bin.available() + 1;
            byte[] buf = new byte[len];
            buf[0] = (byte) b1;
            bin.read(buf, 1, len - 1);
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            throw e;
        } finally {
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String resolve(String mUri) {
        String scheme = Uri.parse(mUri).getScheme();
        String rule = null;
        if (TextUtils.equals(scheme, "file")) {
            String path = Uri.parse(mUri).getPath();
            int index = (path != null) ? path.indexOf("assets") : -1;
            if (index != -1) {
                // Takes the text after the first "assets" and the following separator. For
                // example, "/data/assets/rules.json" has "assets" at index 6, so the substring
                // starts at 13 and yields "rules.json".
                path = path.substring(index + "assets".length() + 1);
                try {
                    rule = readAsset(context, path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.isEmpty(scheme)) {
            try {
                rule = readAsset(context, mUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the scheme is unsupported, when a file path has no "assets" in it, or when
        // reading fails.
        return rule;
    }

    @Override
    public boolean isLocal(String mUri) {
        // A URI counts as local when it has no scheme or uses the file scheme, which matches the
        // two cases resolve handles.
        String scheme = Uri.parse(mUri).getScheme();
        return TextUtils.isEmpty(scheme) || TextUtils.equals(scheme, "file");
    }
}
