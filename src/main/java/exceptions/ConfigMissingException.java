package exceptions;

/**
 * Thrown in strict mode when an item is asked for before any configuration group was loaded.
 */
public class ConfigMissingException extends RuntimeException {

    public final String group;
    public final String name;

    public ConfigMissingException(String group, String name) {
        super("config not loaded, group:" + group + " name:" + name);
        this.group = group;
        this.name = name;
    }
}
