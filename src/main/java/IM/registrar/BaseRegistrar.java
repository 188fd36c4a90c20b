/*
 * Turns outgoing pb messages into send tasks, using retry and timing settings registered under
 * each message class's getName(). The base constructor calls the subclass's registerConfigs, so
 * configs already exists when it runs, but the subclass's own fields still hold their defaults.
 * createTask looks up the type name it is given, so that name must equal the registered class
 * name.
 */
package im.registrar;

import com.obratec.ting.android.im.base.model.ImSendMsgTask;
import com.squareup.wire.Message;

import java.util.HashMap;
import java.util.Map;

import im.callback.ResultCallback;

/**
 * 发送消息的登记: 每种 pb 消息的重试次数和等待时间, 由此把消息转换成发送任务。
 * 子类在 registerConfigs 中登记, 创建时调用一次。
 */
public abstract class BaseRegistrar {
    protected Map<String, RegistrationConfig> configs = new HashMap<>();

    public BaseRegistrar() {
        registerConfigs();
    }

    public abstract void registerConfigs();

    protected void register(Class<? extends Message> cls, RegistrationConfig config) {
        configs.put(cls.getName(), config);
    }

    /**
     * 未登记的消息类型按默认配置 (与 JoinReq 相同) 发送; message 为 null 时返回 null
     *
     * @param requireAck 需要回包的任务 sendType 为 0, 否则为 1
     */
    public ImSendMsgTask createTask(long token, Message message, boolean requireAck, String msgTypeName, ResultCallback resultCallback) {
        // An unregistered name gets 1, 5000 and 3000 as retry count, wait time and threshold. A
        // name registered with a null config keeps that null and returns null below.
        RegistrationConfig config = configs.containsKey(msgTypeName) ? configs.get(msgTypeName) : new RegistrationConfig(1, 5000L, 3000L);
        if (null == config || null == message) {
            return null;
        }
        return new ImSendMsgTask(token, msgTypeName, config, requireAck ? 0 : 1, message, resultCallback);
    }

    public static class RegistrationConfig {
        public int maxRetryCount;
        public long timeoutWaitTime;
        public long failTimeThreshold;

        public RegistrationConfig(int maxRetryCount, long timeoutWaitTime, long failTimeThreshold) {
            this.maxRetryCount = maxRetryCount;
            this.timeoutWaitTime = timeoutWaitTime;
            this.failTimeThreshold = failTimeThreshold;
        }
    }
}
