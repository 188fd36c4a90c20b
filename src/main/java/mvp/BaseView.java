package mvp;

/**
 * The view side of a presenter: what a presenter is attached to while its screen shows.
 */
public interface BaseView {
}
