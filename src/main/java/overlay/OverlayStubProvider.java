package overlay;

/**
 * Hands out the room's overlay view stubs (AudienceComponentInteraction implements it).
 */
public interface OverlayStubProvider {
}
