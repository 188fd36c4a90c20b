/*
 * Builds a javascript: URL string that runs a bundled script inside an immediately invoked
 * function. The script is read once from an asset file into a static cache, and a placeholder
 * inside it is replaced with a fixed CDN address.
 */
package app.web;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ApmWebScript {

    public static String script = "";

    public static String getInjectScript(Context context) {
        // An empty cache, which is also what a failed read leaves behind, makes the next call read
        // the asset again.
        if (TextUtils.isEmpty(script)) {
            int len;
            byte[] temp = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream resource = null;
            try {
                resource = context.getAssets().open("taltalor_hybrid/taltalor.hybrid.cn.js");
                while ((len = resource.read(temp)) != -1) {
                    baos.write(temp, 0, len);
                }
            } catch (Exception e) {
            } finally {
                if (resource != null) {
                    try {
                        resource.close();
                    } catch (Exception e) {
                    }
                }
            }
            // Bytes are decoded with the platform default charset.
            script = baos.toString();

            // 替换为预设的 CDN 地址
            script = script.replace("apm_web_cdn_name", "https://apm.volccdn.com/mars-web/taltalor/web/browser.cn.js?aid=0&globalName=");
        }
        String injectScript = " javascript:( " + " function(){ " + script + " } " + " )() ";
        return injectScript;
    }
}
