package album

/**
 * One photo or video of a room album as the chat list shows it: mediaType 2 is a video, whose
 * list picture is thumbUrl; a photo shows url itself.
 */
interface AlbumItem {
    val id: Long
    val mediaType: Int
    val thumbUrl: String
    val uid: Long
    val url: String
}
