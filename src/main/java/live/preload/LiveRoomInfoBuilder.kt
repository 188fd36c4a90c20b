/*
 * Collects live-room fields through chainable setters and turns them into a LiveRoomInfo. Each
 * setter stores its value and returns the same builder, so calls can be chained before build.
 * build copies nothing: the returned object reads the builder's fields on every getter call. So
 * setting a field after build changes what earlier results report.
 */
package live.preload

class LiveRoomInfoBuilder {
    /**
     * Defaults when a setter is never called: ids and type 0, empty strings, horizontal true.
     */
    private var roomId: Long? = 0
    private var liveId: Long? = 0
    private var type: Int? = 0
    private var playUrl: String? = ""
    private var horizontal: Boolean? = true
    private var coverUrl: String? = ""
    private var title: String? = ""
    private var anchorName: String? = ""

    fun build(): LiveRoomInfo {
        return object : LiveRoomInfo {
            override fun getAnchorName(): String? =
                this@LiveRoomInfoBuilder.anchorName
            /**
             * Only the cover URL falls back to an empty string; title, anchor name and play URL
             * are returned as stored.
             */
            override fun getCoverUrl(): String? =
                this@LiveRoomInfoBuilder.coverUrl ?: ""
            override fun getLiveId(): Long =
                this@LiveRoomInfoBuilder.liveId ?: 0L
            override fun getPlayUrl(): String? =
                this@LiveRoomInfoBuilder.playUrl
            /**
             * Reports the same roomId value as getRoomId.
             */
            override fun getRelativeRoomId(): Long =
                this@LiveRoomInfoBuilder.roomId ?: 0L
            override fun getRoomId(): Long =
                this@LiveRoomInfoBuilder.roomId ?: 0L
            override fun getTitle(): String? =
                this@LiveRoomInfoBuilder.title
            override fun getType(): Int =
                this@LiveRoomInfoBuilder.type ?: 0
            override fun isHorizontal(): Boolean =
                this@LiveRoomInfoBuilder.horizontal ?: true
        }
    }

    fun setAnchorName(name : String):LiveRoomInfoBuilder{
        this.anchorName = name
        return this
    }

    fun setType(type:Int):LiveRoomInfoBuilder{
        this.type = type
        return this
    }

    fun setCoverUrl(coverUrl:String):LiveRoomInfoBuilder{
        this.coverUrl = coverUrl
        return this
    }

    fun setHorizontal(horizontal:Boolean):LiveRoomInfoBuilder{
        this.horizontal = horizontal
        return this
    }

    fun setLiveId(liveId:Long):LiveRoomInfoBuilder{
        this.liveId = liveId
        return this
    }

    fun setPlayUrl(playUrl:String):LiveRoomInfoBuilder{
        this.playUrl = playUrl
        return this
    }

    fun setRoomId(roomId:Long):LiveRoomInfoBuilder{
        this.roomId = roomId
        return this
    }

    fun setTitle(title:String):LiveRoomInfoBuilder{
        this.title = title
        return this
    }
}
