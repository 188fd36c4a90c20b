/*
 * Resolves which animation file to play for a template id, returning a pair of an integer kind
 * code and a path, with -1 and an empty path when nothing is usable. getAnimationPath looks the
 * template up in LiveTemplateManager and walks a fixed priority order. selectAnimationPathAsync
 * uses it and, on a miss, asks the manager to fetch the template and then retries once.
 * getFallbackPath serves the H.265 failure case by going straight to the plain MP4 path.
 */
package animation2;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.live.hevc.H265Support;
import app.live.trace.AnimFileCache;
import app.log2.BusinessLogger;
import app.log2.Log2;
import anim.preload.LiveTemplateManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.xmutil.Logger;

import live.setting.LiveSettingManager;

import callback.ResultCallback;

/**
 * 动画路径选择器，负责选择资源类型和路径
 */
public class AnimationPathSelector {

    private static final String TAG = "AnimationPathSelector";

    /**
     * 获取动画路径并回调
     *
     * @param templateId 资源id
     * @param callback   回调
     */
    public static void selectAnimationPathAsync(long templateId, PathCallback callback) {
        Log2.info(TAG, "getAnimResInfoByTemplateIdAsync, templateId = " + templateId);
        final Pair<Integer, String> pair = getAnimationPath(templateId);
        if (pair.first != -1) {
            callback.onPathResolved(pair);
        } else {
            // 主动拉取模版数据，拉取成功后，回调成功
            LiveTemplateManager.getInstance().fetchSingleTemplateWithCallback(templateId,
                    new ResultCallback<LiveTemplateModel>() {
                        @Override
                        public void onSuccess(@Nullable LiveTemplateModel templateModel) {
                            // Runs the lookup again instead of reading the delivered model, so the
                            // result comes from what findTemplate returns after the fetch and can
                            // still be -1.
                            final Pair<Integer, String> pair = getAnimationPath(templateId);
                            callback.onPathResolved(pair);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            callback.onPathResolved(new Pair<>(-1, ""));
                        }
                    });
        }
    }

    /**
     * 根据模版id获取动画路径
     *
     * @param templateId 模版id
     * @return pair    first参数 动画类型，-1表示无可用资源
     * second参数 文件路径
     */
    public static Pair<Integer, String> getAnimationPath(long templateId) {
        final LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(String.valueOf(templateId));
        Logger.d(TAG, "getAnimationPathByTemplateId, animationId " + templateId + ", giftAnimate = " + detail);
        if (detail == null) {
            return new Pair<>(-1, "");
        }
        // YY动画路径
        if (LiveSettingManager.isYyevaSwitchOn() && AnimFileCache.isCachedFileValid(detail.getEvaMp4Path(),detail.getId())) {
            return new Pair<>(4, detail.getEvaMp4Path());
        }

        if (H265Support.canUseH265() && AnimFileCache.isCachedFileValid(detail.getH265Mp4Path(),detail.getId())) {
            return new Pair<>(1, detail.getH265Mp4Path());
        }
        if (AnimFileCache.isCachedFileValid(detail.getMp4Path(),detail.getId())) {
            return new Pair<>(2, detail.getMp4Path());
        }
        if (AnimFileCache.isCachedFileValid(detail.getSvgPath(),detail.getId())) {
            return new Pair<>(3, detail.getSvgPath());
        }
        // YY动画路径
        if (LiveSettingManager.isYyevaSwitchOn() && !TextUtils.isEmpty(detail.getEvaMp4Path())) {
            return new Pair<>(4, detail.getEvaMp4Path());
        }
        if (!TextUtils.isEmpty(detail.getH265Mp4Path()) && H265Support.canUseH265()) {
            return new Pair<>(1, detail.getH265Mp4Path());
        } else if (!TextUtils.isEmpty(detail.getMp4Path())) {  //mp4
            return new Pair<>(2, detail.getMp4Path());
        } else if (!TextUtils.isEmpty(detail.getSvgPath())) {
            return new Pair<>(3, detail.getSvgPath());
        } else if (!TextUtils.isEmpty(detail.getBgImagePath())
                && !TextUtils.isEmpty(detail.getBgImageMd5())) {
            // Needs both background path and md5; a dynamicType of 4 maps to code 2 and 2 maps to
            // code 3, and any other value falls through to the type checks below.
            int type = detail.dynamicType(detail.getBgImagePath());
            if (type == 4) {
                return new Pair<>(2, detail.getBgImagePath());
            } else if (type == 2) {
                return new Pair<>(3, detail.getBgImagePath());
            }
        }
        // Reached only when no path above matched; entry animations need both path and md5.
        if ("7".equals(detail.getType())) {  //进房动画
            // 入场动画
            LiveTemplateModel.TemplateDetail.EnterAnimation enterAnimation = detail.getAnimation();
            if (enterAnimation != null
                    && !TextUtils.isEmpty(enterAnimation.path)
                    && !TextUtils.isEmpty(enterAnimation.md5)) {
                return new Pair<>(2, enterAnimation.path);
            }
        } else if ("23".equals(detail.getType())) {  //互动模版
            return new Pair<>(5, detail.getInterActFirstPath());
        }
        return new Pair<>(-1, "");
    }

    /**
     * 获取265失败的 降级资源路径
     */
    public static Pair<Integer, String> getFallbackPath(long templateId, boolean isItemPlaying) {
        // While an item is playing, only the plain MP4 path is offered, with no cache check;
        // otherwise normal selection applies.
        if (isItemPlaying) {
            Log2.info(TAG, "265无法播放降级处理templateId:" + templateId);
            BusinessLogger.logWithBusiness(1, "265无法播放降级处理templateId:" + templateId);
            final LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(String.valueOf(templateId));
            if (detail == null) {
                return new Pair<>(-1, "");
            }
            if (!TextUtils.isEmpty(detail.getMp4Path())) {
                //read normal mp4
                return new Pair<>(2, detail.getMp4Path());
            } else {
                return new Pair<>(-1, "");
            }
        } else {
            return getAnimationPath(templateId);
        }
    }


    /**
     * Receives the resolved pair; a first value of -1 means no usable resource.
     */
    public interface PathCallback {

        void onPathResolved(Pair<Integer, String> pair);
    }

}
