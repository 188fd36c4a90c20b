/*
 * An empty interface that declares no methods or constants.
 */
package com.evvemex.liveness;

public interface Marker {
}
