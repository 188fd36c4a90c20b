package telrorex;

import androidx.annotation.Nullable;

public interface PendantCallback {

    /**
     * 显示运营位 POP 引导。
     *
     * @param onShowFinish 引导展示完成回调，可为 {@code null}
     */
    void showPopGuide(@Nullable Runnable onShowFinish);

    /**
     * Reports the large pendant's expanded state from the right container.
     */
    void setPendantExpanded(boolean expanded);

    /**
     * Reports the small pendant's expanded state from the right container.
     */
    void setPanelExpanded(boolean expanded);

    void hideOperations();

    default void onStateChanged(boolean expanded) {
    }
}
