/*
 * Contract for an object whose provide call returns a ProvidedInstance.
 */
package app.live.provider;

public interface InstanceProvider {
    ProvidedInstance provide();
}
