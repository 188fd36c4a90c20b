/*
 * Describes network upload settings. NetworkConfigBuilder exposes only enabled, sendOnStart,
 * config and uploader as assignable fields. Every other setting is a final field with a fixed
 * initializer, so the constructor always sees the same values for those. The NetworkConfig
 * constructor reads the builder through its static accessors and keeps enabled, queue limit,
 * debug, timeout, compression, retry delay, polling config and uploader. As its last step it calls
 * ApmConfig.setup with sendOnStart.
 */
package apm.config;

import apm.core.ApmConfig;

import apm.crypto.Encryptor;

import app.live.singleton.LongValueBox;

public class NetworkConfig {
    public boolean enabled = false;
    public boolean debug = false;
    public boolean compressed = false;
    /**
     * Always 1000, because the builder field is final.
     */
    public int queueLimit;
    /**
     * Polling settings handed over from the builder; null if they were never set.
     */
    public PollingConfig config;
    /**
     * Always 20000, taken from the final builder field.
     */
    public long timeoutMillis;
    /**
     * Always 1000, taken from the final builder field.
     */
    public long retryDelayMillis;
    public LongValueBox uploader;

    /**
     * Building a NetworkConfig has a side effect: its last step calls ApmConfig.setup, so each
     * construction repeats that call with the builder's sendOnStart.
     */
    public NetworkConfig(NetworkConfigBuilder builder) {
        this.enabled = NetworkConfigBuilder.isEnabled(builder);
        int queueLimit = NetworkConfigBuilder.getQueueLimit(builder);
        this.debug = NetworkConfigBuilder.isDebug(builder);
        this.timeoutMillis = NetworkConfigBuilder.getTimeoutMillis(builder);
        NetworkConfigBuilder.getSocketTimeoutMillis(builder);
        NetworkConfigBuilder.getEncryptor(builder);
        this.compressed = NetworkConfigBuilder.isCompressed(builder);
        this.retryDelayMillis = NetworkConfigBuilder.getRetryDelayMillis(builder);
        this.queueLimit = queueLimit;
        NetworkConfigBuilder.getIdleTimeoutMillis(builder);
        NetworkConfigBuilder.getMaxRetry(builder);
        NetworkConfigBuilder.getReportUrl(builder);
        NetworkConfigBuilder.getBackupUrl(builder);
        this.config = NetworkConfigBuilder.getConfig(builder);
        this.uploader = NetworkConfigBuilder.getUploader(builder);
        ApmConfig.setup(NetworkConfigBuilder.isSendOnStart(builder));
    }

    public static final class NetworkConfigBuilder {
        public boolean enabled = false;
        /**
         * A final field with an initializer cannot be reassigned, so these values are the same for
         * every builder; callers can change only the four public non-final fields.
         */
        final int queueLimit = 1000;
        final boolean debug = false;
        /**
         * Not stored in NetworkConfig; it is only forwarded to ApmConfig.setup at the end of
         * construction.
         */
        public boolean sendOnStart = false;
        final long timeoutMillis = 20000;
        final long socketTimeoutMillis = 15000;
        final Encryptor encryptor = null;
        final boolean compressed = false;

        final long retryDelayMillis = 1000;
        final long idleTimeoutMillis = 30000;
        final int maxRetry = 0;
        final String reportUrl = null;
        final String backupUrl = null;
        public PollingConfig config;
        /**
         * Passed through unchanged to NetworkConfig.uploader; null unless assigned.
         */
        public LongValueBox uploader;

        public static boolean isEnabled(NetworkConfigBuilder builder)
        {
            return builder.enabled;
        }

        public static int getQueueLimit(NetworkConfigBuilder builder) {
            return builder.queueLimit;
        }

        public static boolean isDebug(NetworkConfigBuilder builder)
        {
            return builder.debug;
        }

        public static boolean isSendOnStart(NetworkConfigBuilder builder)
        {
            return builder.sendOnStart;
        }

        public static long getTimeoutMillis(NetworkConfigBuilder builder)
        {
            return builder.timeoutMillis;
        }

        public static long getSocketTimeoutMillis(NetworkConfigBuilder builder)
        {
            return builder.socketTimeoutMillis;
        }

        public static Encryptor getEncryptor(NetworkConfigBuilder builder)
        {
            return builder.encryptor;
        }

        public static boolean isCompressed(NetworkConfigBuilder builder)
        {
            return builder.compressed;
        }

        public static long getRetryDelayMillis(NetworkConfigBuilder builder)
        {
            return builder.retryDelayMillis;
        }

        public static long getIdleTimeoutMillis(NetworkConfigBuilder builder)
        {
            return builder.idleTimeoutMillis;
        }

        public static int getMaxRetry(NetworkConfigBuilder builder)
        {
            return builder.maxRetry;
        }

        public static String getReportUrl(NetworkConfigBuilder builder)
        {
            return builder.reportUrl;
        }

        public static String getBackupUrl(NetworkConfigBuilder builder)
        {
            return builder.backupUrl;
        }

        public static PollingConfig getConfig(NetworkConfigBuilder builder)
        {
            return builder.config;
        }

        public static LongValueBox getUploader(NetworkConfigBuilder builder)
        {
            return builder.uploader;
        }
    }
}
