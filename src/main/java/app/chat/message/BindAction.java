package app.chat.message;

/**
 * Told by MainActivity when an account bind screen returns RESULT_OK.
 */
public interface BindAction {
    void onBound();
}
