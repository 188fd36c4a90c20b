/*
 * Marker for request bodies; being sealed, implementations share this package and module.
 */
package wellevex.stream

import java.io.Serializable

sealed interface AiRequest : Serializable
