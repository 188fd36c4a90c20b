/*
 * Computes RelativeLayout parameters for the live room's header, tab bar, video and room areas
 * from the screen width, the status-bar height and fixed dp offsets, and maps a video's resolution
 * to a ResolutionRatio mode. resolveScreenMode turns a video's width and height into a mode. The
 * mode-based methods then switch on that mode to give an orientation index, landscape or portrait
 * flags and video layout params. Every params method builds a new object on each call and reads
 * screen metrics through BaseApplication.getMyApplicationContext(). The three static fields only
 * keep the most recently built instance of each shape.
 */
package app.live.layout;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;

import app.stats2.DensityUtils;

import app.livestream.LiveClientManager;

import app.live.player2.LiveVideoPlayerManager;

import display.orientation.ResolutionRatio;

/**
 * 布局工具类，用于处理直播相关的布局计算
 */
public class LayoutUtils {

    /**
     * Each holds the last params built for its shape. Every call to getVideoLayoutParams or
     * getLiveVideoLayoutParams assigns a fresh instance, so an object handed to a caller is never
     * reused by a later call.
     */
    private static RelativeLayout.LayoutParams fullScreenParams;
    private static RelativeLayout.LayoutParams landscapeParams;
    private static RelativeLayout.LayoutParams foldParams;

