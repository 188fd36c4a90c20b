package player.debug;

public class LocalhostUrlChecker {
    /**
     * 判断url是否包含本地地址127.0.0.1
     *
     * @param url 播放地址
     * @return true|包含，false|不包含
     */
    public static boolean isLocalhostUrl(String url) {
        // Plain substring match, so the address anywhere in the URL, even in a query, counts.
        return url != null && url.contains("127.0.0.1");
    }
}
