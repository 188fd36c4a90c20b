/*
 * Bridges live-stream beauty settings to an effect controller that comes from the shoot bundle.
 * initByteEffect installs that bundle, fetches the controller and stores it once its SDK init
 * succeeds. Until then byteEffectTool is null, so controller calls are skipped while settings are
 * still written to LiveBeautifyManager. Level setters save a value and call prepare() only when
 * the save returns true. Material methods check that the resource file exists, record the material
 * in LiveBeautifyManager and pass its path and intensity to the controller. A single shared
 * instance is created lazily through a holder class.
 */
package live.beautify.bridge;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.live.video_beautify.EffectResourcePaths;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ShootActionRouter;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;

import callback.ResultCallback;
import app.live.material.MaterialEffectController;
import app.progress.DelayedProgressDialog;
import app.router.BundleRouter;

import java.io.File;

public class BeautifyManager {

    /**
     * Null until initByteEffect succeeds or setByteEffectTool is called; each method that drives
     * the controller checks it for null first.
     */
    private MaterialEffectController byteEffectTool;

    public static BeautifyManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 请求使用拍摄模块的美颜
     * @param callback
     */
    private void installShootBundle(@NonNull final ResultCallback<MaterialEffectController> callback){

        // The install callback can arrive for other bundles, so the name checks below filter to
        // the shoot bundle; a failed local install of the shoot bundle reaches the caller's
        // callback as code -3.
        BundleRouter.getActionByCallback("shoot", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if(TextUtils.equals(bundleModel.bundleName, Configure.shootBundleModel.bundleName)){
                    // The loading dialog exists only when a main activity is present, so each exit
                    // path below dismisses it behind a null check.
                    DelayedProgressDialog dialog = null;
                    if(BaseApplication.getMainActivity() != null){
                        dialog = CommonUtils.createLoadingDialog(BaseApplication.getMainActivity(), "正在初始化拍摄工具");
                        dialog.show();
                    }
                    try {
                        ShootActionRouter router = (ShootActionRouter) BundleRouter.getActionRouter("shoot");
                        // Code -2 means the router or its function action is unavailable; this
                        // early return dismisses any shown dialog first.
                        if(router == null || router.getShootFunctionAction() == null){
                            if(dialog != null)dialog.dismiss();
                            callback.onError(-2,"Router Fail!");
                            return;
                        }
                        final MaterialEffectController byteEffectTool = router.getShootFunctionAction().getShootVideoByteEffectTool();
                        final Activity ac = BaseApplication.getMainActivity();
                        // If either the controller or the main activity is missing, the caller
                        // gets code -1 instead.
                        if(byteEffectTool != null && ac != null){
                            // dialog is assigned after its declaration, so it is not effectively
                            // final and is copied to a final local for use inside the anonymous
                            // callback.
                            final DelayedProgressDialog dg = dialog;
                            // Init completes asynchronously. Success hands the controller to the
                            // caller, and any init error is reported as -3 whatever code the SDK
                            // gave.
                            router.getShootFunctionAction().initByteEffectSDK(new ResultCallback<Integer>() {
                                @Override
                                public void onSuccess(@Nullable Integer val) {
                                    if(dg != null) dg.dismiss();
                                    callback.onSuccess(byteEffectTool);
                                }

                                @Override
                                public void onError(int code, String errMsg) {
                                    if(dg != null) dg.dismiss();
                                    callback.onError(-3,"Init Copy Data Fail!");
                                }
                            });

                        }else{
                            //没有获取道贴纸工具
                            if(dialog != null)dialog.dismiss();
                            callback.onError(-1,"Init Not Find ByteTools!");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception here, including a failed cast of the router, becomes code
                        // -3 and dismisses the dialog.
                        if(dialog != null)dialog.dismiss();
                        callback.onError(-3,"Bundle Install Fail!");
                    }
                }
            }

            @Override
            public void onLocalInstallError(Throwable e, BundleModel bm) {
                // bm is null-checked before its name is compared.
                if(bm != null && TextUtils.equals(bm.bundleName, Configure.shootBundleModel.bundleName)){
                    callback.onError(-3,"Bundle Install Fail!");
                }
            }
        }, true, 2);
    }

    /**
     * 更新美颜
     * @param type
     * @param level
     */
    public void applyParam(int type, int level){
        // Maps parameter types 1 to 11 to their setters, and any other type is ignored. For
        // example, type 4 with level 30 calls setBigEyeLevel(30).
        switch (type){
            case 1:
                setWhitenLevel(level);
                break;
            case 2:
                setSmoothLevel(level);
                break;
            case 3:
                setSharpenLevel(level);
                break;
            case 4:
                setBigEyeLevel(level);
                break;
            case 5:
                setLipLevel(level);
                break;
            case 6:
                setFaceSlimLevel(level);
                break;
            case 7:
                setEyeBrightLevel(level);
                break;
            case 8:
                setRuddyLevel(level);
                break;
            case 9:
                setFilterLevel(level);
                break;
            case 10:
                setBlushLevel(level);
                break;
            case 11:
                setMakeupLevel(level);
                break;
        }
    }



    public void setBeautyEnabled(boolean beautyEnabled) {
        // Nothing happens, for either value, before a controller exists.
        if(byteEffectTool == null)return;
        if(beautyEnabled){
            byteEffectTool.prepare();
            // A null stored filter or sticker is passed through, which clears that effect both in
            // LiveBeautifyManager and on the controller.
            applyMaterial(LiveBeautifyManager.getInstance().getFilterMaterial());
            applyAuxMaterial(LiveBeautifyManager.getInstance().getStickerMaterial());
        }else{
            // Disabling only calls resume() on the controller and reapplies no materials.
            byteEffectTool.resume();
        }
    }

    public MaterialEffectController getByteEffectTool() {
        return byteEffectTool;
    }

    /**
     * 获取可用的美颜工具
     */
    public void initByteEffect(@NonNull final ResultCallback<Integer> callback){
        // The controller is stored before the caller receives 0, so getByteEffectTool returns it
        // as soon as onSuccess runs. Error codes -1, -2 and -3 pass through unchanged.
        installShootBundle(new ResultCallback<MaterialEffectController>() {
            @Override
            public void onSuccess(@Nullable MaterialEffectController val) {
                setByteEffectTool(val);
                callback.onSuccess(0);
            }

            @Override
            public void onError(int code, String errMsg) {
                callback.onError(code, errMsg);
            }
        });
    }

    public void refreshMaterials(){
        // The stored open flag is rewritten with its own value, which also calls prepare() when a
        // controller exists.
        setAutoBeauty(LiveBeautifyManager.getInstance().isBeautifyOpen());
        MaterialInfo f = LiveBeautifyManager.getInstance().getFilterMaterial();
        MaterialInfo s = LiveBeautifyManager.getInstance().getStickerMaterial();
        // Unlike setBeautyEnabled, a null filter or sticker is skipped here, so whatever the
        // controller already shows for it is kept.
        if(f != null){
            applyMaterial(f);
        }
        if(s != null){
            applyAuxMaterial(s);
        }
    }

    public void resetBeauty(){
        LiveBeautifyManager.getInstance().resetDefaults();
        // Without a controller, only the stored defaults are reset.
        if(byteEffectTool != null){
            byteEffectTool.prepare();
        }
    }

    /**
     * 应用默认强度
     */
    public void applyDefaultIntensity(){
        // Filter levels are reset first. A filter with id above 0 is then reapplied at 50, which
        // reaches the controller as 0.5. An id of 0 or below, including -1, leaves the filter
        // untouched.
        LiveBeautifyManager.getInstance().resetFilterLevels();
        MaterialInfo f = LiveBeautifyManager.getInstance().getFilterMaterial();
        if(f != null && f.id > 0){
            applyMaterialWithIntensity(f, 50);
        }
    }


    //----------------------------------美颜--------------------------------------
    /**
     * 设置美颜开关
     * @param open
     */
    public void setAutoBeauty(boolean open){
        // The flag is always stored; prepare() runs only when a controller exists.
        LiveBeautifyManager.getInstance().setOpenBeautify(open);
        if(byteEffectTool != null){
            byteEffectTool.prepare();
        }
    }
    public void setByteEffectTool(@NonNull MaterialEffectController byteEffectTool) {
        this.byteEffectTool = byteEffectTool;
    }

    /**
     * 美白
     *
     * @param whitenLevel
     */
    public void setWhitenLevel(int whitenLevel) {
        // setStrength returns whether the stored value changed, and prepare() runs only when it
        // returns true and a controller exists. The other level setters below follow the same
        // pattern, each through the LiveBeautifyManager setter it calls.
        boolean change = LiveBeautifyManager.getInstance().setStrength(whitenLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }
    /**
     * 磨皮
     *
     * @param smoothLevel
     */
    public void setSmoothLevel(int smoothLevel) {
        // The level is saved through setWhitening, and its result gates prepare().
        boolean change = LiveBeautifyManager.getInstance().setWhitening(smoothLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }
    /**
     * 大眼
     *
     * @param bigEyeLevel
     */
    public void setBigEyeLevel(int bigEyeLevel) {
        boolean change = LiveBeautifyManager.getInstance().setBigEye(bigEyeLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }

    /**
     * 滤镜
     *
     * @param filterLevel
     */
    public void setFilterLevel(int filterLevel) {
        boolean change = LiveBeautifyManager.getInstance().setJawbone(filterLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }


    /**
     * 瘦脸
     *
     * @param faceSlimLevel
     */
    public void setFaceSlimLevel(int faceSlimLevel) {
        boolean change = LiveBeautifyManager.getInstance().setSmallFace(faceSlimLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }


    /**
     * 锐化
     *
     * @param sharpenLevel
     */
    public void setSharpenLevel(int sharpenLevel) {
        // The level is saved through setBigEye, and its result gates prepare().
        boolean change = LiveBeautifyManager.getInstance().setBigEye(sharpenLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }


    /**
     * 亮眼
     *
     * @param eyeBightLevel
     */
    public void setEyeBrightLevel(int eyeBightLevel) {
        boolean change = LiveBeautifyManager.getInstance().setCheekbone(eyeBightLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }


    /**
     * 红润
     *
     * @param redLevel
     */
    public void setRuddyLevel(int redLevel) {
        boolean change = LiveBeautifyManager.getInstance().setSharpen(redLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }


    /**
     * @param lipLevel
     */
    public void setLipLevel(int lipLevel) {
        boolean change = LiveBeautifyManager.getInstance().setThinFace(lipLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }

    /**
     * 腮红
     *
     * @param blushLevel
     */
    public void setBlushLevel(int blushLevel) {
        boolean change = LiveBeautifyManager.getInstance().setMouthShape(blushLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }

    /**
     * 妆容
     *
     * @param makeupLevel
     */
    public void setMakeupLevel(int makeupLevel) {
        boolean change = LiveBeautifyManager.getInstance().setSmileFolds(makeupLevel);
        if (byteEffectTool != null && change) {
            byteEffectTool.prepare();
        }

    }

    /**
     * 应用贴纸资源
     * @param material   空表示移除贴纸
     */
    public void applyAuxMaterial(MaterialInfo material){
        // A null material clears the stored sticker and gives the controller an empty effect path.
        if(material == null){
            LiveBeautifyManager.getInstance().setSticker(null);
            if (byteEffectTool != null) {
                byteEffectTool.setEffectPath("");
            }
        }else {
            String path = EffectResourcePaths.getStickerFile(material);
            // When the sticker file is missing, the stored sticker is cleared. The method returns
            // before setEffectPath, so the controller keeps its current path.
            if (!new File(path).exists()) {
                LiveBeautifyManager.getInstance().setSticker(null);
                return;
            }
            LiveBeautifyManager.getInstance().setSticker(material);
            if (byteEffectTool != null) {
                byteEffectTool.setEffectPath(path);
            }
        }
    }

    /**
     * 应用美颜美型资源
     * @param material   空表示移除滤镜
     */
    public void applyMaterial(MaterialInfo material){
        // -1 stays when there is no usable material. applyMaterialWithIntensity then clears the
        // filter without reading it, while a real level is clamped there to 0..100.
        int level = -1;
        if(material != null && material.id != -1){
            level = LiveBeautifyManager.getInstance().getFilterLevel(material.id);
        }
        applyMaterialWithIntensity(material, level);
    }

    /**
     * 应用美颜美型资源
     * @param material
     * @param intensity   0-100
     */
    public void applyMaterialWithIntensity(MaterialInfo material, int intensity){
        // A null material or id -1 clears the stored filter and sends the controller an empty path
        // with intensity -1.
        if(material == null || material.id == -1){
            LiveBeautifyManager.getInstance().setFilter(null, -1);
            if (byteEffectTool != null) {
                byteEffectTool.setEffectIntensity("",-1);
            }
            return;
        }
        String path = EffectResourcePaths.getFilterFile(material);
        // A missing filter file clears only the stored filter; the controller keeps its current
        // effect.
        if(!new File(path).exists()){
            LiveBeautifyManager.getInstance().setFilter(null, -1);
            return;
        }
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0. The controller receives the
        // value divided by 100, so 75 becomes 0.75.
        if(intensity < 0){
            intensity = 0;
        }else if(intensity > 100){
            intensity = 100;
        }
        LiveBeautifyManager.getInstance().setFilter(material, intensity);
        if (byteEffectTool != null) {
            byteEffectTool.setEffectIntensity(path, intensity/100F);
        }
    }

    /**
     * Only the controller's path is cleared. The sticker stored in LiveBeautifyManager is
     * untouched, unlike applyAuxMaterial(null).
     */
    public void clearStickerPath(){
        if (byteEffectTool != null) {
            byteEffectTool.setEffectPath("");
        }
    }

    /**
     * The holder class is initialized on the first call to get. JVM class initialization then
     * creates the instance once, even across threads.
     */
    private static class InstanceHolder{
        private static final BeautifyManager instance = new BeautifyManager();
        static BeautifyManager get(){
            return instance;
        }
    }

}
