/*
 * Payload of the minor-protection response, filled by Gson from the keyed JSON fields; missing
 * booleans stay false and a missing age stays null.
 */
package com.obratec.ting.android.host.model.childprotect;

import com.google.gson.annotations.SerializedName;

public class ChildProtectRspData {
    @SerializedName("isMinorProtectionOpen")
    public boolean isMinorProtectionOpen;
    @SerializedName("isChild")
    public boolean isChild;
    @SerializedName("age")
    public String age;
    @SerializedName("isPWCorrect")
    public boolean isPWCorrect;
}
