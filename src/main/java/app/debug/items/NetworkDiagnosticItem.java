/*
 * Network-category entry that runs a one-shot connectivity diagnosis. A tap resets a shared log
 * buffer, opens the network ping page as a dialog with this item passed in, and starts two
 * background threads. One fetches two fixed URLs and joins the replies as ipv4=..., ipv6=...; the
 * other asks a detection endpoint for a URL in its result field and fetches that URL. Each thread
 * reports its text through ErrorReporter, appends it to the buffer that getLogText exposes, and
 * writes it to the log file.
 */
package app.debug.items;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import stats.ErrorReporter;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.page.AppDebugInfoPage;
import com.obratec.ting.android.live.app.debug.page.AppNetworkPingPage;
import com.obratec.ting.android.xmutil.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class NetworkDiagnosticItem  extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    int getIconRes() {
        return DrawableIds.host_ic_debug_network_ping;
    }

    @Override
    boolean isIconTinted() {
        return true;
    }

    @Override
    public String getName() {
        return "网络诊断";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    /**
     * Null until the first tap, then replaced on each tap; the worker threads append to it and
     * getLogText reads it, returning an empty string before any tap.
     */
    private StringBuilder logBuilder = null;

    /**
     * Returns the response body with its line breaks dropped, because lines are appended without
     * separators; on any exception it returns Log.getStackTraceString of that exception instead,
     * so callers get a string either way.
     */
    private String readUrlText(String url, String encoding) {
        HttpURLConnection openConnection = null;
        BufferedReader reader = null;

        //收集数据
        StringBuilder receiveText = new StringBuilder();
        try {
            URL getUrl = new URL(url);
            openConnection = (HttpURLConnection) getUrl.openConnection();
            // Connect and read are each bounded to 3000 ms, so an unreachable host fails into the
            // catch instead of blocking the thread.
            openConnection.setConnectTimeout(3 * 1000);
            openConnection.setReadTimeout(3 * 1000); // 设置超时时间
            openConnection.connect();

            //一次读取一行
            if (!TextUtils.isEmpty(encoding)) {
                // A null or empty encoding means the platform default charset is used.
                reader = new BufferedReader(new InputStreamReader(openConnection.getInputStream(), encoding));
            } else {
                reader = new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
            }
            String line = null;
            while ((line = reader.readLine()) != null) {
                //一次读入一行
                receiveText.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return Log.getStackTraceString(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return receiveText.toString();
    }

    public String getLogText() {
        return logBuilder == null ? "" : logBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        logBuilder = new StringBuilder();
        BaseDialogFragment fragment = new AppNetworkPingPage(this);
        if (v.getContext() instanceof MainActivity) {
            fragment.show(((MainActivity) v.getContext()).getCurrentFragmentInManage().getChildFragmentManager(),
                    AppDebugInfoPage.class.getSimpleName());
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The two fetches run one after the other on this thread; a failed one contributes
                // its stack trace text to the combined ipv4=..., ipv6=... string.
                String ipv4 = readUrlText("http://4.ipw.cn/", null);
                String ipv6 = readUrlText("http://6.ipw.cn/", null);
                String text = "ipv4=" + ipv4 + ", ipv6=" + ipv6;
                ErrorReporter.report("IPW_UPLOAD", text);

                if (logBuilder != null) {
                    logBuilder.append("\nipw=").append(text).append("\n");
                }
                Logger.logToFile("IPW_UPLOAD={" + text + "}");
            }
        }).start();

        // 白山云监测域名
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Whatever readUrlText returns on failure is not a JSON object, so the
                    // JSONObject constructor throws and the catch ends this thread.
                    String s = readUrlText("http://detect.portal.baishancloud.com/api/dns/gendetect", null);
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code", 0);
                    // Only a code of 200 goes on; a missing code defaults to 0 and stops here.
                    if (code == 200) {
                        String result = jsonObject.optString("result");
                        if (result != null) {
                            String baiyunshan = readUrlText(result, null);
                            if (logBuilder != null) {
                                logBuilder.append("\nbaiyunshan=").append(baiyunshan).append("\n");
                            }

                            ErrorReporter.report("BAIYUNSHAN", "" + baiyunshan);
                            Logger.logToFile("BAIYUNSHAN={" + baiyunshan + "}");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
