package model;

/**
 * Why a connect attempt to one server address failed; kept on the address for the failure report.
 */
public class AddressError extends Exception {
    public AddressError(String message) {
        super(message);
    }
}
