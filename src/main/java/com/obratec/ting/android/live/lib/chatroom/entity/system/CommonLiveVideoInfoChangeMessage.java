/*
 * Builds a live-video info change message from JSON array text. Each element is an object with an
 * integer type and a text, kept in order as InfoBean values. TYPE_TITLE names type 1.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonLiveVideoInfoChangeMessage {
    public static final int TYPE_TITLE = 1;

    private List<InfoBean> mInfoBeans;

    /**
     * Never throws: any parse failure is printed and the partly filled message is returned. Text
     * that is not a JSON array leaves getInfoBeans() null. A bad element or a missing type or txt
     * key stops parsing at that element, keeping the beans read before it.
     */
    public static CommonLiveVideoInfoChangeMessage parse(String result) {
        CommonLiveVideoInfoChangeMessage changeMessage = new CommonLiveVideoInfoChangeMessage();
        try {
            JSONArray jsonArray = new JSONArray(result);
            int size = jsonArray.length();
            changeMessage.mInfoBeans = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                InfoBean infoBean = new InfoBean(
                        jsonObject.getInt("type"),
                        jsonObject.getString("txt")
                );
                changeMessage.mInfoBeans.add(infoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return changeMessage;
    }

    public List<InfoBean> getInfoBeans() {
        return mInfoBeans;
    }

    public static class InfoBean {
        private final int type;
        private final String txt;

        public String getTxt() {
            return txt;
        }

        public int getType() {
            return type;
        }

        /**
         * Private, so instances are created only by parse.
         */
        private InfoBean(int type, String txt) {
            this.type = type;
            this.txt = txt;
        }
    }
}
