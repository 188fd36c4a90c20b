package app.im.config;

import android.content.Context;

import app.callback6.ResponseCallback;

import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;

import im.callback.ConnectCallback;
import im.converter.BaseConverter;
import im.listener.ImEventListener;
import im.listener.PushEventListener;
import im.registrar.BaseRegistrar;
import im.setting.ImConfig;
import im.state.ConnectionState;

/**
 * IMConnection，IM逻辑入口Iface(每条IM逻辑通道对应一个Connection通道)
 * 每个实例由通道名标识
 */
public interface ImConnection {

    /**
     * 初始化连接
     *
     * @param context    上下文
     * @param imConfig   配置类
     * @param registrar  注册类
     * @param converter  转换器类
     */
    void init(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull ImConfig imConfig, @androidx.annotation.NonNull BaseRegistrar registrar, @androidx.annotation.NonNull BaseConverter converter);


    /**
     * 获取当前长连接所达的源地址
     *
     * @return 源地址
     */
    HostAddress getCurrentAddress();

    /**
     * 发起长链连接
     *
     * @param baseConnectConfig  基本链接配置
     * @param connectAlways      是否常链接
     * @param connectCallback    链接回调
     */
    void connect(ImConnectionInputConfig baseConnectConfig, boolean connectAlways,ConnectCallback connectCallback);

    /**
     * 发送请求
     *
     * @param seq                序列号
     * @param msg                消息
     * @param callback           响应回调
     */
    <T extends com.squareup.wire.Message, K extends com.squareup.wire.Message> void sendRequest(final long seq, T msg, final ResponseCallback<K> callback);


    /**
     * 发送消息 ACK
     *
     * @param seq                序列号
     * @param msg                消息
     * @param callback           响应回调
     */
    <T extends com.squareup.wire.Message> void sendMessageAck(final long seq, T msg, final ResponseCallback<Boolean> callback);


    /**
     * 挂起该通道
     */
    void setPaused(boolean paused);


    /**
     * 添加相关 IM 连接相关事件
     *
     * @param listener   相关 IM 事件监听
     */
    void addNetMonitorListener(ImEventListener listener);

    /**
     * 获取通道名
     *
     * @return 获取 IM 通道号
     */
    String getName();


    /**
     *  添加对 长连接出消息 && 状态 && 错误 的监听
     * @param connectionListener    回调监听器
     */
    void addConnectionListener(PushEventListener connectionListener);

    /**
     * 关闭长链
     */
    void closeConnection();

    /**
     * 长链连接状态
     *
     * @return ConnectionState
     */
    ConnectionState getConnectionState();

    /**
     * 获取备份地址
     *
     * @return 备份地址
     */
    HostAddress getBackupAddress();


    /**
     * 长链连是否连通
     *
     * @return boolean
     */
    boolean isConnected();

}
