/*
 * Parses a gateway-assignment reply in JSON into an app id, a user id and a list of address
 * entries, each with an ip and a port. All parsing runs in the constructor. It reads the "data"
 * member as text and parses it a second time, then builds one CsAddressInfo per entry of
 * "csAddrList", and each entry parses its own JSON. Any failure is caught and printed, and the
 * fields keep whatever was set before the failure.
 */
package com.obratec.ting.android.im.dramero.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *@description 连接网关的检验/分配信息.
 */
public class IMCsInfo {
    private String mAppId;
    private long mUserId;
    /**
     * Null unless the payload had "csAddrList". Empty when that key is present but its value is
     * not an array.
     */
    private List<CsAddressInfo> mCsAddressInfoList;
    public int subRet;

    public IMCsInfo(String csInfoArrayJsonStr) {
        try {
            JSONObject obj = new JSONObject(csInfoArrayJsonStr);
            if(obj.has("data"))
            {
                // The value of "data" is taken as text and parsed again. If that fails, the catch
                // below leaves appId null, userId 0 and the list null.
                JSONObject dataObj = new JSONObject(obj.getString("data"));
                mAppId = dataObj.optString("appId");
                mUserId = dataObj.optLong("userId");
                if(dataObj.has("csAddrList"))
                {
                    mCsAddressInfoList = new ArrayList<>();
                    JSONArray csAddr = dataObj.optJSONArray("csAddrList");
                    // A non-array "csAddrList" gives null here, so the loop runs zero times and
                    // the list stays empty rather than null.
                    int size = csAddr == null? 0 : csAddr.length();
                    for(int i=0;i<size;i++)
                    {
                        // optString never throws, so each entry is added even when its own parse
                        // fails. Such an entry ends up with a null ip and port 0.
                        CsAddressInfo infoModel = new CsAddressInfo(csAddr.optString(i));
                        mCsAddressInfoList.add(infoModel);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is swallowed, so a caller gets a half-filled object instead of an
            // error.
            e.printStackTrace();
        }
    }

    public static class CsAddressInfo{
        private String mIp;
        private int mPort;
        /**
         * Keys that are missing yield "" and 0 through the opt methods. Text that does not parse
         * leaves null and 0.
         */
        CsAddressInfo(String jsonStr) {
            try {
                JSONObject obj = new JSONObject(jsonStr);
                mIp = obj.optString("ip");
                mPort = obj.optInt("port");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public String getIp() {
            return mIp;
        }

        public int getPort() {
            return mPort;
        }

        public void setIp(String mIp) {
            this.mIp = mIp;
        }

        public void setPort(int mPort) {
            this.mPort = mPort;
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public List<CsAddressInfo> getCsAddressInfoList() {
        // Returns the field itself, so callers that change the list change this object's list.
        return mCsAddressInfoList;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public void setCsAddressInfoList(List<CsAddressInfo> mCsAddressInfoList) {
        this.mCsAddressInfoList = mCsAddressInfoList;
    }

    public void setUserId(long mUserId) {
        this.mUserId = mUserId;
    }
}
