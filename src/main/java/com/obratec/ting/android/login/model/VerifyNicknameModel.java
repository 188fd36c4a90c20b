/*
 * Nickname check result with an optional array of suggested names. The constant names error code
 * 30.
 */
package com.obratec.ting.android.login.model;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.model.base.BaseModel;

public class VerifyNicknameModel extends BaseModel {
    public static final int ERROR_CODE_NAME_EXIST = 30;
    @Nullable
    public String[] recommand;
}
