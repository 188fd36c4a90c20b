package app.event;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import ui.refresh.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 定义{@link RefreshState}状态变化的回调接口
 */
public interface TransitionListener {
    /**
     * 状态变化时回调
     *
     * @param refreshLayout 发生状态变化的布局
     * @param oldState      状态变化的起始状态
     * @param newState      状态变化的目的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onTransition(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
