package app.component.store;

/**
 * 组件读取异常
 */
public class ComponentReadException extends Exception {

    /**
     * Wraps the cause of a failed component read so callers handle a single checked type.
     */
    public ComponentReadException(Throwable throwable) {
        super(throwable);
    }
}
