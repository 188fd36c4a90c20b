package app.component.store;

public class ComponentWriteException extends Exception {

    /**
     * Used when the insert reports failure without a cause.
     */
    public ComponentWriteException() {}

    public ComponentWriteException(Throwable throwable) {
        super(throwable);
    }
}
