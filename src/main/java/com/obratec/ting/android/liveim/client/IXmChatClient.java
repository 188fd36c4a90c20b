/*
 * Entry point that returns a client service object for a requested service interface type.
 */
package com.obratec.ting.android.liveim.client;

import com.obratec.ting.android.liveim.base.IClientService;

public interface IXmChatClient {




    /**
     * 获取服务对象
     *
     * @param serviceClass 服务类
     */
    <T extends IClientService> T getService(Class<T> serviceClass);

}
