/*
 * Holds an app's settings, built through the nested Builder. Callers fill Builder's public fields,
 * then pass the builder to the AppConfig2 constructor, which reads them through Builder's static
 * getters. Only appName, debugMode and context are kept as final fields on the result, so later
 * changes to the builder do not change them.
 */
package app.config2;

import android.content.Context;

import java.util.List;

import monitor.cloudcontrol.CloudControlUrls;

public class AppConfig2 {
    public final String appName;
    public final boolean debugMode;
    public final Context context;
    /**
     * Needs a non-null builder, since every getter dereferences it; set the fields first, because
     * they are read once here.
     */
    public AppConfig2(Builder builder) {
        appName = Builder.getAppName(builder);
        Builder.getAppVersion(builder);
        Builder.getChannel(builder);
        debugMode = Builder.isDebugMode(builder);
        context=Builder.getContext(builder);
        Builder.getToken(builder);
        Builder.getWhiteList(builder);
        Builder.getBlackList(builder);
        Builder.getIgnoreList(builder);
        Builder.getListener(builder);
    }


    public static final class Builder {
        public String appName;
        public String appVersion;
        public String channel;
        public Context context;
        public boolean debugMode;
        public String token;
        /**
         * The three lists start out pointing at the lists held by CloudControlUrls, not at copies,
         * unless a caller assigns new ones.
         */
        public List<String> whiteList = CloudControlUrls.getUrls;
        public List<String> blackList = CloudControlUrls.fileUrls;
        public List<String> ignoreList = CloudControlUrls.logCollectUrls;
        public BaseStore listener;


        /**
         * These static accessors take the builder as an argument and return its field unchanged;
         * the list getters return a raw List.
         */
        public static List getIgnoreList(Builder builder) {
            return builder.ignoreList;
        }


        public static List getBlackList(Builder builder) {
            return builder.blackList;
        }

        public static List getWhiteList(Builder builder) {
            return builder.whiteList;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static boolean isDebugMode(Builder builder) {
            return builder.debugMode;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getAppVersion(Builder builder) {
            return builder.appVersion;
        }

        public static String getAppName(Builder builder) {
            return builder.appName;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static BaseStore getListener(Builder builder) {
            return builder.listener;
        }
    }
}
