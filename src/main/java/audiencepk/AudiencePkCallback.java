package audiencepk;

/**
 * What the audience room's PK views ask of the room (AudienceComponentInteraction implements it).
 */
public interface AudiencePkCallback {
}
