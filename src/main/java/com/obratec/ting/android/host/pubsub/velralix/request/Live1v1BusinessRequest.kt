/*
 * Wraps three one-on-one invite endpoints (invite entry, invite status and invite creation) on top
 * of the GET and POST helpers inherited from CommonRequestM. Each call passes the helper a URL
 * from ServerUrlConfig, its parameters, the caller's callback and a parser lambda. The lambda
 * turns the raw response text into a typed result, or into null when ret is not 0, data is missing
 * or parsing throws. getInviteStatus is the only method that checks its input first; it reports
 * bad ids through callBack.onError and sends no request for them.
 */
package com.obratec.ting.android.host.pubsub.velralix.request

import android.text.TextUtils
import callback.ResultCallback
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.xmutil.Logger
import org.json.JSONObject

class Live1v1BusinessRequest : CommonRequestM() {

	companion object {
		private const val TAG = "Live1v1BusinessRequest"
		/**
		 * This limit is checked against the merged, de-duplicated id set, so inviteId=1 plus 50
		 * other distinct list ids gives 51 and is rejected.
		 */
		private const val MAX_BATCH_SIZE = 50

		const val SOURCE_BUTTON = "button"
		const val SOURCE_TIP = "tip"
	}

	/**
	 * 获取1v1邀请入口
	 * ret=0时将data解析为ImInviteEntryResult，否则返回null
	 *
	 * @param callBack 回调，成功返回ImInviteEntryResult，解析失败为null
	 */
	fun getInviteEntry(callBack: ResultCallback<ImInviteEntryResult>?) {
		baseGetRequest(
			ServerUrlConfig.getInstanse().imInviteEntryUrl,
			null,
			callBack
		) { content ->
			return@baseGetRequest try {
				if (TextUtils.isEmpty(content)) {
					return@baseGetRequest null
				}
				val root = JSONObject(content)
				// A missing ret defaults to -1, so a response without it is treated as a failure.
				val ret: Int = root.optInt("ret", -1)
				if (ret != 0) {
					return@baseGetRequest null
				}
				if (!root.has("data")) {
					return@baseGetRequest null
				}
				// optString returns the JSON text when data is an object, which lets Gson parse it
				// either way.
				val dataText = root.optString("data")
				if (TextUtils.isEmpty(dataText)) {
					return@baseGetRequest null
				}
				sGson.fromJson(dataText, ImInviteEntryResult::class.java)
			} catch (e: Exception) {
				// Malformed JSON and Gson errors are swallowed here, so the callback sees null
				// instead of an exception.
				Logger.d(TAG, "getInviteEntry parse error: ${e.message}")
				null
			}
		}
	}

	/**
	 * 批量查询邀请状态
	 *
	 * 支持两种入参：
	 * 1. 单个 inviteId
	 * 2. 批量 inviteIds（上限50）
	 *
	 * 有有效 inviteIds 时按 inviteIds 查询（合并 inviteId）
	 *
	 * @param inviteId 单个邀请ID，默认0（不使用）
	 * @param inviteIds 批量查询的邀请ID列表，null表示不使用
	 * @param callBack 回调，成功返回ImInviteStatusResult，解析失败为null
	 */
	fun getInviteStatus(
		inviteId: Long = 0,
		inviteIds: List<Long>? = null,
		callBack: ResultCallback<ImInviteStatusResult>?
	) {
		// 过滤无效的 inviteIds（去重、过滤<=0）
		val validInviteIds = (inviteIds ?: emptyList())
			.filter { it > 0 }
			.distinct()

		// 校验：inviteId 和 inviteIds 不能同时为空
		val finalIds = mutableSetOf<Long>()
		// finalIds is a set, so inviteId=5 with inviteIds=[5, 0, 7, 7] gives validInviteIds [5, 7]
		// and finalIds {5, 7}, size 2.
		if (inviteId > 0) finalIds.add(inviteId)
		finalIds.addAll(validInviteIds)

		if (finalIds.isEmpty()) {
			Logger.d(TAG, "getInviteStatus no valid ids, inviteId=$inviteId inviteIds=$inviteIds")
			// If getContext() returns null, the error message passed on is null as well.
			callBack?.onError(-1, getContext()?.getString(R.string.host_1v1_invite_status_empty_ids))
			return
		}

		// 校验：数量上限
		if (finalIds.size > MAX_BATCH_SIZE) {
			Logger.d(TAG, "getInviteStatus too many ids, size=${finalIds.size}")
			callBack?.onError(-1, getContext()?.getString(R.string.host_1v1_invite_status_too_many_ids, MAX_BATCH_SIZE))
			return
		}

		val params = mutableMapOf<String, String>()
		// When the list has any valid id, the joined string also holds inviteId, and inviteId
		// comes first because mutableSetOf keeps insertion order; the example above sends
		// inviteIds=5,7, and inviteId=5 with no list sends inviteId=5.
		if (validInviteIds.isNotEmpty()) {
			params["inviteIds"] = finalIds.joinToString(",")
		} else {
			params["inviteId"] = inviteId.toString()
		}

		baseGetRequest(
			ServerUrlConfig.getInstanse().imInviteStatusUrl,
			params,
			callBack
		) { response ->
			return@baseGetRequest parseInviteStatus(response)
		}
	}

