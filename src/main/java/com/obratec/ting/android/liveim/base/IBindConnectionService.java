/*
 * Attaches a chat service to the connection service it forwards to.
 */
package com.obratec.ting.android.liveim.base;

public interface IBindConnectionService {
    /**
     * 绑定连接服务
     */
    void bindConnectionService(IClientService connectService);

}
