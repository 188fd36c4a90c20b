package com.obratec.ting.android.im.base.model;

import com.squareup.wire.Message;

import im.registrar.BaseRegistrar;

import im.callback.ResultCallback;

public class ImSendMsgTask {
    public long token;
    // 保存发送数据的映射
    public Message msgContent; // 发送的 Message 数据
    public String msgTypeName; // 发送的 Message 的类名
    public int sendType; // 发送类型
    public int maxRetryCount; // 允许的最大次数
    public int failedCount; // 当前重试次数
    public long failTimeThreshold; // 从发送开始到超时的时间，如果达到这个时间依然没有收到回包，则认为超时
    public long timeoutWaitTime; // 每次等待回包的最大时间
    public long momentEnterConfirmMap; // 发送 message 后记录当前时间，就是加入 ConfirmMap 中的时间
    // 收到的返回数据
    public Message rspContent; // 收到的接收到的 Message 数据
    // 回调
    public ResultCallback resultCallback;

    /**
     * 基本构造器
     * @param msgTypeName
     * @param config {@link im.registrar.BaseRegistrar.RegistrationConfig}
     *  消息配置相关内容，内部必须有 maxRetryCount, timeoutWaitTime 和 failTimeThreshold
     *  分别标识该消息最大重试次数，该次消息等待回应最大时间和超时时间
     */
    public ImSendMsgTask(long token, String msgTypeName, BaseRegistrar.RegistrationConfig config,
                         int sendType, Message msgContent, ResultCallback resultCallback) {
        this.sendType = sendType;
        this.msgContent = msgContent;
        this.msgTypeName = msgTypeName;
        // Limits are copied from config once, so later changes to config do not reach this task. A
        // null config throws here.
        this.maxRetryCount = config.maxRetryCount;
        // 初始化重试次数为 0
        failedCount = 0;
        this.token = token;
        this.timeoutWaitTime = config.timeoutWaitTime;
        this.failTimeThreshold = config.failTimeThreshold;
        // 0 means the task has not entered the confirm map yet. The send moment is recorded there
        // later.
        this.momentEnterConfirmMap = 0;
        this.resultCallback = resultCallback;
    }
}
