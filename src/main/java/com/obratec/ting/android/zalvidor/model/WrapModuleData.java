/*
 * Pairs a module marker with its data, both untyped, so readers must cast each one themselves.
 */
package com.obratec.ting.android.zalvidor.model;

/**
 模块标识和数据
 */
public class WrapModuleData {
    /**
     * 模块标识
     */
    public Object module;

    /**
     * 数据
     */
    public Object data;

    public WrapModuleData(Object module, Object data) {
        this.module = module;
        this.data = data;
    }
}
