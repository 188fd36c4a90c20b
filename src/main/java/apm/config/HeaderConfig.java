/*
 * Carries header settings. The fields of HeaderConfigBuilder are set directly, and the
 * HeaderConfig constructor reads all six back through the builder's static accessors and stores
 * each in a matching public field. Any field left unset keeps its Java default: null for the
 * string and the JSON objects, 0 for version and false for enabled.
 */
package apm.config;

import org.json.JSONObject;

public class HeaderConfig {
    public JSONObject header;
    public JSONObject context;
    public JSONObject custom;
    public String channel;
    public boolean enabled;
    public int version;


    /**
     * The JSONObject fields share the builder's instances, so an edit made through either object
     * is visible in both.
     */
    public HeaderConfig(HeaderConfigBuilder builder) {
        String channel = HeaderConfigBuilder.getChannel(builder);
        int version = HeaderConfigBuilder.getVersion(builder);
        this.header = HeaderConfigBuilder.getHeader(builder);
        this.custom = HeaderConfigBuilder.getCustom(builder);
        this.context = HeaderConfigBuilder.getContext(builder);
        boolean enabled = HeaderConfigBuilder.isEnabled(builder);
        this.channel = channel;
        this.version = version;
        this.enabled = enabled;
    }

    public static final class HeaderConfigBuilder{
        public String channel;
        public int version;
        public JSONObject header;
        public JSONObject context;
        public JSONObject custom;
        public boolean enabled;

        public static String getChannel(HeaderConfigBuilder builder)
        {
            return builder.channel;
        }

        public static int getVersion(HeaderConfigBuilder builder)
        {
            return builder.version;
        }

        public static JSONObject getHeader(HeaderConfigBuilder builder)
        {
            return builder.header;
        }

        public static JSONObject getCustom(HeaderConfigBuilder builder)
        {
            return builder.custom;
        }

        public static JSONObject getContext(HeaderConfigBuilder builder)
        {
            return builder.context;
        }

        public static boolean isEnabled(HeaderConfigBuilder builder)
        {
            return builder.enabled;
        }
    }
}
