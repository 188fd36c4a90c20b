/*
 * Fetches public IP-lookup web pages with the app's HTTP client and cuts an HTML fragment out of
 * them using regular expressions. fetchContent does the request and decoding. getIp138Info finds
 * the address of an embedded iframe page, caches it in TingDataHelper, refreshes it when a fetch
 * comes back empty, and extracts the center block. getIpCnInfo extracts the code block directly.
 */
package app.support2;

import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;
import app.network.AppConfig2;
import app.network.RequestFactory;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 获取ip地址信息
 */
public class IpAddressLookup {


    /**
     * 访问指定的url 获取地址返回内容
     *
     * @param allUrl      请求地址
     * @param charsetName 编码，为null时使用默认编码
     */
    private static String fetchContent(String allUrl, String charsetName) {
        // Null comes back for an empty URL, a missing response or body, or any exception (logged),
        // so callers only need an emptiness check.
        if (TextUtils.isEmpty(allUrl)) {
            return null;
        }


        try {
            Request.Builder request = RequestFactory.getWithParams(allUrl, null);
            Response response = AppConfig2.getInstance()
                    .execute(request.build());
            if (response != null && response.body() != null) {

                String result;
                // With no charset, OkHttp's string() decodes the body using the declared charset
                // or UTF-8. Otherwise the raw bytes are decoded with the given charset, such as
                // gb2312 below.
                if (charsetName == null) {
                    result = response.body().string();
                } else {
                    result = new String(response.body().bytes(), charsetName);
                }
                return result;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    private static String parseIframeSrc() {
        String content = fetchContent("http://www.ip138.com/", null);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Group 2 is the src value of the first iframe. Because . does not cross line breaks, the
        // opening and closing tags must sit on one line.
        Matcher matcher = Pattern.compile("<iframe(.*?)src=\"(.*?)\"(.*)</iframe>").matcher(content);
        if (matcher.find()) {
            String src = matcher.group(2);
            return src;
        }
        return null;
    }


    public static String getIp138Info() {
        String iframe_url = null;

        if (BaseApplication.getMyApplicationContext() != null) {
            iframe_url = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getString("KEY_IP_138_IFRAME_URL");
            // An empty cached address triggers a fresh parse, and the result is written back even
            // when it is null.
            if (TextUtils.isEmpty(iframe_url)) {
                iframe_url = parseIframeSrc();
                TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("KEY_IP_138_IFRAME_URL", iframe_url);
            }
        }

        // Last resort: an address whose host prefix is the current calendar year.
        if (TextUtils.isEmpty(iframe_url)) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            iframe_url = "http://" + year + ".ip138.com/ic.asp";
        }

        String content = fetchContent(iframe_url, "gb2312");
        // An empty fetch re-parses the iframe address and overwrites the cache so the next call
        // can try it; this call still returns null.
        if (TextUtils.isEmpty(content)) {
            String src = parseIframeSrc();
            TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("KEY_IP_138_IFRAME_URL", src);
            return null;
        }

        // The match is greedy within one line, running from the first opening tag to the last
        // closing tag, and is returned with the tags included.
        Matcher matcher = Pattern.compile("<center>.*</center>").matcher(content);
        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }

    public static String getIpCnInfo() {
        String content = fetchContent("https://ip.cn/", null);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Matcher matcher = Pattern.compile("<code>.*</code>").matcher(content);
        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }

}
