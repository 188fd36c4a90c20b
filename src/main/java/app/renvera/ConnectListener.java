package app.renvera;

/**
 * Joins the business layer once the socket is up (the login/join request of the caller).
 */
public interface ConnectListener {
    void connect(JoinCallback callBack);
}
