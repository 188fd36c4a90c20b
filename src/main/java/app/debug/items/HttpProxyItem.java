/*
 * Routes the app's OkHttp clients through an HTTP proxy whose host and port a tester can edit.
 * Host and port live in static fields that the constructor loads from TingDataHelper. Turning the
 * switch on persists the flag and shows a bottom dialog; its submit button validates the input,
 * stores changed values and then applies the proxy. collectProxies() gathers the main client from
 * AppConfig2 plus any clients from the free-flow service. applyProxy() overwrites each client's
 * private proxy field by reflection and keeps a cache of each client's first-seen proxy, which is
 * written back when the switch is turned off.
 */
package app.debug.items;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.xmliveappmyspace.R;
import com.obratec.ting.android.xmutil.Logger;
import freeflow.FreeFlowHelper;
import app.network.AppConfig2;
import okhttp3.OkHttpClient;
import app.util3.TingDataHelper;
import app.live.res3.LiveViewIds;
import app.stats2.ToastUtil;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

public class HttpProxyItem extends BaseDebugItem {


    private CommonDialog dialog;
    /**
     * These fields are static, so all instances and the static helpers share one host and port,
     * and each constructor call overwrites them with the stored values.
     */
    private static String proxyHost = "192.168.99.53";
    private static int proxyPort = 8888;
    /**
     * Mirrors the last switch state. The submit handler reads it when applying.
     */
    public static boolean proxyEnabled = false;

    @SuppressLint("LineFormatRule")
    static class HttpProxy extends Proxy {
        public HttpProxy(String proxyHost, int proxyPort) {
            // The proxy type is fixed to HTTP. InetSocketAddress(String, int) attempts to resolve
            // the host when the proxy is built.
            super(Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
        }
    }

    public HttpProxyItem() {
        // The current static values serve as defaults, so the built-in host and port are used
        // until a tester saves new ones.
        proxyHost = TingDataHelper.getInstance(BaseApplication.mAppInstance).getStringWithDefault("http_proxy_host", proxyHost);
        proxyPort = TingDataHelper.getInstance(BaseApplication.mAppInstance).getIntWithDefault("http_proxy_port", proxyPort);
    }

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_OTHER;
    }

    @SuppressLint("LineFormatRule")
    @Override
    protected void bindCheckBox(CheckBox radioButton) {
        // The persisted flag wins, and proxyEnabled is only the fallback when nothing has been
        // stored.
        radioButton.setChecked(TingDataHelper.getInstance(BaseApplication.mAppInstance).getBooleanWithDefault("http_proxy_open", proxyEnabled));
    }

