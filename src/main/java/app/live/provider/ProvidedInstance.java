package app.live.provider;

/**
 * The object an InstanceProvider hands out; callers use no members of it.
 */
public interface ProvidedInstance {
}
