package app.cylenia;

/**
 * Handed in with a material to apply; callers override nothing, so it only marks the request.
 */
public interface MaterialInfoListener {
}
