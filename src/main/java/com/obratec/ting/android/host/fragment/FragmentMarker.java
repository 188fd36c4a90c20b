package com.obratec.ting.android.host.fragment;

/**
 * 标记接口
 */
public interface FragmentMarker {
}
