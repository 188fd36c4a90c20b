package constants;

/**
 * Names of the config center's groups that the app reads its settings from; ALL is every one of
 * them, for a full refresh.
 */
public final class ConfigGroups {
    public static final String ANDROID = "android";
    public static final String LIVE = "live";
    public static final String TOC = "toc";
    public static final String SYS = "sys";
    public static final String AD = "ad";
    public static final String CLIENT = "client";
    public static final String TOB = "tob";
    public static final String KID = "kid";
    public static final String FUFEI = "fufei";

    public static final String[] ALL = {ANDROID, LIVE, TOC, SYS, AD, CLIENT, TOB, KID, FUFEI};

    private ConfigGroups() {
    }
}
