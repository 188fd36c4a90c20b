/*
 * Service that exposes the app's version name, whether a newer version exists, and whether
 * updating is forced.
 */
package com.obratec.ting.android.routeservice.service.version;

import com.obratec.ting.android.routeservice.base.IService;

/**
 * 获取App版本信息
 */
public interface IVersion extends IService{

    // 获取版本
    String getVersionName();

    // 是否有升级
    boolean hasNewVersion();

    boolean isForceUpdate();

}
