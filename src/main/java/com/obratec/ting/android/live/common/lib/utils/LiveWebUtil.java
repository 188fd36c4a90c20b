/*
 * Prepares and opens web pages for the live room. appendRoomQueryParams adds room context to an
 * http(s) URL: a host matched by isTrustedWebUrl gets the full set from buildRoomParams plus
 * clientType, roomType and from, and any other host gets only a livePayload JSON from
 * buildPayloadJson. The resulting map goes through appendQueryParams, which leaves keys the URL
 * already has untouched. buildRoomUri does the same for the url parameter nested in a URL that
 * LiveUrlUtils.isMsgType14Url accepts, writing it back with setQueryParam. openLiveWebPage, after
 * an optional login check, routes iTing-scheme links through LiveUrlUtils and opens everything
 * else in a NativeHybridFragment.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonWriter;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DeviceInfo;
import app.stats2.ToastUtil;
import app.config3.SchemeConfig;
import login.UserInfoManager;
import app.navigation.LiveUrlUtils;
import app.support2.UrlUtil;

import java.io.StringWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LiveWebUtil {
    /**
     * Empty or non-http(s) input comes back unchanged. bizType 1 and 4 add clientType "1" or "0"
     * and, when isOfficialFlag is set, roomType=official, while from is added only for bizType 1,
     * 4, 5 and 10000. Example: a trusted URL with bizType 5 and anchor 7 gets roomId (if
     * positive), bizType=5, version, ts, app=iting, roomOwnerId=7 and from=2.
     */
    public static String appendRoomQueryParams(String inputUrl, long liveRoomId, int bizType, String cid, String adPayload, long anchorUserId, long anchorUserLiveId, boolean isClientFlag, boolean isOfficialFlag, long assistantUserId) {
        if (!TextUtils.isEmpty(inputUrl) && isHttpUrl(inputUrl)) {
            // Starts empty, so an untrusted URL with neither cid nor adPayload yields an empty map
            // and appendQueryParams returns the URL as is.
            Map params = new HashMap(6);
            if (isTrustedWebUrl(inputUrl)) {
                // Replaces the empty map with a new one that the bizType-specific keys below are
                // added to.
                params = buildRoomParams(liveRoomId, bizType, cid, adPayload, anchorUserId, anchorUserLiveId, assistantUserId);
                if (bizType == 1 || bizType == 4) {
                    params.put("clientType", String.valueOf(isClientFlag ? 1 : 0));
                    if (isOfficialFlag) {
                        params.put("roomType", "official");
                    }
                }

                int from = mapBizTypeToFrom(bizType);
                if (from != -1) {
                    params.put("from", String.valueOf(from));
                }
            } else {
                // Untrusted hosts receive no ids, version or timestamp, only the cid and ad
                // payload.
                String livePayload = buildPayloadJson(cid, adPayload);
                if (!TextUtils.isEmpty(livePayload)) {
                    params.put("livePayload", livePayload);
                }
            }

            Logger.d("LiveWebUtil", "addQueryParameterForRoomWebPopOrHybrid, \n origin url = " + inputUrl);
            inputUrl = appendQueryParams(inputUrl, params);
            Logger.d("LiveWebUtil", "addQueryParameterForRoomWebPopOrHybrid, \n result url = " + inputUrl);
        }

        return inputUrl;
    }

    /**
     * Returns null for an empty url or any failure, and parses a non-matching url without change.
     * For a matching url the decoded nested "url" value gets the room params. If that value is
     * missing, appendRoomQueryParams returns null and setQueryParam leaves the uri unchanged.
     */
    public static Uri buildRoomUri(String url, long liveRoomId, int bizType, String cid, String adPayload, long anchorUserId, long anchorUserLiveId, boolean isClientFlag, boolean isOfficialFlag, long assistantUserId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                if (LiveUrlUtils.isMsgType14Url(url)) {
                    Uri uri = Uri.parse(url);
                    return setQueryParam(uri, "url", appendRoomQueryParams(uri.getQueryParameter("url"), liveRoomId, bizType, cid, adPayload, anchorUserId, anchorUserLiveId, isClientFlag, isOfficialFlag, assistantUserId));
                } else {
                    return Uri.parse(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * queryParam has the form "a=1&b=2". The check accepts a literal or percent-encoded '=', but
     * splitting uses only the literal one, so an encoded-only string adds nothing. A pair without
     * '=' is dropped, and for "a=b=c" only "b" is kept as the value. The added keys follow HashMap
     * order, not their order in queryParam. Any URI syntax failure returns url unchanged.
     */
    public static String appendQueryParam(String url, String queryParam) {
        String newQuery = queryParam;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(queryParam)) {
            Logger.d("LiveWebUtil", "appendQueryParam, before,url = " + url);
            Map<String, String> addQueryMap = new HashMap<>();
            if (queryParam.contains("=") || queryParam.contains("%3D") || queryParam.contains("%3d")) {
                String[] params = queryParam.split("&");
                for (String param : params) {
                    String[] pairs = param.split("=");
                    if (pairs.length >= 2) {
                        Logger.d("LiveWebUtil", "appendQueryParam, key = " + pairs[0] + "appendQueryParam, value = " + pairs[1]);
                        // A repeated key in queryParam keeps its last value.
                        addQueryMap.put(pairs[0], pairs[1]);
                    }
                }
            }

            try {
                URI uri = new URI(url);
                List<String> queryList = new ArrayList<>();
                // The raw query keeps its percent escapes, so its length matches the text in url
                // when it is cut out below.
                String oldQuery = uri.getRawQuery();
                if (!TextUtils.isEmpty(oldQuery)) {
                    String[] params = oldQuery.split("&");
                    for (String param : params) {
                        // Only the key part is collected; a parameter without '=' still counts as
                        // present.
                        String[] pairs = param.split("=");
                        String key = pairs[0];
                        Logger.d("LiveWebUtil", "newQuery, key = " + pairs[0]);
                        queryList.add(key);
                    }

                    // Only keys not already present in the url are appended
                    for (String addKey : addQueryMap.keySet()) {
                        boolean exists = false;
                        Iterator<String> iterator = queryList.iterator();
                        while (iterator.hasNext()) {
                            if (TextUtils.equals(iterator.next(), addKey)) {
                                exists = true;
                            }
                        }

                        if (!exists) {
                            // The multi-argument URI constructor quotes illegal characters and
                            // always quotes '%', so a space is appended as %20 and an
                            // already-escaped value is escaped again.
                            oldQuery = oldQuery + "&" + new URI(null, null, null, addKey + "=" + addQueryMap.get(addKey), null).getRawQuery();
                        }
                    }

                    // When the url had no query, the raw queryParam is used whole, including pairs
                    // that failed to parse.
                    // The raw query keeps its escapes, so the url is rewritten around it.
                    int queryStart = url.indexOf('?') + 1;
                    String newUrl = url.substring(0, queryStart) + oldQuery + url.substring(queryStart + uri.getRawQuery().length());
                    Logger.d("LiveWebUtil", "appendQueryParam, after,url = " + newUrl);
                    return newUrl;
                }

                // Scheme, authority, path and fragment are passed in decoded form, and the
                // constructor quotes them again.
                URI newFullUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), newQuery, uri.getFragment());
                Logger.d("LiveWebUtil", "appendQueryParam, after,url = " + newFullUrl);
                return newFullUrl.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return url;
            }
        } else {
            return url;
        }
    }

    /**
     * Adds each entry whose name is absent from the uri's query, so existing names keep their
     * values, and entries with an empty name or value are skipped. newParamNames is the map's live
     * keySet, so removeAll also deletes those entries from the caller's params map.
     */
    public static Uri appendQueryParams(Uri uri, Map<String, String> params) {
        if (uri != null && params != null && !params.isEmpty()) {
            Set<String> queryNames = uri.getQueryParameterNames();
            Set<String> newParamNames = params.keySet();
            if (queryNames != null && !queryNames.isEmpty()) {
                newParamNames.removeAll(queryNames);
            }

            Uri.Builder uriBuilder = uri.buildUpon();

            for (String paramName : newParamNames) {
                if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(params.get(paramName))) {
                    uriBuilder.appendQueryParameter(paramName, params.get(paramName));
                }
            }

            uri = uriBuilder.build();
        }

        return uri;
    }

    /**
     * An empty url or an empty or null map returns url as given; a failure while building also
     * returns the original url.
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        if (!TextUtils.isEmpty(url) && params != null && !params.isEmpty()) {
            try {
                Uri uri = Uri.parse(url);
                return appendQueryParams(uri, params).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return url;
            }
        } else {
            return url;
        }
    }

    /**
     * Acts only when SchemeConfig.debugMode is on; otherwise url passes through unchanged.
     */
    private static String appendKaParam(String url) {
        Logger.log("checkItingAddKa h5 send iting url: " + url);
        if (SchemeConfig.debugMode && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String ka = uri.getQueryParameter("_ka");
            boolean need = true;
            if (!TextUtils.isEmpty(ka)) {
                try {
                    // Only an integer value of exactly 1 suppresses the toast; any other number or
                    // unparsable text shows it.
                    need = !(Integer.parseInt(ka) == 1);
                } catch (Exception e) {
                    need = true;
                }
            } else {
                // A missing _ka is appended as "&_ka=1", and need stays true, so the toast shows
                // the url with it added.
                url = url + "&_ka=1";
            }

            if (need) {
                ToastUtil.showDebug("TEST提示:直播间iTing跳转，请配置_ka=1,\n 如果非直播间或者已配过，请忽略 \n" + url);
            }
        }

        return url;
    }

    /**
     * indexOf finds the first occurrence of the key, and String.replace swaps every occurrence of
     * the tail text, not only the one at the end.
     */
    public static String encodeQueryValue(String url) {
        if (UrlUtil.needEncodeParam(url)) {
            String key = PageParamKeys.extraUrlKey;
            // Everything after the key and its separator is encoded
            String result = url.substring(url.indexOf(key) + key.length() + 1);
            url = url.replace(result, Uri.encode(result));
        }
        return url;
    }

    /**
     * roomId and bizType are added only when positive; version, ts (current milliseconds) and
     * app=iting are always added. Anchor ids go under anchorUid and liveId for bizType 1, 4 and
     * 10000, and under roomOwnerId and presideId (anchor and assistant) for bizType 5. Any other
     * bizType carries none of them.
     */
    private static Map<String, String> buildRoomParams(long liveRoomId, int bizType, String cid, String adPayload, long anchorUserId, long anchorUserLiveId, long assistantUserId) {
        HashMap params = new HashMap(6);
        if (liveRoomId > 0L) {
            params.put("roomId", String.valueOf(liveRoomId));
        }

        if (bizType > 0) {
            params.put("bizType", String.valueOf(bizType));
        }

        String livePayload = buildPayloadJson(cid, adPayload);
        if (!TextUtils.isEmpty(livePayload)) {
            params.put("livePayload", livePayload);
        }

        params.put("version", DeviceInfo.getVersionName(BaseApplication.getMyApplicationContext()));
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("app", "iting");
        if (bizType == 1 || bizType == 4) {
            if (anchorUserId > 0L) {
                params.put("anchorUid", String.valueOf(anchorUserId));
            }

            if (anchorUserLiveId > 0L) {
                params.put("liveId", String.valueOf(anchorUserLiveId));
            }
        }

        if (bizType == 5) {
            if (anchorUserId > 0L) {
                params.put("roomOwnerId", String.valueOf(anchorUserId));
            }

            if (assistantUserId > 0L) {
                params.put("presideId", String.valueOf(assistantUserId));
            }
        }

        if (bizType == 10000) {
            if (anchorUserId > 0L) {
                params.put("anchorUid", String.valueOf(anchorUserId));
            }

            if (anchorUserLiveId > 0L) {
                params.put("liveId", String.valueOf(anchorUserLiveId));
            }
        }

        return params;
    }

    @Deprecated
    private static int mapBizTypeToFrom(int bizType) {
        if (bizType != 1 && bizType != 4) {
            if (bizType == 5) {
                return 2;
            } else {
                return bizType == 10000 ? 3 : -1;
            }
        } else {
            return 1;
        }
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                Uri uri = Uri.parse(url.replaceAll(" ", ""));
                String scheme = uri.getScheme();
                return "http".equals(scheme) || "https".equals(scheme);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean isBlessBagAwardUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("/bless-bag/userAward");
    }

    /**
     * True for http or https in any letter case on one of three fixed domains or their subdomains;
     * port, path and query play no part.
     */
    public static boolean isTrustedWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                Uri uri = Uri.parse(url.replaceAll(" ", ""));
                if (uri == null) {
                    return false;
                } else {
                    String scheme = uri.getScheme();
                    boolean isHttp = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
                    boolean isPrimaryHost = uri.getHost() != null && isHostOrSubdomain(uri.getHost(), "primary.example");
                    boolean isSecondaryHost = uri.getHost() != null && isHostOrSubdomain(uri.getHost(), "secondary.example");
                    boolean isTertiaryHost = uri.getHost() != null && isHostOrSubdomain(uri.getHost(), "tertiary.example");
                    return isHttp && (isPrimaryHost || isSecondaryHost || isTertiaryHost);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Lower-casing uses Locale.ROOT so the result does not depend on device language. The "."
     * prefix lets a.primary.example pass while xprimary.example fails. domain must already be
     * lower case, as the literal callers pass it.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        String lowerHost = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
    }

    /**
     * True only for iTing-scheme links that UrlUtil.isTrustedUrl does not accept.
     */
    public static boolean isNativeWebUrl(String url) {
        boolean trustedWebUrl = UrlUtil.isTrustedUrl(url);
        boolean result = NativeHybridFragment.isITingScheme(url) && !trustedWebUrl;
        return result;
    }

    /**
     * JsonWriter escapes the values: cid "c1" alone gives {"cid":"c1"}. Both empty, or a writer
     * failure, gives "", which callers treat as no payload.
     */
    private static String buildPayloadJson(String cid, String adPayload) {
        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(adPayload)) {
            return "";
        } else {
            try {
                StringWriter stringWriter = new StringWriter();
                JsonWriter writer = new JsonWriter(stringWriter);
                writer.beginObject();
                if (!TextUtils.isEmpty(cid)) {
                    writer.name("cid").value(cid);
                }

                if (!TextUtils.isEmpty(adPayload)) {
                    writer.name("ad_payload").value(adPayload);
                }

                writer.endObject();
                return stringWriter.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * A null uri or an empty key or value returns oldUri unchanged. An existing key is replaced in
     * place: the query is cleared and each name is re-appended in the order the names set gives.
     * getQueryParameter returns only the first value of a name, so repeated parameters collapse to
     * one. A new key is appended at the end.
     */
    public static Uri setQueryParam(Uri oldUri, String key, String value) {
        if (oldUri != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            Set names = oldUri.getQueryParameterNames();
            Uri.Builder uriBuilder = oldUri.buildUpon();
            if (names.contains(key)) {
                uriBuilder.clearQuery();
                Iterator iterator = names.iterator();

                while(iterator.hasNext()) {
                    String name = (String)iterator.next();
                    if (!TextUtils.isEmpty(key)) {
                        String paramValue = name.equals(key) ? value : oldUri.getQueryParameter(name);
                        uriBuilder.appendQueryParameter(name, paramValue);
                    }
                }
            } else {
                uriBuilder.appendQueryParameter(key, value);
            }

            oldUri = uriBuilder.build();
        }

        return oldUri;
    }

    /**
     * A null activity only shows a toast.
     */
    public static void openLiveWebPage(MainActivity activity, String url, boolean isNeedPrecondition) {
        if (activity == null) {
            ToastUtil.showToast("activity 为空");
        } else {
            // When login is required and the user is not logged in, only the default login flow
            // starts and the page is not opened.
            if (isNeedPrecondition && !UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(activity);
            } else {
                if (NativeHybridFragment.isITingScheme(url)) {
                    try {
                        // iTing links pass through appendKaParam first; a failure while routing is
                        // shown as a toast with its message.
                        LiveUrlUtils.routeScheme(appendKaParam(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("iTing 打开失败：" + e.getMessage());
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_url", url);

                    // loadUrl is set only for a non-empty url, while extra_url is always put, even
                    // when url is null.
                    if (!TextUtils.isEmpty(url)) {
                        bundle.putParcelable("loadUrl", Uri.parse(url));
                    }

                    bundle.putBoolean("show_title", true);
                    activity.startFragment(NativeHybridFragment.newInstance(bundle));
                }
            }

        }
    }
}
