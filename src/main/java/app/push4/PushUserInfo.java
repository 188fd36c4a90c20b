package app.push4;

/**
 * The logged-in user the push registration is bound to.
 */
public interface PushUserInfo {
    String getToken();

    long getUserId();
}
