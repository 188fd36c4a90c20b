/*
 * Declares no members; implementers gain only the type.
 */
package com.evvemex.liveness;

public interface LivenessMarker {
}
