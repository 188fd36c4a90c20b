package anchortip;

import app.stats2.ToastUtil;

/**
 * The tip an anchor sees when a page outside the whitelist is not opened while the anchor is live.
 */
public class AnchorJumpTip {

    public static void show() {
        ToastUtil.showToast("正在直播中，无法跳转");
    }
}
