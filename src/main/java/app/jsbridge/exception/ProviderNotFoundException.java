package app.jsbridge.exception;

import exception.JsSdkException;

/**
 * No provider is registered under the called service name.
 */
public class ProviderNotFoundException extends JsSdkException {

    public ProviderNotFoundException(String provider) {
        super("provider not found: " + provider);
    }
}
