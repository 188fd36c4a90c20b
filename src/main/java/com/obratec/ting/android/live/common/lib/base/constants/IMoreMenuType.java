/*
 * Int codes for the more-menu groups: interaction 1, decoration 2, more 3; with no Retention
 * annotation the type keeps the default class retention.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

/**
 * 运营配置菜单显示类型
 */
public @interface IMoreMenuType {
    int TYPE_INTERACTION = 1;
    int TYPE_DECORATE = 2;
    int TYPE_MORE = 3;
}
