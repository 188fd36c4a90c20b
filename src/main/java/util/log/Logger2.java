/*
 * Logging contract for error, debug and info output, with a switch for debug mode.
 */
package util.log;

/**
 * 日志打印接口
 */
public interface Logger2 {

    /**
     * 输出错误日志
     */
    void error(String tag, Exception e);

    /**
     * 输出debug日志
     */
    void debug(String tag, String desc);

    /**
     * 输出info日志
     */
    void info(String tag, String desc);

    void setDebug(boolean debug);
}
