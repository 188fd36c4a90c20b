package app.errormsg;

/**
 * error message
 */
public abstract class BaseErrorMessages implements ErrorMessages {
}
