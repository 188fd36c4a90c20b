/*
 * Value holder for retry settings, with three shared presets.
 */
package net.torbeto;

/**
 * 消息重试策略
 */
public class RetryPolicy {

    /**
     * The presets are public, static and not final, so reassigning one or changing its fields
     * affects every user. All three use a 5000 ms interval and a 3000 ms timeout, and differ in
     * mode, persistence and retry count (3, 3, 1).
     */
    public static RetryPolicy POLICY_DEFAULT = new RetryPolicy(0, false, 3, 5 * 1000, 3 * 1000);

    public static RetryPolicy POLICY_ALT = new RetryPolicy(1, false, 3, 5 * 1000, 3 * 1000);

    public static RetryPolicy POLICY_ONCE_PERSISTENT = new RetryPolicy(0, true, 1, 5 * 1000, 3 * 1000);

    // 重试机制
    public int mode;

    // 重试机制 是否是持久消息
    public boolean persistent;

    // 重试次数
    public int maxRetries;

    // 设置重试时间间隔
    public long intervalMs;

    // 设置超时时间 ms
    public long timeoutMs;

    public RetryPolicy(int mode, boolean persistent, int maxRetries, long retryInterval, long timeoutMs) {
        this.mode = mode;
        this.persistent = persistent;
        this.maxRetries = maxRetries;
        this.intervalMs = retryInterval;
        this.timeoutMs = timeoutMs;
    }
}
