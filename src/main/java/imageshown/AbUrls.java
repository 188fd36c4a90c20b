package imageshown;

/**
 * The A/B-test urls the image viewer may use. It has no required members: an implementation
 * overrides only the urls it changes.
 */
public interface AbUrls {
}
