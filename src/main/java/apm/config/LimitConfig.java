/*
 * Holds two limits, a maximum event count and a maximum age, created through newBuilder(), direct
 * field assignment and build().
 */
package apm.config;

public class LimitConfig {
    public int maxEvents;
    public long maxAgeMillis;

    public LimitConfig(LimitConfigBuilder builder) {
        int maxEvents = LimitConfigBuilder.getMaxEvents(builder);
        this.maxAgeMillis = LimitConfigBuilder.getMaxAgeMillis(builder);
        this.maxEvents = maxEvents;
    }

    public static LimitConfigBuilder newBuilder() {
        return new LimitConfigBuilder();
    }

    public static final class LimitConfigBuilder {
        public int maxEvents = 0;
        /**
         * The default is Integer.MAX_VALUE widened to long, so the age limit is 2147483647 ms,
         * about 24.8 days, and not Long.MAX_VALUE.
         */
        public long maxAgeMillis = Integer.MAX_VALUE;

        public static int getMaxEvents(LimitConfigBuilder builder)
        {
            return builder.maxEvents;
        }

        public static long getMaxAgeMillis(LimitConfigBuilder builder)
        {
            return builder.maxAgeMillis;
        }

        public LimitConfig build() {
            return new LimitConfig(this);
        }
    }
}