	/**
	 * 创建邀请
	 *
	 * @param userId 被邀请用户ID
	 * @param source 触发来源：SOURCE_BUTTON 或 SOURCE_TIP，默认为button
	 * @param callBack 回调，成功返回ImInviteResult，解析失败为null
	 */
	@JvmOverloads
	fun createInvite(
		userId: Long,
		source: String = SOURCE_BUTTON,
		callBack: ResultCallback<ImInviteResult>?
	) {
		// The id is put in the map as a Long and the source is put as given, with no check that it
		// is one of the SOURCE_ constants.
		val params = mapOf<String, Any>(
			"userId" to userId,
			"source" to source
		)
		basePostRequestParmasToJsonNew(
			ServerUrlConfig.getInstanse().imInviteUrl,
			params,
			callBack
		) { response ->
			return@basePostRequestParmasToJsonNew parseCreateInvite(response)
		}
	}

	// ======================== 解析方法 ========================

	/**
	 * 解析创建邀请响应
	 * ret=0: 用Gson解析data
	 * ret!=0: 记录日志并返回null
	 */
	private fun parseCreateInvite(content: String?): ImInviteResult? {
		return try {
			if (TextUtils.isEmpty(content)) return null
			val root = JSONObject(content)
			val ret = root.optInt("ret", -1)
			if (ret == 0) {
				// ret=0，用Gson解析data
				val dataObj = root.optJSONObject("data")
				// data may come as an object or as a string; a missing data gives an empty string
				// and returns null below.
				val dataStr = dataObj?.toString() ?: root.optString("data")
				if (TextUtils.isEmpty(dataStr)) {
					Logger.d(TAG, "createInvite data is empty")
					return null
				}
				sGson.fromJson(dataStr, ImInviteResult::class.java)
			} else {
				Logger.d(TAG, "createInvite failed ret=$ret msg=${root.optString("msg")}")
				null
			}
		} catch (e: Exception) {
			Logger.d(TAG, "createInvite parse error: ${e.message}")
			null
		}
	}

	/**
	 * 解析邀请状态响应
	 * ret=0: 用Gson解析data
	 * ret!=0: 记录日志并返回null
	 */
	private fun parseInviteStatus(content: String?): ImInviteStatusResult? {
		return try {
			if (TextUtils.isEmpty(content)) return null
			val root = JSONObject(content)
			val ret = root.optInt("ret", -1)
			if (ret == 0) {
				val dataObj = root.optJSONObject("data")
				val dataStr = dataObj?.toString() ?: root.optString("data")
				if (TextUtils.isEmpty(dataStr)) {
					Logger.d(TAG, "getInviteStatus data is empty")
					return null
				}
				// The whole raw response is logged at debug level for every successful status
				// call.
				Logger.d(TAG, "getInviteStatus response=$content")
				// 兼容两种返回格式：
				// 1. 包含 statuses 或 data 字段：按 ImInviteStatusResult 解析
				// 2. 否则：data 是单个 ImInviteStatus 对象
				val dataJson = JSONObject(dataStr)
				// For example, data {"statuses":[...]} is parsed as the list result, while data
				// {"inviteId":3,...} has neither key and is wrapped as one status.
				val inviteStatusResponse = if (dataJson.has("statuses") || dataJson.has("data")) {
					sGson.fromJson(dataStr, ImInviteStatusResult::class.java)
				} else {
					// 单个ImInviteStatus对象，包装为ImInviteStatusResult
					val singleStatus = sGson.fromJson(dataStr, ImInviteStatus::class.java)
					ImInviteStatusResult(singleStatus)
				}
				inviteStatusResponse
			} else {
				Logger.d(TAG, "getInviteStatus failed ret=$ret msg=${root.optString("msg")}")
				null
			}
		} catch (e: Exception) {
			Logger.d(TAG, "getInviteStatus parse error: ${e.message}")
			null
		}
	}
}
