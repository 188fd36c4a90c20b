/*
 * Listener with two hooks: one after data is first loaded, one when the data changes.
 */
package com.obratec.ting.android.routeservice.base;

public interface IXmDataChangedCallback {

    //用于数据加载后做的事情
    void onDataInit();

    //数据变化回调
    void onDataChanged();

}
