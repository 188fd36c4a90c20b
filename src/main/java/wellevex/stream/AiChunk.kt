package wellevex.stream

/**
 * Data defaults to null, so a chunk parsed without it still builds.
 */
data class AiChunk<T : BaseStore>(
  val data: T? = null
)
