package app.log5;

/**
 * 日志记录的级别.
 */
public enum LogLevel2 {
    /**
     * 显示调试、信息、警告及错误日志.
     */
    LevelDebug,

    /**
     * 显示信息、警告及错误日志.
     */
    LevelInfo,

    /**
     * 显示警告及错误日志.
     */
    LevelWarning,

    /**
     * 只显示错误日志.
     */
    LevelError,

    /**
     * 不显示任何日志.
     */
    LevelNone
}
