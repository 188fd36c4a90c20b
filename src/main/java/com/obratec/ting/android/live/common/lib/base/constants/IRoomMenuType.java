/*
 * Int codes for the three room menu kinds. With no Retention given, the default CLASS retention
 * applies.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

public @interface IRoomMenuType {
    /**
     * 互动菜单
     */
    int TYPE_INTERACTION = 1;
    /**
     * 装饰菜单
     */
    int TYPE_DECORATE = 2;
    /**
     * 更多菜单
     */
    int TYPE_MORE = 3;
}
