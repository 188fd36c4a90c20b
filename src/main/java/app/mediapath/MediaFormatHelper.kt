package app.mediapath

import android.net.Uri
import app.stats2.UriFileUtil
import com.obratec.ting.android.framework.BaseApplication

/**
 * Audio file helpers of the audio pickers (AudioSelectUtil, LiveLocalBgMusicFragment): the file
 * path behind a picked Uri, and the audio format read from the first bytes of its content (the
 * name of a picked file is not trusted).
 */
object MediaFormatHelper {

    private val SUPPORTED_EXTENSIONS = arrayOf("mp3", "m4a", "aac")

    @JvmStatic
    fun getPathFromUri(uri: Uri?): String? = UriFileUtil.getPathFromUri(uri)

    @JvmStatic
    fun getSupportedExtensions(): Array<String> = SUPPORTED_EXTENSIONS.copyOf()

    /** The supported extensions with their dot, e.g. ".mp3", for matching file names. */
    @JvmStatic
    fun getDottedExtensions(): Array<String> = SUPPORTED_EXTENSIONS.map { ".$it" }.toTypedArray()

    /**
     * "MP3", "M4A", "AAC" or "WAV" by the content's header; null when the content cannot be read or
     * is none of these.
     */
    @JvmStatic
    fun detectAudioFormat(uri: Uri?): String? {
        if (uri == null) return null
        val header = ByteArray(12)
        val read = try {
            BaseApplication.getMyApplicationContext().contentResolver.openInputStream(uri)?.use { input ->
                var total = 0
                while (total < header.size) {
                    val n = input.read(header, total, header.size - total)
                    if (n < 0) break
                    total += n
                }
                total
            } ?: 0
        } catch (e: Exception) {
            0
        }
        if (read < 4) return null
        val b0 = header[0].toInt() and 0xFF
        val b1 = header[1].toInt() and 0xFF
        return when {
            // ID3 tag in front of an mp3 stream
            b0 == 0x49 && b1 == 0x44 && (header[2].toInt() and 0xFF) == 0x33 -> "MP3"
            read >= 8 && String(header, 4, 4, Charsets.US_ASCII) == "ftyp" -> "M4A"
            read >= 12 && String(header, 0, 4, Charsets.US_ASCII) == "RIFF"
                    && String(header, 8, 4, Charsets.US_ASCII) == "WAVE" -> "WAV"
            // frame sync: ADTS (AAC) has layer bits 00, an MPEG audio frame (mp3) does not
            b0 == 0xFF && (b1 and 0xF0) == 0xF0 && (b1 and 0x06) == 0 -> "AAC"
            b0 == 0xFF && (b1 and 0xE0) == 0xE0 -> "MP3"
            else -> null
        }
    }

    /** Whether the content's format (by its header) is one of [extensions], compared without case. */
    @JvmStatic
    fun matchesAudioType(uri: Uri?, extensions: Array<String>): Boolean {
        val format = detectAudioFormat(uri) ?: return false
        return extensions.any { it.trimStart('.').equals(format, ignoreCase = true) }
    }
}
