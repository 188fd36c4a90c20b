/*
 * Empty final class; declares no fields, methods or constructors.
 */
package live.host.create;

public final class DrabeVanConfig {
}
