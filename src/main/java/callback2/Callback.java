package callback2;

/**
 * A pending piece of work that a TaskDispatcher runs on flush.
 */
public interface Callback {
    void invoke();
}
