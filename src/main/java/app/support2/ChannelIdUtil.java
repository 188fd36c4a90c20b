/*
 * Reads an install-channel record for this package from the Huawei or vivo store provider, reports
 * it as a trace and caches it in the default MMKV store. getSplitChannelId returns a saved id at
 * once, re-reporting the cached fields without saving them again. Otherwise it queries the
 * matching provider, at most five times in total, because the attempt counter is stored rather
 * than kept in memory. Each query saves the raw id and extracts a sub-channel id and timing
 * fields. It then passes them to reportAndSaveChannel, which sends the trace only while the app is
 * in the foreground and stores the fields for later re-reporting.
 */
package app.support2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.zalvidor.ZalviDorManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.storage2.MmkvUtil;
import app.util3.AppForegroundUtil;
import app.util3.SystemUtil;

public class ChannelIdUtil {
    /**
     * Cap on provider queries. Once the stored read count reaches it, getSplitChannelId stops
     * querying and returns "".
     */
    private static final int MAX_READ_CHANNEL_ID_TIME = 5;
    /**
     * This key and those below hold the fields last passed to reportAndSaveChannel with isSave
     * true, so a later call can report them again.
     */
    private static final String KEY_SPLIT_CHANNEL_SP_NAME = "key_split_channel_channel";
    /**
     * Holds the raw id string from a provider query. A non-empty value here short-circuits
     * getSplitChannelId.
     */
    private static final String KEY_SPLIT_CHANNEL_ID_SP_NAME = "key_split_channel_id";
    private static final String KEY_SPLIT_CHANNEL_ID_READ_COUNT = "key_split_channel_id_read_count";
    private static final String KEY_SPLIT_CHANNEL_CLICK_INSTALL_TIME = "key_split_channel_click_install_time";
    private static final String KEY_SPLIT_CHANNEL_INSTALL_FINISH_TIME = "key_split_channel_install_finish_time";
    private static final String KEY_SPLIT_CHANNEL_DOWNLOAD_START_TIME = "key_split_channel_download_start_time";
    private static final String KEY_SPLIT_CHANNEL_CONVERT_INFO = "key_split_channel_convert_info";
    private static final String KEY_SPLIT_CHANNEL_SUBCONTRACT_CHANNEL_ID = "key_split_channel_subcontract_channel_id";
    private static final String KEY_SPLIT_CHANNEL_REFERRER = "key_split_channel_referrer";
    private static final String KEY_SPLIT_CHANNEL_CLICK_TIME = "key_split_channel_click_time";

    private static String getHuaweiChannel(Context context) {
        String channel = "";
        if (context != null) {
            channel = queryHuaweiChannel(context.getPackageName(), context);
        }
        return channel;
    }

