/*
 * Resolves Android typefaces for a font family and style from the app's assets, caching at two
 * levels. loadAssetTypeface caches the raw asset per family, and getTypeface caches the styled
 * result per family and style. The asset manager comes from the View behind the drawable callback.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import s9.i_2;

import z9.d_2;

/**
 * Given a View, manage getting and loading typefaces
 */
public class FontAssetManager {
  /**
   * One key object is reused for every lookup; getTypeface hands it the family and style before
   * reading or writing the styled cache.
   */
  private final i_2<String> lookupKey = new i_2<>();
  private final Map<i_2<String>, Typeface> styledTypefaceCache = new HashMap<>();
  private final Map<String, Typeface> assetTypefaceCache = new HashMap<>();

  @SuppressWarnings("ConstantConditions")private final AssetManager assetManager;

  /**
   * Without a View there is no context to read assets from, so a warning is logged and
   * assetManager stays null.
   */
  public FontAssetManager(Drawable.Callback callback, @Nullable com.airbnb.lottie.a_2 delegate) {
    if (!(callback instanceof View)) {
      d_2.c("LottieDrawable must be inside of a view for images to work.");
      assetManager = null;
      return;
    }
    assetManager = ((View) callback).getContext().getAssets();
  }

  public void setFontAssetDelegate(@Nullable com.airbnb.lottie.a_2 assetDelegate) {
  }

  private String fileExtension = ".ttf";

  /**
   * Loads "fonts/<family>.ttf" and caches it by family name, e.g. family Roboto reads
   * fonts/Roboto.ttf.
   */
  private Typeface loadAssetTypeface(String fontFamily) {
    Typeface typeface = assetTypefaceCache.get(fontFamily);
    if (typeface != null) {
      return typeface;
    }
    String fileName = "fonts/" + fontFamily + fileExtension;
    Typeface fontTypeface = Typeface.createFromAsset(assetManager, fileName);
    assetTypefaceCache.put(fontFamily, fontTypeface);
    return fontTypeface;
  }

  /**
   * Style is matched by substring, so "Bold Italic" gives BOLD_ITALIC and "Light" gives NORMAL; a
   * new typeface is derived only when the base style differs.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    boolean isItalic = style.contains("Italic");
    boolean isBold = style.contains("Bold");
    int styleInt = Typeface.NORMAL;
    if (isItalic && isBold) {
      styleInt = Typeface.BOLD_ITALIC;
    } else if (isItalic) {
      styleInt = Typeface.ITALIC;
    } else if (isBold) {
      styleInt = Typeface.BOLD;
    }
    if (typeface.getStyle() != styleInt) {
      return Typeface.create(typeface, styleInt);
    } else {
      return typeface;
    }
  }

  public Typeface getTypeface(String fontFamily, String style) {
    lookupKey.b(fontFamily, style);
    Typeface typeface = styledTypefaceCache.get(lookupKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface defaultTypeface = loadAssetTypeface(fontFamily);
    typeface = applyStyle(defaultTypeface, style);
    styledTypefaceCache.put(lookupKey, typeface);
    return typeface;
  }
}
