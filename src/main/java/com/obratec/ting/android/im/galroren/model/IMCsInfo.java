/*
 * Turns a JSON response into an app id, a user id and a list of server addresses. Each address is
 * an ip and port that the nested CsAddressInfo reads from one element of "csAddrList". The "data"
 * value is fetched with getString and parsed a second time, which works whether it holds an
 * embedded object or an object encoded as a string. Parse errors are printed, and any field not
 * yet set stays null.
 */
package com.obratec.ting.android.im.galroren.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMCsInfo {

    private String mAppId;
    private String mUserId;

    private List<CsAddressInfo> mCsAddressInfoList;

    /**
     * Without "data" every field stays null, and without "csAddrList" the list stays null rather
     * than empty.
     */
    public IMCsInfo(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("data")) {
                JSONObject jsonData = new JSONObject(jsonObject.getString("data"));

                mAppId = jsonData.optString("appId");
                mUserId = jsonData.optString("userId");

                if (jsonData.has("csAddrList")) {
                    mCsAddressInfoList = new ArrayList<>();
                    JSONArray jsonArrayCsAddr = jsonData.optJSONArray("csAddrList");

                 // optJSONArray gives null when the value is not an array; size 0 then leaves the
                 // list created above empty instead of failing.
                 int   size = jsonArrayCsAddr == null ? 0 : jsonArrayCsAddr.length();

                    for (int i = 0;i < size;i++) {
                        // Each element is turned back into text and parsed again. An element that
                        // is not an object still adds an entry, with a null ip and port 0.
                        CsAddressInfo csAddressInfo = new CsAddressInfo(jsonArrayCsAddr.optString(i));
                        mCsAddressInfoList.add(csAddressInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getAppId() {
        return mAppId;
    }

    public List<CsAddressInfo> getCsAddressInfoList() {
        return mCsAddressInfoList;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setCsAddressInfoList(List<CsAddressInfo> csAddressInfoList) {
        mCsAddressInfoList = csAddressInfoList;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public String toString() {
        return "IMCsInfo{" +
                "mAppId='" + mAppId + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mCsAddressInfoList=" + mCsAddressInfoList +
                '}';
    }

    /**
     * Missing keys give an empty ip from optString and port 0 from optInt. Text that is not a JSON
     * object leaves ip null and port 0.
     */
    public static class CsAddressInfo {
        private String mIp;
        private int mPort;

        CsAddressInfo(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);

                mIp = jsonObject.optString("ip");
                mPort = jsonObject.optInt("port");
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

        public void setIp(String ip) {
            mIp = ip;
        }

        public void setPort(int port) {
            mPort = port;
        }

        @Override
        public String toString() {
            return "CsAddressInfo{" +
                    "mIp='" + mIp + '\'' +
                    ", mPort=" + mPort +
                    '}';
        }
    }
}
