package heartbeat;

/**
 * 心跳配置: 间隔以毫秒计, 心跳包里以秒发送。
 */
public class HeartbeatConfig {
    public boolean enabled;
    /** 心跳包中不带 hbInterval 属性 */
    public boolean omitInterval;
    public int shortInterval;
    public int longInterval;
}
