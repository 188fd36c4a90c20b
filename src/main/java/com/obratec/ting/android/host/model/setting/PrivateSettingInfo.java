/*
 * Holds a reply made of an integer return code and a nested set of three integer privacy flags,
 * shaped like the JSON sample below; settings stays null until setSettings is called.
 */
package com.obratec.ting.android.host.model.setting;

public class PrivateSettingInfo {

    /**
     * ret : 0
     * settings : {"allow_at_me_content":0,"allow_message":0,"allow_comment":0}
     */

    private int ret;
    private SettingsInfo settings;

    public int getRet() {
        return ret;
    }

    public SettingsInfo getSettings() {
        return settings;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setSettings(SettingsInfo settings) {
        this.settings = settings;
    }

    /**
     * Field names keep the sample's snake_case keys, so they match the JSON by name.
     */
    public static class SettingsInfo {
        /**
         * allow_at_me_content : 0
         * allow_message : 0
         * allow_comment : 0
         */

        public int allow_at_me_content;
        public int allow_message;
        public int allow_comment;
    }
}
