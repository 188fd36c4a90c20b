/*
 * Gson-mapped config with two named slots, local1 and notify1, each wrapping a TemplateBean that
 * carries only a template id string.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveMainAreaSettingBean {

    @SerializedName("local1")
    private TemplateBean local1;
    @SerializedName("notify1")
    private TemplateBean notify1;

    /**
     * Null when the local1 key is absent, so callers need a null check before reading the template
     * id.
     */
    public TemplateBean getLocal1() {
        return local1;
    }

    public TemplateBean getNotify1() {
        return notify1;
    }

    public void setLocal1(TemplateBean local1) {
        this.local1 = local1;
    }

    public void setNotify1(TemplateBean notify1) {
        this.notify1 = notify1;
    }

    /**
     * Nested template holder; templateId stays null if its key is absent.
     */
    public static class TemplateBean {
        @SerializedName("templateId")
        private String templateId;

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }
    }

}
