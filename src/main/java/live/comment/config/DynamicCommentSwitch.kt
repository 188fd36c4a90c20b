/*
 * Decides whether the dynamic comment like entrance shows: a key present in the Bundle wins,
 * otherwise the live config center value is used, and both fall back to true.
 */
package live.comment.config

import android.os.Bundle
import app.abtest.ConfigCenterImpl

/**
 * 动态评论点赞入口开关，优先读取传入参数中的值，否则读取配置中心。
 */
object DynamicCommentSwitch {

    @JvmStatic
    fun isDynamicCommentLikeEnabled(arguments: Bundle?): Boolean {
        if (arguments != null && arguments.containsKey("key_show_dynamic_comment_like")) {
            return arguments.getBoolean("key_show_dynamic_comment_like", true)
        }
        return ConfigCenterImpl.getInstance().getBoolOrDefault(
            "live",
            "dynamic_comment_like_entrance",
            true
        )
    }
}
