/*
 * Resolves an img source string from Html.fromHtml into a drawable resource from the framework's
 * package. Each drawable is sized to a width and height given in dp to the constructor and
 * converted to pixels there.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.ViewIds;

import app.stats2.DensityUtils;

public class EmotionImageGetter implements Html.ImageGetter {

    private Context context;
    private Resources resources;
    private int width;
    private int height;

    public EmotionImageGetter(Context context, int width, int height) {
        this.context = context;
        this.resources = context.getResources();
        this.width = DensityUtils.dp2px(this.context, width);
        this.height = DensityUtils.dp2px(this.context, height);
    }

    @Override
    public Drawable getDrawable(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // A source with no dot and no slash leaves name empty, so null is returned below; e.g.
        // "em1.png" becomes "em1".
        String name = "";
        if (source.contains(".")) {
            name = source.substring(0, source.indexOf("."));
        }
        // A slash overrides the step above and keeps everything after the last slash, extension
        // dropped, e.g. "pkg:drawable/em1" becomes "em1".
        if (source.contains("/")) {
            name = source.substring(source.lastIndexOf("/") + 1);
            if (name.contains(".")) {
                name = name.substring(0, name.indexOf("."));
            }
        }
        // Drawable names are looked up in the package that owns the framework id, not in the
        // calling context's package.
        String packageName = resources.getResourcePackageName(ViewIds.framework_used_for_package_name_retrieval);
        Drawable drawable = null;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // getIdentifier yields 0 for an unknown name, and loading id 0 throws NotFoundException,
        // which is caught so that null is returned.
        int rId = resources.getIdentifier(name, "drawable", packageName);
        try {
            drawable = ContextCompat.getDrawable(context, rId);
            if (drawable != null) {
                // A zero size falls back to the intrinsic size and is written into the fields, so
                // later calls on this getter reuse the first drawable's size.
                if (0 == width || 0 == height) {
                    width = drawable.getIntrinsicWidth();
                    height = drawable.getIntrinsicHeight();
                }
                drawable.setBounds(0, 0, width, height);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return drawable;
    }
}
