/*
 * Fixed set of debug-page categories, each pairing an integer code with a display label; the debug
 * list uses the code of a row's first item as that row's RecyclerView view type and shows the
 * label as the row heading.
 */
package com.obratec.ting.android.live.app.debug;

public enum DebugCategory {
    CATEGORY_APP_INFO(0, "应用信息"),
    CATEGORY_NETWORK(1, "网络中心"),
    CATEGORY_APM(2, "APM"),
    CATEGORY_LOG(3, "日志中心"),
    CATEGORY_CONFIG_CENTER(4, "配置中心"),
    CATEGORY_SAFE(5, "安全中心"),
    CATEGORY_WEBVIEW(7, "WebView"),
    CATEGORY_OTHER(8, "其他"),

    CATEGORY_PLAYER(15, "播放器设置"),
    CATEGORY_TRACK_DECODER(8, "音频解码模式"),
    CATEGORY_HOT_FIX(8, "热修复"),
    CATEGORY_ABTEST(10, "ABTest"),
    CATEGORY_PUSH(14, "push设置"),
    CATEGORY_LIVE(11, "直播"),
    REACT_NATIVE(12, "ReactNative"),

    CATEGORY_SCREEN_ADAPT(13, "大屏适配"),

    CATEGORY_VIDEO(17, "视频相关");

    /**
     * Assigned only by the constructor.
     */
    private int code;
    private String label;

    private DebugCategory(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return label;
    }
}
