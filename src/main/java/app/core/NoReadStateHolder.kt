package app.core

import com.obratec.ting.android.host.model.user.NoReadModel

/**
 * Keeps the last unread-counts model that MainActivity received, so that it can be applied again
 * (SkinManager does so after a skin change) and asked whether anything is still unread.
 */
object NoReadStateHolder {
    private var noReadModel: NoReadModel? = null

    @JvmStatic
    fun getNoReadModel(): NoReadModel? = noReadModel

    @JvmStatic
    fun updateNoReadModel(model: NoReadModel?) {
        if (model != null) {
            noReadModel = model
        }
    }

    /**
     * True while the held model still counts an unread feed item, track or letter.
     */
    @JvmStatic
    fun isNoReadPending(): Boolean {
        val model = noReadModel ?: return false
        return model.unreadFollowFeedCount > 0 || model.unreadTrackFeedCount > 0 ||
                model.unreadSubscribeCount > 0 || model.unReadMessageCount > 0 || model.unreadLeterCount > 0
    }
}
