package com.obratec.ting.android.liveim.base;

/**
 * 客户端服务接口，标记接口
 */
public interface IClientService {
}
