/*
 * Holds live video beautify state in one process-wide instance: face-shaping values, the chosen
 * filter and sticker, a level for each filter id, and AI gift materials looked up by id. init
 * first builds the filter and sticker lists from a server response, then restores a JSON setting
 * saved under a key tied to the current user id. getSetting runs init(null) itself if init has not
 * run yet. The setters change the one shared setting object; setFilter and setSticker also notify
 * listeners. saveSetting writes the state back as JSON, and reportBeautifyUsage posts either the
 * beauty values or the sticker name for a live session.
 */
package com.obratec.ting.android.host.live.video_beautify;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialListVo;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialVo;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;
import login.UserInfoManager;
import callback.ResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveBeautifyManager {
    /**
     * Set only at the end of init, so once true every later init call returns at once and a newer
     * material response passed to init is not loaded.
     */
    private boolean initialized = false;
    /**
     * The only setting object for this manager; applySetting copies into it and the setters change
     * it in place.
     */
    private VideoLiveBeautifySetting setting = new VideoLiveBeautifySetting();
    /**
     * Maps filter id to a level from 0 to 100, with 50 as the default given by loadMaterials,
     * getFilterLevel and resetFilterLevels. saveSetting puts this same map object into
     * setting.mFilterConfigMap.
     */
    private Map<Integer, Integer> filterLevels = new HashMap<>();
    //贴纸和特效滤镜
    private MaterialInfo filterMaterial;
    private MaterialInfo stickerMaterial;
    /**
     * Stays null until loadMaterials finds video effects; when set, index 0 is the added "none"
     * entry with id -1.
     */
    private List<MaterialInfo> filterList;
    /**
     * Stays null unless the response has stickers, and unlike filterList it has no "none" entry.
     */
    private List<MaterialInfo> stickerList;
    //AI超赞
    private Map<String, ByteDanceMaterialVo> aiGiftMaterials = new HashMap<>();
    //贴纸和特效滤镜改变监听者
    private List<MaterialSelectListener> listeners = new CopyOnWriteArrayList<>();

    public static LiveBeautifyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Materials must load before the saved setting is applied, because applySetting looks up the
     * saved filter and sticker ids in filterList and stickerList.
     */
    public void init(ByteDanceMaterialListVo responseVo) {
        if (initialized) {
            return;
        }
        loadMaterials(responseVo);
        // Must match the key format in saveSetting, or saved settings are never found; each uid
        // gets its own entry.
        String saveSettingKey = "video_live_beautify_setting_save__" + UserInfoManager.getUid2();
        String saveStr = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getString(saveSettingKey);
        VideoLiveBeautifySetting savedSetting;
        // A parse error is printed and skipped, which leaves the defaults in place; initialized is
        // still set to true below.
        try {
            if (!android.text.TextUtils.isEmpty(saveStr)) {
                savedSetting = CommonRequestM.sGson.fromJson(saveStr, VideoLiveBeautifySetting.class);
                if (null != savedSetting) {
                    applySetting(savedSetting);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initialized = true;
    }

    /**
     * Copies fields one by one into the existing setting object instead of replacing it, so
     * references returned earlier by getSetting stay valid.
     */
    private void applySetting(@NonNull VideoLiveBeautifySetting setting) {
        this.setting.isCameraFront = setting.isCameraFront;
        this.setting.isCameraMirror = setting.isCameraMirror;
        this.setting.isOpenBeautify = setting.isOpenBeautify;
        this.setting.strength = setting.strength;
        this.setting.thinface = setting.thinface;
        this.setting.whitening = setting.whitening;

        this.setting.sharpen = setting.sharpen;
        this.setting.bigEye = setting.bigEye;
        this.setting.smallface = setting.smallface;
        this.setting.quangu = setting.quangu;
        this.setting.xiaegu = setting.xiaegu;
        this.setting.thinNose = setting.thinNose;
        this.setting.mouseshape = setting.mouseshape;
        this.setting.falinwen = setting.falinwen;

        // Saved levels go into both maps and replace the 50 defaults for matching ids; ids that
        // are not in the current list are added as well.
        if (setting.mFilterConfigMap != null && setting.mFilterConfigMap.size() > 0) {
            for (Integer key : setting.mFilterConfigMap.keySet()) {
                Integer level = setting.mFilterConfigMap.get(key);
                this.setting.mFilterConfigMap.put(key, level);
                filterLevels.put(key, level);
            }
        }

//  贴纸和特效滤镜
        Pair<Boolean, MaterialInfo> filterPair = findUsableMaterial(setting.filterIDInUse, filterList);
        filterMaterial = filterPair.first ? filterPair.second : null;
        Pair<Boolean, MaterialInfo> stickerPair = findUsableMaterial(setting.stickerIDInUse, stickerList);
        stickerMaterial = stickerPair.first ? stickerPair.second : null;
    }

    /**
     * Returns (true, material) only when the id is found, the type is "STICKER" or "FILTER", and
     * the resolved path exists as a file. Any other type gives a null path, so the result is
     * (false, null).
     */
    private Pair<Boolean, MaterialInfo> findUsableMaterial(int idInUse, List<MaterialInfo> materials) {
        MaterialInfo material = BeautifyMaterialUtils.findMaterialById(idInUse, materials);
        if (null != material) {
            String resPath = null;
            if ("STICKER".equals(material.type)) {
                resPath = EffectResourcePaths.getStickerFile(material);
            } else if ("FILTER".equals(material.type)) {
                resPath = EffectResourcePaths.getFilterFile(material);
            }
            // 资源文件存在才可使用
            if (null != resPath && new File(resPath).exists()) {
                return new Pair<>(true, material);
            }
        }
        return new Pair<>(false, null);
    }

    /**
     * Clears everything first, so a null response leaves no lists, no levels and no AI gift
     * materials.
     */
    private void loadMaterials(ByteDanceMaterialListVo responseVo) {
        setFilterList(null);
        setStickerList(null);
        filterLevels.clear();
        aiGiftMaterials.clear();
        if (responseVo != null) {
            if (responseVo.videoFxList != null && responseVo.videoFxList.size() > 0) {
                List<MaterialInfo> filters = BeautifyMaterialUtils.convertMaterials(responseVo.videoFxList);
                for (MaterialInfo filter : filters) {
                    // Defaults are filled before the "none" entry is added, so id -1 gets no level
                    // here.
                    filterLevels.put(filter.id, 50);
                }
                MaterialInfo materialInfo = new MaterialInfo();
                materialInfo.id = -1;
                materialInfo.displayName = "无";
                materialInfo.coverResId = DrawableIds.host_live_icon_beautify_none;
                filters.add(0, materialInfo);
                setFilterList(filters);
            }

            if (responseVo.strickerList != null && responseVo.strickerList.size() > 0) {
                List<MaterialInfo> stickers = BeautifyMaterialUtils.convertMaterials(responseVo.strickerList);
                setStickerList(stickers);
            }

            if (responseVo.aiGiftResourceVoList != null && responseVo.aiGiftResourceVoList.size() > 0) {
                for (ByteDanceMaterialVo aiGiftResourceVo : responseVo.aiGiftResourceVoList) {
                    // Keys are the id as a decimal string, for example id 12 becomes "12"; if an
                    // id appears twice, the later entry wins.
                    aiGiftMaterials.put("" + aiGiftResourceVo.id, aiGiftResourceVo);
                }
            }
        }
    }

    /**
     * The id must be passed in the same decimal string form used by loadMaterials.
     */
    public ByteDanceMaterialVo getAiGiftMaterial(String strMateralId) {
        return aiGiftMaterials.get(strMateralId);
    }

    /**
     * Returns the internal map itself, not a copy, so changes made by the caller reach this
     * manager.
     */
    public Map<String, ByteDanceMaterialVo> getAiGiftMaterials() {
        return aiGiftMaterials;
    }

    /**
     * When beauty is off, every face value is sent as 0, but the filter is still reported. The
     * filter level comes from getFilterLevel, which may store a default of 50.
     */
    private BeautifyPostData.BeautyParamater buildBeautyParameter() {
        BeautifyPostData.BeautyParamater param = new BeautifyPostData.BeautyParamater();
        if (setting.isOpenBeautify) {
            param.bigEye = setting.bigEye;
            param.cheekbone = setting.quangu;
            param.cutFace = setting.smallface;
            param.jawbone = setting.xiaegu;
            param.mouth = setting.mouseshape;
            param.nose = setting.thinNose;
            param.sharp = setting.sharpen;
            param.smilesFolds = setting.falinwen;
            param.smooth = setting.strength;
            param.thinface = setting.thinface;
            param.whiten = setting.whitening;
        } else {
            param.bigEye = 0;
            param.cheekbone = 0;
            param.cutFace = 0;
            param.jawbone = 0;
            param.mouth = 0;
            param.nose = 0;
            param.sharp = 0;
            param.smilesFolds = 0;
            param.smooth = 0;
            param.thinface = 0;
            param.whiten = 0;
        }

        if (null != filterMaterial) {
            param.filterName = filterMaterial.displayName;
            param.filterNum = getFilterLevel(filterMaterial.id);
        } else {
            param.filterName = "";
            param.filterNum = 0;
        }
        return param;
    }

    /**
     * The caller's scene becomes the operation field, while the scene field holds a fixed label
     * for beauty parameters.
     */
    public BeautifyPostData buildBeautyPostData(@NonNull String scene, long liveId) {
        BeautifyPostData data = new BeautifyPostData();
        data.operation = scene;
        data.uid = UserInfoManager.getUid2();
        data.liveId = liveId;
        data.scene = "美颜参数";
        data.data = buildBeautyParameter();
        return data;
    }

    /**
     * The prop is the current sticker's display name, or an empty string when no sticker is
     * selected.
     */
    public BeautifyPostData buildPropPostData(@NonNull String scene, long liveId) {
        BeautifyPostData data = new BeautifyPostData();
        data.operation = scene;
        data.uid = UserInfoManager.getUid2();
        data.liveId = liveId;
        data.scene = "道具使用";
        if (null != stickerMaterial) {
            data.prop = stickerMaterial.displayName;
        } else {
            data.prop = "";
        }
        return data;
    }

    /**
     * Sets every known filter back to 50 but removes none. Putting keys that already exist during
     * keySet iteration is not a structural change to a HashMap, so the loop does not throw
     * ConcurrentModificationException.
     */
    public void resetFilterLevels() {
        if (filterLevels != null && filterLevels.size() > 0) {
            for (Integer key : filterLevels.keySet()) {
                filterLevels.put(key, 50);
            }
        }
    }

    public void saveSetting() {
        try {
            String saveSettingKey = "video_live_beautify_setting_save__" + UserInfoManager.getUid2();
            // Only positive ids are stored. The "none" entry (-1), an id of 0 or no selection are
            // all saved as -1.
            if (null != filterMaterial && filterMaterial.id > 0) {
                setting.filterIDInUse = filterMaterial.id;
            } else {
                setting.filterIDInUse = -1;
            }
            if (null != stickerMaterial && stickerMaterial.id > 0) {
                setting.stickerIDInUse = stickerMaterial.id;
            } else {
                setting.stickerIDInUse = -1;
            }
            // The setting keeps a reference to the live filterLevels map rather than a snapshot.
            setting.mFilterConfigMap = filterLevels;
            String saveStr = CommonRequestM.sGson.toJson(setting);
            TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2(saveSettingKey, saveStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeListener(MaterialSelectListener listener) {
        listeners.remove(listener);
    }

    /**
     * Duplicates are refused. The list type lets a listener remove itself while a notification
     * loop is running.
     */
    public void addListener(MaterialSelectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setFilterList(List<MaterialInfo> filterList) {
        this.filterList = filterList;
    }

    public List<MaterialInfo> getFilterList() {
        return filterList;
    }

    public void setStickerList(List<MaterialInfo> stickerList) {
        this.stickerList = stickerList;
    }

    public MaterialInfo getFilterMaterial() {
        return filterMaterial;
    }

    public MaterialInfo getStickerMaterial() {
        return stickerMaterial;
    }

    /**
     * The material is stored before applyFilterLevel runs, so the level is filed under the new
     * filter's id; for null or the -1 entry the level is dropped. Listeners get "FILTER" even when
     * the same material is chosen again.
     */
    public void setFilter(MaterialInfo materialInfo, int level) {
        this.filterMaterial = materialInfo;
        applyFilterLevel(level);
        if (listeners.size() > 0) {
            for (MaterialSelectListener listener : listeners) {
                listener.onMaterialResult("FILTER", materialInfo);
            }
        }
    }

    /**
     * An unknown id is stored with 50 before that value is returned; for example, id 7 with no
     * entry becomes 7→50 and returns 50.
     */
    public int getFilterLevel(int filterId) {
        Integer value = filterLevels.get(filterId);
        if (null != value) {
            return value;
        } else {
            value = 50;
            filterLevels.put(filterId, value);
            return value;
        }
    }

    /**
     * Only levels from 0 to 100 inclusive are stored; for example, 120 is ignored and the old
     * level stays.
     */
    public void applyFilterLevel(int filterLevel) {
        if (null != filterMaterial && filterMaterial.id != -1
                && filterLevel >= 0 && filterLevel <= 100) {
            //使用滤镜id作为key
            filterLevels.put(filterMaterial.id, filterLevel);
        }
    }

    /**
     * Unlike setFilter, this takes no level. Listeners get "STICKER" along with the material,
     * which may be null.
     */
    public void setSticker(MaterialInfo materialInfo) {
        this.stickerMaterial = materialInfo;
        if (listeners.size() > 0) {
            for (MaterialSelectListener listener : listeners) {
                listener.onMaterialResult("STICKER", materialInfo);
            }
        }
    }

    /**
     * The instance is created when this holder class is first initialized, and the JVM runs that
     * class initialization once.
     */
    public static class SingletonHolder {
        private final static LiveBeautifyManager instance = new LiveBeautifyManager();

        static LiveBeautifyManager getInstance() {
            return instance;
        }
    }

    /**
     * May run init(null) through getSetting if init has not yet run.
     */
    public synchronized boolean isBeautifyOpen() {
        VideoLiveBeautifySetting setting = getSetting();
        if (setting != null) {
            return setting.isOpenBeautify;
        }
        return true;
    }

    /**
     * This and the setters below return true only when the stored value actually changed, and
     * false when it was already equal.
     */
    public synchronized boolean setOpenBeautify(boolean isOpenBeautify) {
        if (setting.isOpenBeautify != isOpenBeautify) {
            setting.isOpenBeautify = isOpenBeautify;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setStrength(int strength) {
        if (setting.strength != strength) {
            setting.strength = strength;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setCameraFront(boolean cameraFront) {
        if (setting.isCameraFront != cameraFront) {
            setting.isCameraFront = cameraFront;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setCameraMirror(boolean cameraMirror) {
        if (setting.isCameraMirror != cameraMirror) {
            setting.isCameraMirror = cameraMirror;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setSharpen(int sharpen) {
        if (setting.sharpen != sharpen) {
            setting.sharpen = sharpen;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setBigEye(int bigEye) {
        if (setting.bigEye != bigEye) {
            setting.bigEye = bigEye;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setThinFace(int thinFace) {
        if (setting.thinface != thinFace) {
            setting.thinface = thinFace;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setSmallFace(int smallFace) {
        if (setting.smallface != smallFace) {
            setting.smallface = smallFace;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setCheekbone(int cheekbone) {
        if (setting.quangu != cheekbone) {
            setting.quangu = cheekbone;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setJawbone(int jawbone) {
        if (setting.xiaegu != jawbone) {
            setting.xiaegu = jawbone;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setThinNose(int thinNose) {
        if (setting.thinNose != thinNose) {
            setting.thinNose = thinNose;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setMouthShape(int mouthShape) {
        if (setting.mouseshape != mouthShape) {
            setting.mouseshape = mouthShape;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean setSmileFolds(int smileFolds) {
        if (setting.falinwen != smileFolds) {
            setting.falinwen = smileFolds;
            return true;
        } else {
            return false;
        }
    }


    public synchronized boolean setWhitening(int whitening) {
        if (setting.whitening != whitening) {
            setting.whitening = whitening;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restores only the face-shaping values; the beauty switch, camera flags, filter, sticker and
     * filter levels are not touched. Unlike the setters, this method is not synchronized.
     */
    public void resetDefaults() {
        setting.strength = 60;
        setting.whitening = 30;

        setting.sharpen = 40;
        setting.bigEye = 35;
        setting.thinface = 40;
        setting.smallface = 20;
        setting.quangu = 15;
        setting.xiaegu = 15;
        setting.thinNose = 20;
        setting.mouseshape = 15;
        setting.falinwen = 30;
    }

    /**
     * Codes 1 to 11 map to single setting fields and any other code gives -1; for example, 3
     * returns bigEye, which is 35 after resetDefaults.
     */
    public int getBeautyValue(int beauty) {
        VideoLiveBeautifySetting setting = getSetting();
        int beautyValue = -1;
        switch (beauty) {
            case 1:
                beautyValue = setting.strength;
                break;
            case 2:
                beautyValue = setting.thinface;
                break;
            case 3:
                beautyValue = setting.bigEye;
                break;
            case 4:
                beautyValue = setting.sharpen;
                break;
            case 5:
                beautyValue = setting.whitening;
                break;
            case 6:
                beautyValue = setting.smallface;
                break;
            case 7:
                beautyValue = setting.quangu;
                break;
            case 8:
                beautyValue = setting.xiaegu;
                break;
            case 9:
                beautyValue = setting.thinNose;
                break;
            case 10:
                beautyValue = setting.mouseshape;
                break;
            case 11:
                beautyValue = setting.falinwen;
                break;
        }
        return beautyValue;
    }

    /**
     * If this runs before init is given a real response, init(null) leaves the material lists
     * empty and marks the manager initialized, so a later init(response) does nothing.
     */
    public VideoLiveBeautifySetting getSetting() {
        if (!initialized) {
            init(null);
        }
        return setting;
    }

    /**
     * 上报使用美颜
     *
     * @param isBeauty 是美颜还是贴纸
     * @param scene      操作
     * @param liveId     直播场次
     */
    public void reportBeautifyUsage(boolean isBeauty, @NonNull String scene, long liveId) {
        // Both builders return a new object, so the beauty or prop payload chosen by isBeauty is
        // what gets serialized.
        BeautifyPostData data = null;
        if (isBeauty) {
            data = buildBeautyPostData(scene, liveId);
        } else {
            data = buildPropPostData(scene, liveId);
        }
        if (null == data) {
            return;
        }
        // The result is only logged, with the scene and live id captured from the parameters;
        // failures are not retried.
        CommonRequestM.postBeautifyData(CommonRequestM.sGson.toJson(data), new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String object) {
                Logger.d("XmVideoBeautify", "上报成功！操作：" + scene + " 场次：" + liveId);
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("XmVideoBeautify", "上报失败！操作：" + scene + " 场次：" + liveId);
            }
        });
    }
}
