package qb0

import publish.PublishController
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the side-info managers of the live home feed (HomeMediaInfoManager): pages register as
 * PublishCallback receivers, the raw side-info json of the playing stream comes in through
 * handleMediaSideInfoJson, and the subclass parses it and tells the receivers.
 */
abstract class RoomController<T> {

    val mMediaSideInfoReceivers = CopyOnWriteArrayList<PublishController.PublishCallback<T>>()

    abstract fun parseJson(json: String?): T?

    abstract fun receiveJson(str: String?)

    fun registerListener(listener: PublishController.PublishCallback<T>) {
        mMediaSideInfoReceivers.addIfAbsent(listener)
    }

    fun unregisterListener(listener: PublishController.PublishCallback<T>) {
        mMediaSideInfoReceivers.remove(listener)
    }

    fun handleMediaSideInfoJson(json: String?) {
        receiveJson(json)
    }
}
