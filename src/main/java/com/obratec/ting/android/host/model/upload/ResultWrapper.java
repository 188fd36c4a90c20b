/*
 * Parses the server reply to an upload of one or more files. It is built with either an array or a
 * list of file strings, and parseResult then reads the JSON reply. It matches each file to an
 * entry of the reply's "data" array by index and fills maps keyed by the file string with the id,
 * url and optional dfsId, plus a list of upload ids. The getters expose those maps and the
 * top-level ret and msg. For ret 50001 they also expose a version and captcha fields. ret starts
 * at -1, so a reply that is empty or fails to parse as JSON still reads as -1.
 */
package com.obratec.ting.android.host.model.upload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultWrapper {

    /**
     * Only one of mFiles and mFileList is set per instance; parseResult checks mFileList first and
     * uses the array only when the list is null.
     */
    public ResultWrapper(String[] mFiles) {
        this.mFiles = mFiles;
    }

    private int ret = -1;

    public ResultWrapper(List<String> mFileList) {
        this.mFileList = mFileList;
    }

    private List<String> mFileList;
    private List<Long> uploadIdList = new ArrayList<>();

    public Map<String, String> getAddresses() {
        return mPicAddresses;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public String getCaptchaInfo() {
        return captchaInfo;
    }

    public Map<String, String> getDfsIds() {
        return mPicDfsIds;
    }

    public Map<String, Long> getImageIds() {
        return mIds;
    }

    public int getResultCode() {
        return ret;
    }

    /**
     * Returns the id of the first file stored, because mIds keeps insertion order; for example,
     * files "a" and "b" parsed with ids 11 and 12 give 11. It returns 0 when nothing was parsed.
     */
    public long getResultId() {
        if (mIds.size() > 0) {
            return mIds.values().iterator().next();
        }
        return 0;
    }

    public String getResultMessage() {
        return msg;
    }

    public List<Long> getUploadIdList() {
        return uploadIdList;
    }

    public String getVersion() {
        return version;
    }

    /**
     * An empty reply sets a fixed message and leaves ret at -1 and all maps empty. The maps are
     * never cleared between calls, so a second parse overwrites matching keys and keeps the
     * others, while uploadIdList is cleared each time.
     */
    public void parseResult(String result) {
        if (TextUtils.isEmpty(result)) {
            msg = "数据异常";
            return;
        }
        try {
            JSONObject resultJson = new JSONObject(result);
            this.ret = resultJson.optInt("ret");
            if (ret == 50001) {
                // Here "data" is read as an object. If it is missing or not an object, the
                // constructor throws and the catch below ends parsing before msg is read, so msg
                // takes the exception text.
                JSONObject data = new JSONObject(resultJson.optString("data"));
                version = data.optString("version");
                captchaId = data.optString("captchaId");
                captchaInfo = data.optString("captchaInfo");
            }
            this.msg = resultJson.optString("msg");
            // optJSONArray gives null when "data" is absent or is an object, as in the 50001 case,
            // so the array branch below is skipped.
            JSONArray jsonData = resultJson.optJSONArray("data");
            if (mFileList != null) {
                uploadIdList.clear();
                // Files and reply entries are paired by position up to the shorter length; 3 files
                // with 2 entries fill only the first two files, and a null entry leaves its file
                // with no map values.
                for (int i = 0; i < Math.min(mFileList.size(), jsonData.length()); i++) {
                    JSONObject tmp = jsonData.optJSONObject(i);
                    if(null!=tmp){
                        // getLong throws when an entry has no uploadTrack id; the catch then ends
                        // the loop, and files handled earlier keep their values.
                        mIds.put(mFileList.get(i), tmp.optJSONObject("uploadTrack").getLong("id"));
                        mPicAddresses.put(mFileList.get(i), tmp.optString("url"));
                        if(tmp.has("dfsId")) {
                            mPicDfsIds.put(mFileList.get(i), tmp.optString("dfsId"));
                        }
                        JSONObject processResultObj = tmp.optJSONObject("processResult");
                        if(processResultObj != null){
                            // An upload id is added only for entries that carry processResult, so
                            // this list's positions need not line up with the files; optLong gives
                            // 0 when uploadId is absent.
                            uploadIdList.add(processResultObj.optLong("uploadId"));
                        }
                    }
                }
            }else if (null != mFiles && null != jsonData) {
                uploadIdList.clear();
                for (int i = 0; i < Math.min(mFiles.length, jsonData.length()); i++) {
                    JSONObject tmp = jsonData.optJSONObject(i);
                    if(null!=tmp){
                        mIds.put(mFiles[i], tmp.optJSONObject("uploadTrack").getLong("id"));
                        mPicAddresses.put(mFiles[i], tmp.optString("url"));
                        if(tmp.has("dfsId")) {
                            mPicDfsIds.put(mFiles[i], tmp.optString("dfsId"));
                        }
                        JSONObject processResultObj = tmp.optJSONObject("processResult");
                        if(processResultObj != null){
                            uploadIdList.add(processResultObj.optLong("uploadId"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A msg already read from the reply is kept; only when none was read does the
            // exception text become the message.
            if(TextUtils.isEmpty(msg)) {
                msg = e.getMessage();
            }
        }
    }

    /**
     * Package-private, so only same-package code can override the message that parseResult
     * produced.
     */
    void setResultMessage(String msg) {
        this.msg = msg;
    }

    /**
     * Looks up by the exact file string used as the key during parsing; it returns 0 for an
     * unknown string or an unparsed file.
     */
    public long getResultId(String fileUrl) {
        Long id = mIds.get(fileUrl);
        return id != null ? id : 0;
    }

    private String[] mFiles;

    /**
     * Uses LinkedHashMap, unlike the two HashMaps below, so that getResultId() can rely on the
     * order in which files were parsed.
     */
    private Map<String, Long> mIds = new LinkedHashMap<>();
    private HashMap<String, String> mPicAddresses = new HashMap<>();
    private HashMap<String, String> mPicDfsIds = new HashMap<>();
    private String msg;
    private String version;
    private String captchaId;
    private String captchaInfo;
}
