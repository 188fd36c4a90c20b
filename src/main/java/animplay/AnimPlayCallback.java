package animplay;

/**
 * Told by an EnterAnimView how the task it was handed goes.
 */
public interface AnimPlayCallback {
    void onAnimStart();

    void onAnimError(String errorMsg);

    void onAnimEnd();
}
