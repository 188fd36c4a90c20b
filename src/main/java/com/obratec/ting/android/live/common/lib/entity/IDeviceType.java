/*
 * Defines three device kinds as int codes: 1 phone, 2 PC, 3 third party. flag = false means lint
 * does not accept bitwise combinations of them.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(flag = false, value = {
    IDeviceType.TYPE_PHONE,
    IDeviceType.TYPE_PC,
    IDeviceType.TYPE_THIRD

})
@Retention(RetentionPolicy.SOURCE)
public @interface IDeviceType {
    /**
     * 手机
     */
    int TYPE_PHONE = 1;

    /**
     * PC
     */
    int TYPE_PC = 2;

    /**
     * 第三方
     */
    int TYPE_THIRD = 3;
}
