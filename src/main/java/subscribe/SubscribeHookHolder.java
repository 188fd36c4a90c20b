/*
 * Keeps one process-wide hook slot that callers set and read; each set replaces the earlier hook.
 */
package subscribe;

import androidx.annotation.Nullable;

/**
 * 持有当前注册的预约直播入口；没有注册时 H5 的预约调用不做任何事。
 */
public final class SubscribeHookHolder {

    /**
     * Volatile so that a hook set on one thread is seen by readers on another.
     */
    @Nullable
    private static volatile SubscribeHook sSubscribeHook;

    private SubscribeHookHolder() {
    }

    public static void setSubscribeHook(@Nullable SubscribeHook hook) {
        sSubscribeHook = hook;
    }

    @Nullable
    public static SubscribeHook getSubscribeHook() {
        return sSubscribeHook;
    }
}
