/*
 * Source-retained codes telling an ordinary user apart from the host.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMoreMenuUserType {
    int TYPE_USER = 1;
    int TYPE_HOST = 2;
}
