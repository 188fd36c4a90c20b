/*
 * Keeps one edit draft per user, made of text plus a list of media items, as a single JSON string
 * in the default MMKV store. saveDraft serializes each DraftPhoto into that JSON. loadDraft reads
 * it back, rebuilding missing fields with defaults, and on an MMKV miss first migrates the value
 * from the older TingDataHelper store. toDraftPhoto and toAlbumModel convert between the
 * JalvaTraModel used by the editor and DraftPhoto, mapping upload status in both directions.
 * clearDraft deletes the MMKV key and the old key in the LEGACY_PREF shared preferences.
 */
package app.dynamic.time

import android.content.Context
import app.livesettings.MediaType2
import app.storage2.MmkvUtil
import app.util3.TingDataHelper
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object DraftStore {
    private const val LEGACY_PREF = "live_dynamic_edit_draft"

    /**
     * Stored in JSON by name, so renaming a constant makes existing drafts fall back to SUCCEED
     * when loaded.
     */
    enum class PhotoStatus {
        SUCCEED,
        UPLOADING,
        FAILED_RETRY,
        FAILED_REPLACE,
    }

    /**
     * Flat snapshot of one media item; itemType holds a MediaType2 name as a plain string, and
     * width/height are 0 when a stored draft lacks them.
     */
    data class DraftPhoto(
        val localPath: String,
        val mediaId: String?,
        val uploadUrl: String?,
        val uploadThumbUrl: String?,
        val rawMedia: Boolean?,
        val status: PhotoStatus,
        val failReason: String?,
        val itemType: String,
        val thumbPath: String?,
        val durationSec: Int?,
        val videoEditInfo: VideoEditInfo?,
        val width: Int,
        val height: Int,
    )

    data class Draft(
        val content: String,
        val photos: List<DraftPhoto>,
    )

    /**
     * Shared by read, save and clear; for example uid 42 gives "live_dynamic_edit_draft_42".
     */
    private fun draftKey(uid: Long) = "live_dynamic_edit_draft_$uid"

    private fun getStore(): MmkvUtil {
        return MmkvUtil.getDefaultStore()
    }

    /**
     * 读取草稿 JSON：优先 MMKV，未命中则从旧存储读取并写入 MMKV，再删除旧键。
     */
    private fun readDraftJson(context: Context, uid: Long): String? {
        val key = draftKey(uid)
        val store = getStore()
        // A blank or whitespace-only MMKV value counts as a miss and falls through to the old
        // store.
        val fromMmkv = store.getString(key, "")?.trim().orEmpty()
        if (fromMmkv.isNotEmpty()) return fromMmkv
        val helper = TingDataHelper.getInstance(context)
        val legacy = helper.getStringWithDefault("draft_json_$uid", null)
            ?.trim()
            ?: ""
        if (legacy.isEmpty()) return null
        // The value is copied into MMKV before the old key is deleted, so later reads hit MMKV and
        // skip this migration.
        store.putString(key, legacy)
        helper.remove2("draft_json_$uid")
        return legacy
    }

    /**
     * Returns null when the model has no media path; any status not listed below is stored as
     * SUCCEED, and failReason is kept only for CustomStatus.
     */
    fun toDraftPhoto(model: JalvaTraModel): DraftPhoto? {
        val path = model.mediaPath ?: return null
        val status = when (model.statusValue) {
            is MediaStatus.UploadSucceededStatus -> PhotoStatus.SUCCEED
            is MediaStatus.UploadingStatus -> PhotoStatus.UPLOADING
            is MediaStatus.UploadFailedStatus -> PhotoStatus.FAILED_RETRY
            is MediaStatus.CustomStatus -> PhotoStatus.FAILED_REPLACE
            else -> PhotoStatus.SUCCEED
        }
        val failReason = (model.statusValue as? MediaStatus.CustomStatus)?.description
        return DraftPhoto(
            localPath = path,
            mediaId = model.mediaId,
            uploadUrl = model.mediaUploadUrl,
            uploadThumbUrl = model.mediaUploadThumbUrl,
            rawMedia = model.rawMedia,
            status = status,
            failReason = failReason,
            itemType = model.itemType.name,
            thumbPath = model.mediaThumbPath,
            durationSec = model.mediaDuration,
            videoEditInfo = model.videoEditInfo,
            width = model.width,
            height = model.height,
        )
    }

    // 从MMKV中加载草稿
    fun loadDraft(context: Context, uid: Long): Draft? {
        // Null when neither MMKV nor the old store holds a non-blank draft.
        val json = readDraftJson(context, uid) ?: return null
        // Any JSON error, for example a photos element that is not an object, makes the whole
        // draft null rather than returning part of it.
        return runCatching {
            val obj = JSONObject(json)
            val content = obj.optString("content", "")
            val arr = obj.optJSONArray("photos") ?: JSONArray()
            val photos = buildList {
                for (i in 0 until arr.length()) {
                    val p = arr.getJSONObject(i)
                    // A missing or unknown status name becomes SUCCEED instead of failing the
                    // load.
                    val statusName = p.optString("status", PhotoStatus.SUCCEED.name)
                    val status = runCatching { PhotoStatus.valueOf(statusName) }
                        .getOrDefault(PhotoStatus.SUCCEED)
                    // optString returns "" for absent keys, so takeIf turns those into null, while
                    // rawMedia and durationSec check has/isNull to keep absent apart from false or
                    // 0.
                    add(
                        DraftPhoto(
                            localPath = p.optString("localPath"),
                            mediaId = p.optString("mediaId").takeIf { it.isNotEmpty() },
                            uploadUrl = p.optString("uploadUrl").takeIf { it.isNotEmpty() },
                            uploadThumbUrl = p.optString("uploadThumbUrl").takeIf { it.isNotEmpty() },
                            rawMedia = if (!p.has("rawMedia") || p.isNull("rawMedia")) null else p.optBoolean("rawMedia"),
                            status = status,
                            failReason = p.optString("failReason").takeIf { it.isNotEmpty() },
                            itemType = p.optString("itemType").takeIf { it.isNotEmpty() }
                                ?: MediaType2.PHOTO.name,
                            thumbPath = p.optString("thumbPath").takeIf { it.isNotEmpty() },
                            durationSec = if (!p.has("durationSec") || p.isNull("durationSec")) null else p.optInt("durationSec"),
                            videoEditInfo = p.optJSONObject("videoEditInfo")?.let { parseVideoEditInfo(it) },
                            width = p.optInt("width", 0),
                            height = p.optInt("height", 0),
                        )
                    )
                }
            }
            Draft(content = content, photos = photos)
        }.getOrNull()
    }

    /**
     * Deletes both locations; the shared-preferences removal uses apply, so it is written
     * asynchronously.
     */
    fun clearDraft(context: Context, uid: Long) {
        val key = draftKey(uid)
        getStore().remove(key)
        context.applicationContext.getSharedPreferences(LEGACY_PREF, Context.MODE_PRIVATE)
            .edit()
            .remove("draft_json_$uid")
            .apply()
    }

    // 将草稿保存到MMKV中
    fun saveDraft(context: Context, uid: Long, draft: Draft) {
        // Builds the full draft each time; the stored value for the uid is replaced, not merged.
        val obj = JSONObject().apply {
            put("content", draft.content)
            val arr = JSONArray()
            draft.photos.forEach { p ->
                arr.put(
                    JSONObject().apply {
                        put("localPath", p.localPath)
                        // org.json drops a key when put is given null, so null fields are simply
                        // omitted and loadDraft reads the absence back as null.
                        put("mediaId", p.mediaId)
                        put("uploadUrl", p.uploadUrl)
                        put("uploadThumbUrl", p.uploadThumbUrl)
                        put("rawMedia", p.rawMedia)
                        put("status", p.status.name)
                        put("failReason", p.failReason)
                        put("itemType", p.itemType)
                        put("thumbPath", p.thumbPath)
                        put("durationSec", p.durationSec)
                        put("videoEditInfo", p.videoEditInfo?.let { videoEditInfoToJson(it) })
                        put("width", p.width)
                        put("height", p.height)
                    }
                )
            }
            put("photos", arr)
        }
        getStore().putString(draftKey(uid), obj.toString())
    }

    /**
     * Returns null when the path is blank or the file no longer exists, so items whose local file
     * was deleted are dropped from a restored draft.
     */
    fun toAlbumModel(photo: DraftPhoto): JalvaTraModel? {
        // 优先以路径是否存在作为草稿可用性的核心判断
        if (photo.localPath.isBlank()) return null
        val file = File(photo.localPath)
        if (!file.exists()) return null
        val status: MediaStatus = when (photo.status) {
            PhotoStatus.SUCCEED -> MediaStatus.UploadSucceededStatus
            PhotoStatus.UPLOADING -> MediaStatus.UploadingStatus
            PhotoStatus.FAILED_RETRY -> MediaStatus.UploadFailedStatus
            // FAILED_REPLACE is rebuilt with the stored reason, or a fixed default message when
            // none was saved.
            PhotoStatus.FAILED_REPLACE -> MediaStatus.CustomStatus(photo.failReason ?: "上传失败")
        }
        // An unknown itemType string falls back to PHOTO.
        val itemType = runCatching { MediaType2.valueOf(photo.itemType) }
            .getOrDefault(MediaType2.PHOTO)
        // A null duration becomes 0, and edit info is kept only for VIDEO items.
        val model = JalvaTraModel(
            itemType = itemType,
            mediaId = photo.mediaId,
            mediaPath = photo.localPath,
            mediaThumbPath = photo.thumbPath,
            mediaDuration = photo.durationSec ?: 0,
            videoEditInfo = if (itemType == MediaType2.VIDEO) photo.videoEditInfo else null,
            status = status,
            width = photo.width,
            height = photo.height,
        )
        // 把云端地址与标记补回去
        model.mediaUploadUrl = photo.uploadUrl
        model.mediaUploadThumbUrl = photo.uploadThumbUrl
        model.rawMedia = photo.rawMedia
        return model
    }

    //<editor-fold desc="视频编辑信息序列化与反序列化">

    private fun videoEditInfoToJson(info: VideoEditInfo): JSONObject {
        // These keys must match the ones parseVideoEditInfo reads.
        return JSONObject().apply {
            put("cutEnable", info.videoCutEnable)
            put("cutStartMs", info.videoCutStartMs)
            put("cutEndMs", info.videoCutEndMs)
            put("cutThumbPath", info.videoCutThumbPath)
        }
    }


    private fun parseVideoEditInfo(obj: JSONObject): VideoEditInfo {
        // Absent fields become false or 0, and an empty thumbnail path becomes null.
        return VideoEditInfo(
            videoCutEnable = obj.optBoolean("cutEnable", false),
            videoCutStartMs = obj.optLong("cutStartMs", 0L),
            videoCutEndMs = obj.optLong("cutEndMs", 0L),
            videoCutThumbPath = obj.optString("cutThumbPath").takeIf { it.isNotEmpty() },
        )
    }
    //</editor-fold>
}
