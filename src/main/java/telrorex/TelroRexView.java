package telrorex;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData;

import java.util.List;

/**
 * Host view contract for the live room's right-side operation pendants, bottom banner and bottom
 * timer.
 */
public interface TelroRexView {

    /**
     * 解冻底部运营位
     */
    void unlockBottomBanner();

    /**
     * 刷新页面右侧容器。
     */
    void refreshRightContainer();

    void showBannerHint();

    /**
     * @param id 运营位挂件类型 ID
     */
    boolean isPendantShown(int id);

    /**
     * 获取底部运营位容器的位置。
     *
     * @return 长度为 2 的 int 数组
     */
    int[] getBottomBannerPosition2();

    /**
     * 延迟后刷新运营位列表。
     *
     * @param operationTypes 运营位类型列表
     */
    void scheduleOperations(List<Integer> operationTypes);

    /**
     * @param id   挂件类型 ID
     * @param time 延迟时间（秒）
     */
    boolean showPendantDelayed(int id, int time);

    /**
     * 显示运营位 POP 引导。
     *
     * @param onShowFinish 引导展示完成后的回调
     */
    void showPopGuide(Runnable onShowFinish);

    /**
     * 面板展开状态变化，展开时隐藏底部运营位。
     *
     * @param isExpand 是否展开
     */
    void onPanelExpandChanged(boolean isExpand);

    /**
     * 展示底部计时器，总秒数不大于 0 时隐藏。
     *
     * @param totalSecond 计时总秒数
     * @param mText       显示文案
     */
    void showBottomTimer(long totalSecond, String mText);

    /**
     * 处理推送数据。
     *
     * @param data 推送数据实体
     */
    void onPushData(CommonPushJsData data);

    /**
     * @param isExpand 是否展开
     */
    void onPendantExpanded(boolean isExpand);

    /**
     * Expands or collapses the banner with animation rather than toggling view visibility.
     */
    void setAdVisible(boolean isVisible);

    /**
     * 隐藏右侧容器。
     */
    void hideRightContainer();

    default void onRoomStateChanged(boolean state) {
    }

    default void resetRightContainer() {

    }
}
