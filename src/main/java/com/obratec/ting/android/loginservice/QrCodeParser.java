/*
 * Checks whether scanned QR text is a login link for a fixed domain and, if so, wraps it in a
 * LoginQRResult. It also exposes native decryption of QR parameters through LoginEncryptUtil.
 */
package com.obratec.ting.android.loginservice;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.login.model.LoginQRResult;

public class QrCodeParser {
    public static String decryptQrParam(String text) {
        return com.obratec.ting.android.loginservice.LoginEncryptUtil.getInstance().decryptText(text);
    }

    /**
     * 扫描二维码登录相关
     * @param scanText 二维码的地址
     **/
    @Nullable
    public static LoginQRResult parseQrCode(String scanText) {
        if (TextUtils.isEmpty(scanText)) {
            return null;
        }

        Uri uri;
        try {
            uri = Uri.parse(scanText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String host = uri.getHost();
        String path = uri.getPath(); //扫码URI后面用于校验的路径
        String whichLogin = uri.getQueryParameter("to");
        // Any missing part, including an empty to query value, means the text is not a login code,
        // and null is returned.
        if (host == null || path == null || TextUtils.isEmpty(whichLogin)) {
            return null;
        }
        // Accepts the exact domain or any subdomain of it; the leading dot rejects hosts that
        // merely end with the same letters.
        boolean hostOk = host.equals("apphost.example") || host.endsWith(".apphost.example");
        if (!hostOk || !path.contains("qrcode-7172636f6465")) {
            return null;
        }

        LoginQRResult qrCodeModel = new LoginQRResult();
        qrCodeModel.setRequestUrl(scanText);
        qrCodeModel.setWhichLogin(whichLogin);

        return qrCodeModel;
    }
}
