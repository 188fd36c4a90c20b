/*
 * Response wrapper: Gson maps the JSON "data" object onto ChildProtectRspData, alongside whatever
 * BaseModel declares.
 */
package com.obratec.ting.android.host.model.childprotect;

import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.host.model.base.BaseModel;

public class ChildProtectRsp extends BaseModel {
    @SerializedName("data")
    public ChildProtectRspData data;

}
