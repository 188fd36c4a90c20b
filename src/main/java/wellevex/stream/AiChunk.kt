/*
 * Holds one streamed piece of text, or null data.
 */
package wellevex.stream

data class AiChunk<T : CharSequence>(
  val data: T? = null
)