    @SuppressLint("LineFormatRule")
    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
    }

    @Override
    int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "Http请求代理";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked) {
        Logger.d("zimotag", "HttpProxyControllerToggle onCheckedChanged: " + checked);
        super.onCheckedChanged(btn, checked);
        // The flag is saved before the dialog appears, so it is already true while the tester is
        // still editing.
        TingDataHelper.getInstance(context).putBoolean2("http_proxy_open", checked);
        proxyEnabled = checked;
        if (checked) {
            // The dialog is built once and reused, so reopening it shows the fields as last edited
            // rather than values reloaded from storage.
            if (dialog == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.main_dialog_edit_http_proxy, null);
                EditText hostEt = view.findViewById(LiveViewIds.main_et_proxy_host);
                EditText portEt = view.findViewById(LiveViewIds.main_et_proxy_port);
                hostEt.setText(proxyHost);
                // Places the cursor at the end of the prefilled host.
                hostEt.setSelection(proxyHost.length());
                portEt.setText(String.valueOf(proxyPort));
                TextView submitTv = view.findViewById(LiveViewIds.main_tv_submit);
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(hostEt.getText()) || TextUtils.isEmpty(portEt.getText())) {
                            ToastUtil.showFailToast("不能为空");
                            return;
                        }
                        try {
                            // The port must parse and lie in the valid socket port range. It is stored
                            // only when it differs from the current one, so resubmitting the same
                            // value skips the prefs write.
                            int port = Integer.parseInt(portEt.getText().toString());
                            if (port < 0 || port > 65535) {
                                throw new IllegalArgumentException("port out of range: " + port);
                            }
                            if (port != getProxyPort()) {
                                setProxyPort(port);
                                //存入
                                TingDataHelper.getInstance(context).putInt2("http_proxy_port", getProxyPort());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // For example, "70000" throws, shows this toast and returns before the
                            // host is read. Nothing is saved or applied, and the dialog stays
                            // open.
                            ToastUtil.showFailToast("端口错误");
                            return;
                        }
                        String newHost = hostEt.getText().toString();
                        // TextUtils.equals is null-tolerant, and the host is written only when it
                        // changed.
                        if (!TextUtils.equals(newHost, getProxyHost())) {
                            setProxyHost(newHost);
                            TingDataHelper.getInstance(context).putString2("http_proxy_host", getProxyHost());
                        }

                        getDialog(HttpProxyItem.this).dismiss();

                        // The dialog is opened only from the checked branch, so proxyEnabled is
                        // true here and the proxy gets installed on every collected client.
                        applyProxies(getProxies(), getProxyHost(), getProxyPort(), proxyEnabled);
                    }
                });
                dialog = new CommonDialog(BaseApplication.getTopActivity(), view, Gravity.BOTTOM);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Backing out of the dialog unchecks the switch. Because submit never ran,
                        // no proxy is applied from this path.
                        btn.setChecked(false);
                    }
                });
            }
            dialog.show();
        } else {
            // Turning the switch off writes each client's cached original proxy back. The host and
            // port are passed but are not installed in this case.
            applyProxyToAll(collectProxies(), proxyHost, proxyPort, false);
        }
    }

    static CommonDialog getDialog(HttpProxyItem item) {
        return item.dialog;
    }

    static String getProxyHost() {
        return proxyHost;
    }

    static int getProxyPort() {
        return proxyPort;
    }

    static void setProxyHost(String host) {
        proxyHost = host;
    }

    static void setProxyPort(int port) {
        proxyPort = port;
    }


    /**
     * Keyed by each client's hashCode widened to long. first holds the proxy the client had when
     * first seen, and second holds the latest HttpProxy built for it.
     */
    private static LongSparseArray<Pair<Proxy, HttpProxy>> proxyCache = new LongSparseArray<>();

    /**
     * These raw-typed wrappers expose the private helpers to the submit listener.
     */
    static List getProxies() {
        return collectProxies();
    }

    static void applyProxies(List proxies, String proxyHost, int proxyPort, boolean enabled) {
        applyProxyToAll(proxies, proxyHost, proxyPort, enabled);
    }

    /**
     * The main client always comes first. Free-flow clients are added only when the service and
     * its list are both non-null.
     */
    private static List<OkHttpClient> collectProxies() {
        List<OkHttpClient> proxies = new ArrayList<>();
        proxies.add(AppConfig2.getInstance().getOkHttpClient());
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        if (freeFlowService != null) {
            List<OkHttpClient> freeFlowClientProxies = freeFlowService.getFlowPackages();
            if (freeFlowClientProxies != null) {
                proxies.addAll(freeFlowClientProxies);
            }
        }
        return proxies;
    }

    // Swaps the client's proxy field by reflection; the client's original proxy is cached so it can be restored
    private static void applyProxy(OkHttpClient proxy, String proxyHost, int proxyPort, boolean enabled) {
        Pair pair = proxyCache.get(proxy.hashCode());
        Proxy innerProxy = null;
        // When disabling, the cached original is installed. For a client never seen before, its
        // current proxy is cached as the original and written back, so its field keeps the same
        // value.
        if (!enabled) {
            if (pair == null) {
                innerProxy = proxy.proxy();
                HttpProxy httpProxy = new HttpProxy(proxyHost, proxyPort);
                Pair newPair = new Pair(innerProxy, httpProxy);
                proxyCache.put(proxy.hashCode(), newPair);
            } else {
                innerProxy = (Proxy) pair.first;
            }
        } else {
            //开启代理
            if (pair == null) {
                // On the first enable, the client's existing proxy is cached as the original
                // before the new HttpProxy replaces it.
                innerProxy = proxy.proxy();
                HttpProxy httpProxy = new HttpProxy(proxyHost, proxyPort);
                Pair newPair = new Pair(innerProxy, httpProxy);
                proxyCache.put(proxy.hashCode(), newPair);
                innerProxy = httpProxy;
            } else {
                // Later enables keep the cached original in first and replace only the HttpProxy,
                // so changed host or port values take effect.
                innerProxy = new HttpProxy(proxyHost, proxyPort);
                proxyCache.put(proxy.hashCode(), new Pair(pair.first, innerProxy));
            }
        }

        try {
            // getDeclaredField searches only the runtime class's own fields. If it fails, the
            // error is logged and that client keeps its current proxy.
            Field proxyField = proxy.getClass().getDeclaredField("proxy");
            proxyField.setAccessible(true);
            proxyField.set(proxy, innerProxy);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private static void applyProxyToAll(List<OkHttpClient> proxies, String proxyHost, int proxyPort, boolean enabled) {
        // A null or empty list does nothing.
        if (CommonUtils.isCollectionEmpty(proxies)) {
            return;
        }

        for (OkHttpClient proxy : proxies) {
            // Null entries are skipped, so one missing client does not stop the rest.
            if (proxy == null) {
                continue;
            }

            applyProxy(proxy, proxyHost, proxyPort, enabled);
        }
    }
}
