/*
 * Posts a request, serialized as JSON, to a configured URL and reads the response line by line,
 * turning each non-blank line into an AiChunk. Each line may carry a "data:" prefix, which is
 * removed before parsing. Chunks go to a ChunkUpdater, and a null chunk marks the end of the
 * stream or a failure. requestChunksFlow wraps this in a callbackFlow that sends each chunk
 * downstream and closes the channel on null or once its scope is no longer active.
 */
package wellevex.stream

import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.support2.JsonUtils
import app.network.AppConfig2

object WelleVexService {
  private val TAG = "WelleVexRequest"

  /**
   * Forwards chunks to the callback until it is stopped.
   */
  class ChunkUpdater(
    private val callback: (ChunkUpdater, AiChunk<*>?) -> Unit,
  ) {
    /**
     * Once stop() sets this to false, emit drops every later chunk, and nothing sets it back to
     * true.
     */
    private var active: Boolean = true

    fun stop() {
      active = false
    }

    val isActive: Boolean get() = active

    fun emit(data: AiChunk<*>?) {
      if (active) {
        callback.invoke(this, data)
      }
    }
  }

  fun streamChunks(
    params: AiRequest,
    chunkUpdate: ChunkUpdater
  ) {
    val body: ResponseBody? = try {
      val mediaType = MediaType.parse("application/json")
      val requestBody = RequestBody.create(mediaType, JsonUtils.toJson(params))
      val url = ServerUrlConfig.getInstanse().shareAiContent
      val request = Request.Builder()
        .header("Content-Type", "application/json")
        .url(url)
        .post(requestBody)
        .build()
      AppConfig2.getInstance().getHttpClient(url).newCall(request).execute().body()
    } catch (e: Throwable) {
      // Sends the end-of-stream null, so the consumer finishes even when the request itself fails.
      chunkUpdate.emit(null)
      Logger.d(TAG, "welleVexTextContent error: $e")
      return
    }

    if (body == null) return
    try {
      body.use {
        val source = it.source()
        // Ends when the updater is stopped, when readUtf8Line returns null at end of input, or
        // when it throws.
        while (chunkUpdate.isActive) {
          val line = runCatching { source.readUtf8Line() }.getOrNull() ?: break
          Logger.d(TAG, "welleVexTextContent: $line")
          if (line.isBlank()) continue
          // Lines may carry a "data:" prefix; a line that fails to parse is skipped.
          val jsonStr = line.removePrefix("data:")
          val data = runCatching { JsonUtils.fromJson(jsonStr, AiChunk::class.java) }.getOrNull() ?: continue
          Logger.d(TAG, "welleVexTextContent-parsed: ${data?.data}")
          chunkUpdate.emit(data)
        }
        // Marks normal completion; if the updater was stopped, emit ignores this.
        chunkUpdate.emit(null)
      }
    } catch (e: Throwable) {
      chunkUpdate.emit(null)
      Logger.d(TAG, "welleVexTextContent error: $e")
    }
  }

  suspend fun requestChunksFlow(req: AiRequest): Flow<AiChunk<*>?> = callbackFlow {
    val chunkUpdater = ChunkUpdater { chunkUpdater, data ->
      val is_active = isActive
      // Checks the producer scope, so a cancelled collector stops the updater and no further
      // chunks are read.
      if (is_active.not()) {
        Logger.d(TAG, "flow is cancel, close flow channel")
        chunkUpdater.stop()
        this@callbackFlow.close()
      } else {
        trySend(data)
        // Null is sent before the channel closes, so collectors receive the end marker; for
        // example, one data line followed by end of input yields one chunk, then null.
        if (data==null) {
          Logger.d(TAG, "recv null, close flow channel")
          this@callbackFlow.close()
        }
      }
    }
    // Reads the whole response before returning, so awaitClose is reached only after the stream
    // has been read to its end.
    streamChunks(req,chunkUpdater)
    awaitClose {
      Logger.d(TAG, "flow awaitClose")
    }
  }

  /**
   * Each request type gets its own fixed bizId.
   */
  fun albumRequest(albumId: Long): AiRequest = AlbumReq(10000L, albumId)
  fun trackRequest(trackId: Long): AiRequest = TrackReq(10001L, trackId)
}
