package jsexception;

/**
 * The prompt message of a JS call could not be read as a call command.
 */
public class JsCmdParseException extends Exception {

    public JsCmdParseException(Throwable cause) {
        super(cause);
    }
}
