package imageshown;

/**
 * The host app's hooks into the image viewer beyond loading, animation and screen metrics. It has
 * no required members: an implementation overrides only what it changes.
 */
public interface AppHub {
}
