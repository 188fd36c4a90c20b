/*
 * Builds file-system paths for effect resources, all rooted at a "resource" folder under
 * AssetDirs.getAssetDir(). Sticker, filter and AI gift paths each go one folder deeper, and the
 * per-material methods add the material's sourceCode as the last part. Nothing is created or
 * checked on disk; each method only joins strings with File.separator.
 */
package com.obratec.ting.android.host.live.video_beautify;

import app.storage.AssetDirs;

import com.obratec.ting.android.host.model.nvs.MaterialInfo;

import java.io.File;

public class EffectResourcePaths {

    public static String getResourceDir() {
        String baseResourcePath = AssetDirs.getAssetDir() + File.separator + "resource";
        return baseResourcePath;
    }

    public static String getStickerDir() {
        String baseResourcePath = getResourceDir();
        return baseResourcePath + File.separator + "StickerFiles";
    }

    public static String getStickerBundleDir() {
        return getStickerDir() + File.separator + "StickerResource.bundle"
            + File.separator + "stickers";
    }

    public static String getStickerFile(MaterialInfo pMaterial) {
        // Only materials whose type is exactly "STICKER" get a path. Null or any other type gives
        // "", so a filter never resolves into the sticker folder.
        if (pMaterial != null && "STICKER".equals(pMaterial.type)) {
            return getStickerBundleDir() + File.separator + pMaterial.sourceCode;
        }
        return "";
    }

    public static String getFilterDir() {
        String baseResourcePath = getResourceDir();
        return baseResourcePath + File.separator + "FilterFiles";
    }

    public static String getFilterBundleDir() {
        return getFilterDir() + File.separator + "FilterResource.bundle" + File.separator
            + "Filter";
    }

    public static String getFilterFile(MaterialInfo pMaterial) {
        // The filter twin of getStickerFile: it needs type "FILTER" and otherwise returns "".
        if (pMaterial != null && "FILTER".equals(pMaterial.type)) {
            return getFilterBundleDir() + File.separator + pMaterial.sourceCode;
        }
        return "";
    }

    public static String getAiGiftsDir() {
        String baseResourcePath = getResourceDir();
        return baseResourcePath + File.separator + "AiGiftsFiles";
    }

    /**
     * sourceCode is added unchecked; a null value gives a path ending in "null".
     */
    public static String getAiGiftFile(String sourceCode) {
        return getAiGiftsDir() + File.separator + sourceCode;
    }
}
