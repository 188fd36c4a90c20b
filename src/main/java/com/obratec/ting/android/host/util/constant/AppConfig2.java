/*
 * Holds third-party ids, keys and secrets as mutable static strings. The field initializers only
 * supply starting values, and initialize replaces most of them from the application's manifest
 * meta-data. initialize must run before any reader, such as ThirdSdkInitializer, copies these
 * fields, because each reader sees only the values current when it reads them. In debug builds the
 * push id and key come from a stored request environment instead of meta-data. The method ends by
 * passing the payment app id to WxPayConfig.
 */
package com.obratec.ting.android.host.util.constant;

import android.content.Context;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.pay.wxpay.WxPayConfig;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.util3.TingDataHelper;

public final class AppConfig2 {
    public static String sinaAppKey = CommonConstants.testEnabled ?
            "" :
            "";

    public static String jdPayAppId = "";


    public static String qqClientSecret = "";
    public static String qqAppId = CommonConstants.testEnabled ? "" : "";

    /**
     * Holds 0, the long default, until initialize parses a value; a failed parse keeps whatever
     * value it held before.
     */
    public static long appIdNumber;

    public static String xiaomiAppKey = "";

    /**
     * Set either by the debug environment branch or by parsing meta-data; a failed parse leaves
     * the earlier value, which is 0 if nothing set it.
     */
    public static long miPushAppId;
    public static String miPushAppKey = "";
    public static String extraConfigA = "";
    public static String oppoPushAppKey = "";
    public static String oppoPushAppSecret = "";

    public static String extraConfigB = ConfigDefaults.configVersion == 1 ?
            "" : "";

    public static String meizuClientSecret = ConfigDefaults.configVersion == 1 ?
            "" : "";

    public static String weixinAppId = "";
    public static String weixinPayAppId = "";
    // WeChat customer-service chat (WeChatCustomerService): the corp id and the chat url.
    public static String WX_CUSTOMER_SERVICE_CORP_ID = "";
    public static String WX_CUSTOMER_SERVICE_URL = "";

    public static String extraConfigC = "";
    public static String extraConfigD = "";
    public static String buglyAppId = "";
    public static String speechRecognitionAppId = "";
    public static String extraConfigE = "";

    @SuppressWarnings("Duplicates")
    public static void initialize(Context context) {
        qqAppId = CommonUtils.getMetaDataWithoutQuotes(context, "QQ_APP_ID");
        qqClientSecret = CommonUtils.getMetaData(context, "QQ_CLIENT_SECRET");

        weixinPayAppId = CommonUtils.getMetaData(context, "WEIXIN_APP_ID_FOR_PAY");
        weixinAppId = CommonUtils.getMetaData(context, "WEIXIN_APP_ID");

        jdPayAppId = CommonUtils.getMetaData(context, "JDPAY_APP_ID");

        String str = CommonUtils.getMetaDataWithoutQuotes(context, "");
        try {
            // A missing or non-numeric meta-data value makes Long.parseLong throw
            // NumberFormatException. The exception is printed and swallowed, so startup continues
            // and appIdNumber keeps its previous value.
            appIdNumber = Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        xiaomiAppKey = CommonUtils.getMetaDataWithoutQuotes(context, "XIAO_MI_APP_KEY");

        if (SchemeConfig.debugMode) {
            // Debug builds pick the MiPush app by the stored request environment
            TingDataHelper preferencesManager = TingDataHelper.getInstance(context);
            // Inside this branch debugMode is already true, so the default comes down to
            // debugEnabled: 4 when it is set, 1 otherwise. For example, with debugEnabled false
            // and nothing stored, the result is 1 and the first push pair is chosen.
            int url = preferencesManager.getIntWithDefault("key_request_environment", SchemeConfig.debugMode && CommonConstants.debugEnabled ? 4 : 1);
            // Only environment 1 selects the first push app; every other stored value, including
            // the default 4, selects the second.
            if (url == 1) {
                miPushAppId = 2882303761517131607L;
                miPushAppKey = "";
            } else {
                miPushAppId = 2882303761517433960L;
                miPushAppKey = "";
            }
            Logger.e("miPush", "appId: " + miPushAppId + ", appKey: " + miPushAppKey);
        } else {
            String miPushAppID = CommonUtils.getMetaDataWithoutQuotes(context, "XIAO_MI_PUSH_APP_ID");
            try {
                // As with appIdNumber, an unparsable value is only logged and leaves miPushAppId
                // as it was.
                miPushAppId = Long.parseLong(miPushAppID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            miPushAppKey = CommonUtils.getMetaDataWithoutQuotes(context, "XIAO_MI_PUSH_APP_KEY");
        }

        sinaAppKey = CommonUtils.getMetaDataWithoutQuotes(context, "SINA_CONSUMER_KEY");

        oppoPushAppKey = CommonUtils.getMetaData(context, "OPPO_PUSH_APP_KEY");
        oppoPushAppSecret = CommonUtils.getMetaData(context, "OPPO_PUSH_APP_SECRET");


        extraConfigB = CommonUtils.getMetaData(context, "");

        meizuClientSecret = CommonUtils.getMetaData(context, "MEIZU_CLIENT_SECRET");

        buglyAppId = CommonUtils.getMetaData(context, "BUGLY_APP_ID");
        speechRecognitionAppId = CommonUtils.getMetaDataWithoutQuotes(context, "SPEECH_RECOGNITION_APP_ID");

        // Runs last so WxPayConfig receives the id just read from meta-data rather than the
        // field's initial value.
        WxPayConfig.setAppId(weixinPayAppId);
    }
}
