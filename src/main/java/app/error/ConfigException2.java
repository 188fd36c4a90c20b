package app.error;

/**
 * Raised by the config center's typed getters when the asked group/key has no usable value; the
 * getters with a default value catch it and return the default.
 */
public class ConfigException2 extends Exception {
    public ConfigException2() {
        super();
    }
}
