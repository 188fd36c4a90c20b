/*
 * Links server material records to local MaterialInfo objects. It sends star and unstar requests,
 * converts record lists into MaterialInfo and finds one by id. It also gives a default value for
 * each numbered beauty type. Conversion maps record type 2 to "FILTER" and 3 to "STICKER", the
 * same strings EffectResourcePaths checks before it builds filter or sticker paths.
 */
package com.obratec.ting.android.host.live.video_beautify;

import callback.ResultCallback;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialVo;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeautifyMaterialUtils {

    /**
     * Both branches send the same two params, type fixed at "3" and the id as a string; isStar
     * only chooses which request is made. The result is passed on to cb unchanged. A null cb is
     * allowed: the request still goes out and its outcome is dropped.
     */
    public static void setMaterialStarred(int id, boolean isStar, final ResultCallback<String> cb) {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("type", "3");
        params.put("materialId", "" + id);
        if (isStar) {
            CommonRequestM.starByteMaterial(params, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (cb != null) {
                        cb.onSuccess(s);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (cb != null) {
                        cb.onError(code, message);
                    }
                }
            });
        } else {
            CommonRequestM.cancleByteStarMaterial(params, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (cb != null) {
                        cb.onSuccess(s);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (cb != null) {
                        cb.onError(code, message);
                    }
                }
            });
        }
    }

    public static List<MaterialInfo> convertMaterials(List<ByteDanceMaterialVo> material) {
        if (material == null || material.isEmpty()) {
            // Returns null, not an empty list, for null or empty input, so callers must check for
            // null.
            return null;
        }
        List<MaterialInfo> result = new ArrayList<>(material.size());
        for (ByteDanceMaterialVo vo : material) {
            // Each element is converted as is; a null element makes convertMaterial throw
            // NullPointerException on its first field read.
            result.add(convertMaterial(vo));
        }
        return result;
    }

    public static MaterialInfo convertMaterial(ByteDanceMaterialVo vo) {
        MaterialInfo info = new MaterialInfo();
        info.coverUrl = vo.coverPath;
        info.displayName = vo.showName;
        info.downloadUrl = vo.resourcePath;
        info.sourceCode = vo.key;
        info.id = vo.id;
        // Record types other than 2 and 3 leave info.type untouched.
        if (vo.type == 2) {
            info.type = "FILTER";
        } else if (vo.type == 3) {
            info.type = "STICKER";
        }
        return info;
    }

    public static MaterialInfo findMaterialById(int id, List<MaterialInfo> list) {
        // Negative ids return null at once. Null entries in the list are skipped, and if ids
        // repeat the first match wins.
        if (id < 0 || list == null || list.isEmpty()) {
            return null;
        }
        for (MaterialInfo info : list) {
            if (info != null && info.id == id) return info;
        }
        return null;
    }

    /**
     * 标准美型，美颜的默认值
     *
     * @param beautyType 美型美颜
     */
    public static int getDefaultBeautyValue(int beautyType) {
        // Stays -1 for any type outside 1 to 11. For example, type 3 gives 35, and types 7 and 8
        // share the value 15.
        int defaultValue = -1;

        switch (beautyType) {
            case 1:
                defaultValue = 60;
                break;
            case 2:
                defaultValue = 40;
                break;
            case 3:
                defaultValue = 35;
                break;
            case 4:
                defaultValue = 40;
                break;
            case 5:
                defaultValue = 30;
                break;
            case 6:
                defaultValue = 20;
                break;
            case 7:
            case 8:
                defaultValue = 15;
                break;
            case 9:
                defaultValue = 20;
                break;
            case 10:
                defaultValue = 15;
                break;
            case 11:
                defaultValue = 30;
                break;
            default:
                break;
        }

        return defaultValue;
    }
}