    /**
     * Returns the cached id, a freshly queried one, or "" when nothing is found or the attempt
     * budget is used up.
     */
    public static String getSplitChannelId(Context context) {
        String channelId = "";

        channelId = getSavedChannelId();
        if(!TextUtils.isEmpty(channelId)) {
            // Cached path: re-sends the stored fields with isSave false. They are traced again on
            // each call while the app is in the foreground, but never rewritten.
            reportAndSaveChannel(
                    context,
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_SP_NAME, ""),
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_CLICK_INSTALL_TIME, ""),
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_INSTALL_FINISH_TIME, ""),
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_DOWNLOAD_START_TIME, ""),
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_CONVERT_INFO, ""),
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_SUBCONTRACT_CHANNEL_ID, ""),
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_REFERRER, ""),
                    MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_CLICK_TIME, ""),
                    false);
            return channelId;
        }
        // On devices that are neither Huawei nor vivo this counter never grows, so they get ""
        // every time without any query.
        int readCount = MmkvUtil.getDefaultStore().getInt(KEY_SPLIT_CHANNEL_ID_READ_COUNT, 0);
        if (readCount >= MAX_READ_CHANNEL_ID_TIME) {
            return "";
        }
        if (SystemUtil.isHuawei()) {
            channelId = getHuaweiChannel(context);
            // The count rises whether or not the query found anything. Counts 0 to 4 each allow
            // one query; at 5 the next call returns "" without querying.
            MmkvUtil.getDefaultStore().putInt(KEY_SPLIT_CHANNEL_ID_READ_COUNT, ++readCount);
        } else if (SystemUtil.isVivo()) {
            channelId = getVivoChannel(context);
            MmkvUtil.getDefaultStore().putInt(KEY_SPLIT_CHANNEL_ID_READ_COUNT, ++readCount);
        }
        // Turns a null result from the Huawei query into "".
        return TextUtils.isEmpty(channelId) ? "" : channelId;
    }

    /**
     * Queries the Huawei market provider for this package and returns the track id from column 4
     * of the first row. It returns null when the provider, row or columns are missing.
     */
    private static String queryHuaweiChannel(String packageName, Context mContext) {
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        ContentResolver contentResolver = mContext.getContentResolver();
        String[] selectionArgs = new String[]{packageName};
        Cursor cursor = null;
        String trackId = null;
        String clickInstallTime = "";
        String installFinishTime = "";
        String downloadStartTime = "";
        String referrer = "";
        try {
            // The package name is passed as the selection argument, with a null selection.
            cursor = contentResolver.query(uri, null, null, selectionArgs, null);
            if (cursor != null) {
                // The result of moveToFirst is not checked. On an empty cursor the getString calls
                // throw, the catch swallows the exception, and trackId stays null.
                cursor.moveToFirst();
                // More than four columns are needed to read indices 1 to 4. The referrer in column
                // 5 is optional.
                if (cursor.getColumnCount() > 4) {
                    clickInstallTime = cursor.getString(1);
                    installFinishTime = cursor.getString(2);
                    downloadStartTime = cursor.getString(3);
                    referrer = cursor.getColumnCount() > 5 ? cursor.getString(5) : "";
                    // the track id is read last so that any failed read leaves it unset
                    trackId = cursor.getString(4);
                } else {
                    Log.e("SubContractChannelUtil", "AppGallery not support");
                }
            }

        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The track id is saved before it is parsed, so even a value that is not JSON is cached
        // and returned from storage on the next call.
        if (!TextUtils.isEmpty(trackId)) {
            saveChannelId(trackId);
            JSONObject mJson = null;
            try {
                mJson = new JSONObject(trackId);
                // getString throws when the JSON has no channel key; then nothing beyond the saved
                // id is reported or stored.
                String subcontractChannelId = mJson.getString("channel");
                // For this source clickInstallTime is also passed as the click time.
                reportAndSaveChannel(
                        mContext,
                        "huawei_sd",
                        clickInstallTime,
                        installFinishTime,
                        downloadStartTime,
                        trackId,
                        subcontractChannelId,
                        referrer,
                        clickInstallTime,
                        true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This is logged even when trackId is null.
        Log.i("SubContractChannelUtil", "track id is: " + trackId);
        return trackId;
    }

    private static String getVivoChannel(Context context) {
        String channel = "";
        if (context != null) {
            channel = queryVivoChannel(context, context.getPackageName());
        }
        return channel;
    }

    private static String getSavedChannelId() {
        return MmkvUtil.getDefaultStore().getString(KEY_SPLIT_CHANNEL_ID_SP_NAME, "");
    }

    private static void saveChannelId(String channelValueJson) {
        MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_ID_SP_NAME, channelValueJson);
    }

    /**
     * Calls the vivo store provider's read_channel method with this package name and returns the
     * chosen value or message string. A null answer gives ""; other failures are printed and
     * return whatever channelId held by then.
     */
    private static String queryVivoChannel(Context context, String packageName) {
        String channelId = "";
        String referrer = "";
        String clickTime = "";
        String downloadTime = "";
        String clickInstallTime = "";
        String installFinishTime = "";
        try {
            Bundle uir = new Bundle();
            uir.putString("package_name", packageName);
            Uri uri = Uri.parse("content://com.bbk.appstore.provider.appstatus");
            ContentResolver contentResolver = context.getContentResolver();
            Bundle resultBundle = contentResolver.call(uri, "read_channel", null, uir);
            if (resultBundle == null) {
                return "";
            }
            String channelValueJson = resultBundle.getString("channelValue");
            JSONObject jsonObject = new JSONObject(channelValueJson);
            // Code 0 selects the value field and any other code selects message. Whichever is
            // chosen is what gets saved below.
            if (jsonObject.optInt("code") == 0) {
                channelId = jsonObject.optString("value");
            } else {
                channelId = jsonObject.optString("message");
            }
            // Saved before it is parsed as JSON, so even a plain message is cached and later
            // returned by getSplitChannelId from storage.
            saveChannelId(channelId);
            // The chosen string is itself expected to be JSON; if it is not, the exception skips
            // the report.
            jsonObject = new JSONObject(channelId);
            referrer = jsonObject.optString("install_referrer");

            clickTime = jsonObject.optString("referrer_click_timestamp_seconds");
            downloadTime = jsonObject.optString("referrer_begin_download_timestamp_seconds");
            clickInstallTime = jsonObject.optString("install_begin_timestamp_seconds");
            installFinishTime = jsonObject.optString("install_success_timestamp_seconds");
            String vivoChannelId = "";
            // The referrer is URL-encoded, so %26 splits on & and channel_id%3D matches
            // channel_id=. For "a%3D1%26channel_id%3D77" the parts are "a%3D1" and
            // "channel_id%3D77", and substring(13) gives "77".
            String[] split = referrer.split("%26");
            for (String item : split) {
                if (item.contains("channel_id%3D")) {
                    // 13 is the length of the prefix, so an item with nothing after it leaves
                    // vivoChannelId empty. The loop stops at the first matching item either way.
                    if (item.length() > 13) {
                        vivoChannelId = item.substring("channel_id%3D".length());
                    }
                    break;
                }
            }
            reportAndSaveChannel(
                    context,
                    "vivo_sd",
                    clickInstallTime,
                    installFinishTime,
                    downloadTime,
                    channelId,
                    vivoChannelId,
                    referrer,
                    clickTime,
                    true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * Shared by the cached path and both provider queries. Only the provider queries pass isSave
     * true, so only they overwrite the stored fields.
     */
    private static void reportAndSaveChannel(
            Context context,
            String channel,
            String clickInstallTime,
            String installFinishTime,
            String downloadStartTime,
            String convertInfo,
            String subcontractChannelId,
            String referrer,
            String clickTime,
            boolean isSave) {

        // Builds the trace under meta id 50743. Concatenating the referrer with "" turns a null
        // into the text "null".
        ZalviDorManager.TraceBuilder traceBuilder = new ZalviDorManager.TraceBuilder()
                .setMetaId(50743)
                .setServiceId("others")
                .put("channel", channel)
                .put("click_install_time", clickInstallTime)
                .put("install_finish_time", installFinishTime)
                .put("download_start_time", downloadStartTime)
                .put("convert_info", convertInfo)
                .put("subcontract_channel_id", subcontractChannelId)
                .put("referrer", "" + referrer)
                .put("click_time", clickTime);

        // In the background the trace is built but not sent, while the fields are still saved
        // below.
        if (AppForegroundUtil.isAppForeground(context)) {
            traceBuilder.createTrace();
        }
        if (isSave) {
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_SP_NAME, channel);
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_CLICK_INSTALL_TIME, clickInstallTime);
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_INSTALL_FINISH_TIME, installFinishTime);
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_DOWNLOAD_START_TIME, downloadStartTime);
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_CONVERT_INFO, convertInfo);
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_SUBCONTRACT_CHANNEL_ID, subcontractChannelId);
            // The same concatenation as in the trace stores "null" for a null referrer.
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_REFERRER, "" + referrer);
            MmkvUtil.getDefaultStore().putString(KEY_SPLIT_CHANNEL_CLICK_TIME, clickTime);
        }
    }
}
