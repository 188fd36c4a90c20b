// Stand-in for the network-diagnosis SDK (no registry serves it): diagnoses one host by resolving
// it and opening a TCP connection to each address on port 80, reporting each step.
package diagnosis;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class AppHub extends BaseStore {
    private static final int PORT = 80;
    private static final int TIMEOUT_MS = 3000;

    private final String appId;
    private final String appVersion;
    private final String uid;
    private final String deviceId;
    private final String host;
    private final Callback callback;

    public AppHub(Context context, String appId, String appVersion, String uid, String deviceId,
                  String host, Callback callback) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.uid = uid;
        this.deviceId = deviceId;
        this.host = host;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        StringBuilder report = new StringBuilder();
        step(report, "应用: " + appId + " " + appVersion + "\n用户: " + uid + "\n设备: " + deviceId + "\n");
        step(report, "诊断域名: " + host + "\n");
        InetAddress[] addresses;
        long start = System.currentTimeMillis();
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (Exception e) {
            step(report, "DNS解析失败: " + e.getMessage() + "\n");
            return report.toString();
        }
        StringBuilder ips = new StringBuilder();
        for (InetAddress address : addresses) {
            if (ips.length() > 0) {
                ips.append(", ");
            }
            ips.append(address.getHostAddress());
        }
        step(report, "DNS解析结果: " + ips + " (" + (System.currentTimeMillis() - start) + "ms)\n");
        for (InetAddress address : addresses) {
            if (isCancelled()) {
                break;
            }
            long connectStart = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, PORT), TIMEOUT_MS);
                step(report, "连接 " + address.getHostAddress() + ":" + PORT + " 成功 ("
                        + (System.currentTimeMillis() - connectStart) + "ms)\n");
            } catch (Exception e) {
                step(report, "连接 " + address.getHostAddress() + ":" + PORT + " 失败: " + e.getMessage() + "\n");
            } finally {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        return report.toString();
    }

    private void step(StringBuilder report, String text) {
        report.append(text);
        publishProgress(text);
    }

    @Override
    protected void onProgress(String progress) {
        if (callback != null) {
            callback.onPingProgress(progress);
        }
    }

    @Override
    protected void onFinished(String result) {
        if (callback != null) {
            callback.onPingFinished(result);
        }
    }
}
