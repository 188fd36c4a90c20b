/*
 * Builds upload-service URLs, using either an IP or host passed by the caller or a default host.
 * When environment is not 1, default hosts get an environment prefix inserted before their main
 * domain, so the same paths reach other servers. The environment and enabled fields are public
 * static and shared by every caller.
 */
package upload.config;

import android.net.Uri;
import android.text.TextUtils;

public final class UploadUrlBuilder {
    public static boolean enabled;
    /**
     * The value 1 means no prefix; 4 and 6 select test and uat, and any other value gives an empty
     * prefix.
     */
    public static int environment = 1;

    public static String applyEnvPrefix(String url) {
        // Nothing changes in environment 1 or for an empty URL.
        if (1 != environment && !TextUtils.isEmpty(url)) {
            String hostString = null;
            String[] hosts = null;
            // For a URL without a host, getHost returns null and split throws, so hosts stays null
            // and the URL is returned unchanged.
            try {
                hostString = Uri.parse(url).getHost();
                hosts= hostString.split("\\.");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != hosts) {
                if (hosts.length == 2) {
                    return url.replaceFirst(hostString, getEnvPrefix() + "." + hostString);
                } else if (hosts.length >= 3) {
                    String mainDomain = hosts[hosts.length-2];
                    // With three or more labels, the prefix goes before the second-to-last label:
                    // in environment 4, cupload.filestore.example becomes
                    // cupload.test.filestore.example.
                    return url.replaceFirst(hostString, hostString.replace(mainDomain,getEnvPrefix()+"."+mainDomain));

                }
            }
        }
        return url;
    }

    private static String getCuploadHost() {
        return applyEnvPrefix("http://cupload.filestore.example/");
    }

    public static String getEnvPrefix() {
        if (1 == environment) {
            return "";
        }
        if (4 == environment) {
            return "test";
        }
        if (6 == environment){
            return "uat";
        }
        return "";

    }

    public static String getBlockUploadUrl(String cuploadIP) {
        return getUploadBase(cuploadIP) + "upload/file/blk";
    }

    public static String getMergeUrl(String cuploadIP) {
        return getUploadBase(cuploadIP) + "upload/merge/mkfile";
    }

    public static String getMkfileUrl(String uploadIP, long fileSize, String key) {
        // fileSize fills %d and key fills %s, so size 1024 with key mp3 ends in
        // clamper-server/mkfile/1024/ext/mp3/.
        return String.format(getHostUrl(uploadIP) + "clamper-server/mkfile/%d/ext/%s/", fileSize, key);
    }

    public static String getVideoMkfileUrl(String uploadIP, long fileSize, String key) {
        return String.format(getHostUrl(uploadIP) +  "clamper-server/mkfile/video/%d/ext/%s/", fileSize, key);
    }
    
    public static String getMkblkUrl(String uploadIP) {
        return getHostUrl(uploadIP) + "clamper-server/mkblk/";
    }

    public static String getTokenUrl() {
        return getCuploadHost() + "clamper-token/token";
    }

    public static String getBlockStatUrl() {
        return getDefaultHost() + "clamper-token/stat/block";
    }

    public static String getFileStatUrl() {
        return getDefaultHost() + "clamper-token/stat/file";
    }

    private static String getHostUrl(String ip) {
        if (!TextUtils.isEmpty(ip)) {
            // A given IP is used as is, with http added and no environment prefix.
            return "http://" + ip + "/";
        } else {
            return getDefaultHost();
        }
    }

    private static String getUploadBase(String cuploadIP) {
        if (!TextUtils.isEmpty(cuploadIP)) {
            // Unlike getHostUrl, no scheme is added here, only a trailing slash.
            return cuploadIP + "/";
        } else {
            return getCuploadHost();
        }
    }

    private static String getDefaultHost() {
        return applyEnvPrefix("http://upload.filestore.example/");
    }

    public static String getUploadTokenUrl() {
        return getDefaultHost() + "clamper-token/token/upload";
    }
    
}