    /**
     * 获取方向索引
     * 根据屏幕模式返回对应的方向索引
     *
     * @param screenMode 屏幕模式
     * @return 方向索引
     */
    public static int getOrientationIndex(ResolutionRatio screenMode) {
        // Only PORTRAIT yields 1; every other mode, including PORTRAIT_TOP, PORTRAIT_CENTER and
        // PORTRAIT_FOLD, yields 0. A null screenMode throws NullPointerException at the switch, as
        // does any enum switch in this class.
        switch (screenMode) {
            case LANDSCAPE:
            case LANDSCAPE_4_3:
            case LANDSCAPE_16_9:
            case PORTRAIT_TOP:
            case PORTRAIT_CENTER:
            case LANDSCAPE_16_9_FOLD:
            case PORTRAIT_FOLD:
                return 0;
            case PORTRAIT:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 获取头部布局参数
     *
     * @return 布局参数
     */
    public static ViewGroup.LayoutParams getHeaderLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 50));
        // Places the header below a band two thirds of the screen width tall, plus 22dp. On a
        // 1080px-wide screen that band is 720px, with the 22dp converted to pixels added on top.
        layoutParams.topMargin = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 2 / 3 + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 22);
        layoutParams.leftMargin = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 15);
        layoutParams.rightMargin = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 15);
        return layoutParams;
    }

    /**
     * 获取标签布局参数
     *
     * @return 布局参数
     */
    public static ViewGroup.LayoutParams getTabLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 60));
        // Sits 22dp above the same two-thirds-width line that the header sits 22dp below. The 60dp
        // tab therefore reaches 38dp past that line and overlaps the header's first 16dp.
        layoutParams.topMargin = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 2 / 3 - DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 22);
        return layoutParams;
    }

    /**
     * 获取视频布局参数
     *
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     * @param screenMode  屏幕模式
     * @return 布局参数
     */
    public static RelativeLayout.LayoutParams getVideoLayoutParams(int videoWidth, int videoHeight, ResolutionRatio screenMode) {
        // Modes fall into three shapes: a width-scaled video below a fixed top offset, a centered
        // full-screen area, and a fixed 16:9 band for fold landscape. Any ResolutionRatio not
        // listed returns null, so callers must handle null.
        switch (screenMode) {
            case LANDSCAPE:
            case LANDSCAPE_4_3:
            case LANDSCAPE_16_9:
            case PORTRAIT_TOP:
                landscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The top offset is the status-bar height plus 137dp. The fold and room params use
                // the same offset, so these areas line up vertically.
                landscapeParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137);
                // Overrides WRAP_CONTENT with a height that keeps the video's aspect ratio at full
                // screen width. A 1920x1080 video on a 1080px screen gives 1080*1080/1920 = 607,
                // because integer division truncates 607.5. Multiplying first keeps precision, and
                // a zero videoWidth throws ArithmeticException.
                landscapeParams.height = ScreenUtil.getScreenWidth() * videoHeight / videoWidth;
                return landscapeParams;
            case PORTRAIT_CENTER:
            case PORTRAIT:
                // The video dimensions are not used here; the area fills the parent and is
                // centered in it.
                fullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                fullScreenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                return fullScreenParams;
            case LANDSCAPE_16_9_FOLD:
                // Fold landscape ignores the video size and always uses a 16:9 band: a 1080px-wide
                // screen gives 1080*9/16 = 607px.
                foldParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth() * 9 / 16);
                foldParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137);
                return foldParams;
            case PORTRAIT_FOLD:
                fullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                fullScreenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                return fullScreenParams;
            default:
                return null;
        }
    }

    /**
     * 获取直播视频布局参数
     * 根据视频尺寸和屏幕模式计算布局参数
     *
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     * @param screenMode  屏幕模式
     * @return 布局参数
     */
    public static RelativeLayout.LayoutParams getLiveVideoLayoutParams(int videoWidth, int videoHeight, ResolutionRatio screenMode) {
        // Builds the same params as getVideoLayoutParams, case for case, including the null
        // default. Keep both in step when editing either.
        switch (screenMode) {
            case LANDSCAPE:
            case LANDSCAPE_4_3:
            case LANDSCAPE_16_9:
            case PORTRAIT_TOP:
                landscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                landscapeParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137);
                landscapeParams.height = ScreenUtil.getScreenWidth() * videoHeight / videoWidth;
                return landscapeParams;
            case PORTRAIT_CENTER:
            case PORTRAIT:
                fullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                fullScreenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                return fullScreenParams;
            case LANDSCAPE_16_9_FOLD:
                foldParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth() * 9 / 16);
                foldParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137);
                return foldParams;
            case PORTRAIT_FOLD:
                fullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                fullScreenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                return fullScreenParams;
            default:
                return null;
        }
    }

    /**
     * 获取房间布局参数
     *
     * @param isShowCining 是否显示播放器
     * @return 布局参数
     */
    public static RelativeLayout.LayoutParams getRoomLayoutParams(boolean isShowCining) {
        if (isShowCining) {
            // The height is the screen width times the ratio parseRatio derives from the player's
            // layout size, truncated to int. For example, a ratio of 0.75 on a 1080px screen gives
            // 810px.
            int ratio = (int) (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * LiveClientManager.getInstance().parseRatio(LiveVideoPlayerManager.getInstance().getLayoutSize()));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ratio);
            layoutParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137);
            return layoutParams;
        } else {
            // Without the player, the area is 8/9 of the screen width: 1080px gives 960px. Float
            // arithmetic keeps the fraction until the int cast truncates it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 8f / 9f));
            layoutParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137);
            return layoutParams;
        }
    }

    /**
     * 获取房间布局参数（带偏移）
     *
     * @param isShowCining    是否显示播放器
     * @param withExtraOffset 是否应用额外偏移
     * @return 布局参数
     */
    public static RelativeLayout.LayoutParams getRoomLayoutParamsWithOffset(boolean isShowCining, boolean withExtraOffset) {
        // Same as getRoomLayoutParams, except that withExtraOffset adds 5dp to the top margin in
        // both branches.
        if (isShowCining) {
            int ratio = (int) (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * LiveClientManager.getInstance().parseRatio(LiveVideoPlayerManager.getInstance().getLayoutSize()));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ratio);
            layoutParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137) + (withExtraOffset ? DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 5) : 0);
            return layoutParams;
        } else {
            // Unlike getRoomLayoutParams, this branch uses two thirds of the width instead of 8/9,
            // in integer arithmetic: 1080px gives 720px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 2 / 3);
            layoutParams.topMargin = DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 137) + (withExtraOffset ? DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 5) : 0);
            return layoutParams;
        }
    }

    /**
     * 是否为横屏模式
     *
     * @param screenMode 屏幕模式
     * @return 是否为横屏
     */
    public static boolean isLandscape(ResolutionRatio screenMode) {
        // LANDSCAPE_16_9_FOLD is not counted as landscape here, so fold devices get false even for
        // wide video.
        switch (screenMode) {
            case LANDSCAPE:
            case LANDSCAPE_4_3:
            case LANDSCAPE_16_9:
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否为竖屏模式
     *
     * @param screenMode 屏幕模式
     * @return 是否为竖屏
     */
    public static boolean isPortrait(ResolutionRatio screenMode) {
        // PORTRAIT_FOLD counts as portrait. LANDSCAPE_16_9_FOLD is therefore neither landscape nor
        // portrait by these two checks.
        switch (screenMode) {
            case PORTRAIT:
            case PORTRAIT_TOP:
            case PORTRAIT_CENTER:
            case PORTRAIT_FOLD:
                return true;
            default:
                return false;
        }
    }

    /**
     * 根据视频宽高分辨率决定手机屏幕的显示模式
     *
     * @param width  视频宽度
     * @param height 视频高度
     * @return 屏幕显示模式
     */
    public static ResolutionRatio resolveScreenMode(int width, int height) {
        // Large screens choose only between the two fold modes. Other screens choose among four
        // modes, so this method never yields LANDSCAPE_4_3 or LANDSCAPE_16_9. Ratios are compared
        // by cross-multiplying, which keeps the math in integers.
        if (ScreenUtil.isLargeScreen()) {
            // True when width/height is 4/3 or more. 1920x1080 gives 5760 >= 4320, fold landscape;
            // 1080x1920 gives 3240 < 7680, fold portrait. A 0x0 size counts as landscape because 0
            // >= 0.
            if (width * 3 >= height * 4) {
                return ResolutionRatio.LANDSCAPE_16_9_FOLD;
            } else {
                return ResolutionRatio.PORTRAIT_FOLD;
            }
        } else {
            // Video up to 9:16 inclusive is PORTRAIT: 1080x1920 gives 17280 <= 17280. A 0x0 size
            // also lands here.
            if (16 * width <= 9 * height) {
                return ResolutionRatio.PORTRAIT;
            } else if (16 * width > 9 * height && 23 * width < 20 * height) {
                return ResolutionRatio.PORTRAIT_CENTER;
            } else if (23 * width >= 20 * height && 3 * width < 4 * height) {
                return ResolutionRatio.PORTRAIT_TOP;
            } else {
                // The ratio is 4/3 or wider, such as 1920x1080, or exactly 4:3 such as 1440x1080,
                // where 4320 equals 4320.
                return ResolutionRatio.LANDSCAPE;
            }
        }
    }

}
