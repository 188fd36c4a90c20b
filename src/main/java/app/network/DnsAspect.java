/*
 * Wraps an OkHttp Dns lookup with process-wide filters. When the flags are on, it drops IPv6
 * results and then drops addresses blocklisted for the host; otherwise it may persist the result
 * for selected hosts. All state is static, so the flags and blocklist set through the setters and
 * addBlockedIp affect every later call to lookupWithFilter. A filtered result returns early and is
 * never persisted. An unfiltered one passes through saveHostDnsIps, which writes at most one
 * record per host for the life of the process.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.netutil.IpAddressParser;
import app.storage2.MmkvUtil;
import app.util3.AppForegroundUtil;
import app.util3.SystemUtil;

import app.util.arraymap.ArrayMap2;

import lookup.LookupContext;

import okhttp3.Dns;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DnsAspect {
    private static final boolean DEBUG = SchemeConfig.debugMode;
    /**
     * Used only by the foreground check in saveHostDnsIps; nothing in this class assigns it.
     */
    public static Context context;
    private static boolean ipv6BlockEnabled = false;
    /**
     * 是否开启ip过滤
     */
    private static boolean ipBlockEnabled = false;

    /**
     * Maps a host name to the exact address texts to drop for it. Entries are matched against
     * InetAddress.getHostAddress(), so they must use that same textual form.
     */
    private static Map<String, Set<String>> blockedIpsByHost = new ArrayMap2<>();
    /**
     * Used here as a record of hosts already persisted: its values are stored, but only the keys
     * are read.
     */
    private static final Map<String, List<InetAddress>> dnsCache = new ConcurrentHashMap<>();

    /**
     * 添加黑名单
     */
    public static void addBlockedIp(String host, String ip) {
        // The set is created on first use for a host; adding the same address twice has no effect
        // because it is a Set.
        Set<String> sets = blockedIpsByHost.get(host);
        if (sets == null) {
            sets = new HashSet<>();
            blockedIpsByHost.put(host, sets);
        }
        sets.add(ip);
    }

    public static boolean isIpBlockEnabled() {
        return ipBlockEnabled;
    }

    public static boolean isIpv6BlockEnabled() {
        return ipv6BlockEnabled;
    }

    private static long lastSaveTime = 0L;

    /**
     * 记录dns解析结果到本地
     */
    private static void saveHostDnsIps(String host, List<InetAddress> ips, int from) {
        // An empty host or an empty result means there is nothing to persist.
        if (TextUtils.isEmpty(host)
                || ips == null || ips.size() <= 0
        ) {
            return;
        }
        // Only the first qualifying result per host is persisted; later lookups for that host stop
        // here.
        if (dnsCache.containsKey(host)) {
            if (DEBUG) {
                Logger.d("DnsAspect", "DnsAspect saveHostDnsIps sHostMaps return from="
                        + from + "," + host + ", " + ips);
            }
            return;
        }
        // Persisting needs the app in the foreground and the stored opt-in flag, which defaults to
        // false when absent.
        if (AppForegroundUtil.isForeground(context) &&
                MmkvUtil.getDefaultStore().getBoolean(
                        "item_host_dns_ips_save_to_local", false)) {
            String hosts = MmkvUtil.getDefaultStore().getString(
                    "item_host_name_save_list_1101", null);
            if (!TextUtils.isEmpty(hosts)) {
                // This is a substring test on the stored host list, so a host that is part of a
                // longer listed name also matches.
                if (hosts.contains(host)) {
                    // The host is marked as done before writing, so the check at the top stops
                    // repeat writes.
                    dnsCache.put(host, ips);
                    StringBuilder sb = new StringBuilder();
                    // Joins the address texts with a trailing comma; for example, two addresses a
                    // and b become "a,b,".
                    for (InetAddress ip : ips) {
                        sb.append(ip.getHostAddress()).append(",");
                    }
                    String ip = sb.toString();
                    if (DEBUG) {
                        Logger.d("DnsAspect", "DnsAspect saveHostDnsIps: from=" + from + "," + host + "," + ips);
                    }
                    Logger.logToFile("DnsAspect", "DnsAspect saveHostDnsIps: from=" + from + "," + host + "," + ip);
                    // Written under one fixed key, so each persisted host replaces the previous
                    // host's value.
                    MmkvUtil.getDefaultStore().putString("item_host_name_save_key_1101", ip);
                }
            }
        }
    }

    public static void setIpBlockEnabled(boolean enabled) {
        DnsAspect.ipBlockEnabled = enabled;
    }

    public static void setIpv6BlockEnabled(boolean enabled) {
        DnsAspect.ipv6BlockEnabled = enabled;
    }

    public static List<InetAddress> lookupWithFilter(Dns dns, String hostname, LookupContext ip) {
        Logger.d("DnsAspect", "DnsAspect wrapLookUp 111 host=" + hostname);
        try {
            // An UnknownHostException from the resolver is caught below and turned into an empty
            // list; other exceptions reach the caller.
            List<InetAddress> ips = dns.lookup(hostname);
            if (DEBUG) {
                StringBuilder result = new StringBuilder(hostname + "[");
                if (ips != null) {
                    for (InetAddress inetAddress : ips) {
                        if (inetAddress != null) {
                            result.append(inetAddress.getHostAddress()).append(",");
                        }
                    }
                }
                Logger.d("DnsAspect", "DnsAspect wrapLookUp log="
                        + result.append("]"));
            }

            // IPv6 filtering runs before the per-host blocklist, so the blocklist only sees the
            // addresses that remain when both are on.
            if (ipv6BlockEnabled && ips != null && ips.size() > 0) {
                // Works on a copy, leaving the resolver's list untouched. Walking from the end
                // keeps unvisited indices stable after a removal: [v4 A, v6 B, v4 C] visits C,
                // removes B and keeps A, giving [A, C].
                ArrayList<InetAddress> list = new ArrayList<>(ips);
                for (int i = list.size() - 1; i >= 0; i--) {
                    InetAddress inetAddress = list.get(i);
                    if (inetAddress instanceof Inet6Address) {
                        list.remove(i);
                    }
                }
                ips = list;
            } else {
                //如果是debug模式并且debug.xmly.setDns为1，使用固定的IPV6地址作为解析结果
                if (SchemeConfig.debugMode && "1".equals(SystemUtil.getSystemProperty("debug.xmly.setDns", "0"))) {
                    // Reached only with IPv6 filtering off; the fixed address replaces the
                    // resolved list even when the lookup returned nothing.
                    String ipv6 = "2001:db8:0:0:0:0:0:17";
                    byte[] bytes = IpAddressParser.parseIpv6(ipv6);
                    ips = new ArrayList<InetAddress>() {
                        {
                            add(InetAddress.getByAddress(hostname, bytes));
                        }
                    };
                }
            }

            // An empty list skips the blocklist and falls through to saveHostDnsIps, which ignores
            // it.
            if (ipBlockEnabled && ips != null && ips.size() > 0) {
                if (blockedIpsByHost.containsKey(hostname)) {
                    Set<String> blockedIps = blockedIpsByHost.get(hostname);
                    if (blockedIps != null && blockedIps.size() > 0) {
                        // Null entries are kept; only addresses whose text is in the host's set
                        // are removed. If every address is blocked, the result is an empty list.
                        ArrayList<InetAddress> list = new ArrayList<>(ips);
                        for (int i = list.size() - 1; i >= 0; i--) {
                            InetAddress inetAddress = list.get(i);
                            if (inetAddress == null) {
                                continue;
                            }
                            if (inetAddress.getHostAddress() != null
                                    && blockedIps.contains(inetAddress.getHostAddress())) {
                                list.remove(i);
                            }
                        }
                        StringBuilder result = new StringBuilder(hostname + "[");
                        for (InetAddress inetAddress : list) {
                            if (inetAddress != null) {
                                result.append(inetAddress.getHostAddress()).append(",");
                            }
                        }
                        Logger.logToFile("DnsAspect blockIpList ips " + result.append("]"));
                        // The filtered list returns without being persisted, even when no address
                        // was removed.
                        return list;
                    }
                }
            }
            saveHostDnsIps(hostname, ips, 2);
            return ips;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // A resolution failure yields an empty list rather than an exception.
        return new ArrayList<>();
    }
}
