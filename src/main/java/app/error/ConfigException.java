package app.error;

/**
 * Raised by the config center when it cannot do what was asked (for example it is used before it
 * was initialized); the code is one of the keys of {@link ErrorCodes#messages}.
 */
public class ConfigException extends Exception {
    public final int code;

    public ConfigException() {
        this(0, null);
    }

    public ConfigException(int code, String message) {
        super(message);
        this.code = code;
    }
}
