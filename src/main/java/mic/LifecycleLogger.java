package mic;

/**
 * The room's lifecycle hooks the audience mic side listens to (AudienceComponentInteraction
 * implements it).
 */
public interface LifecycleLogger {
}
