/*
 * Two media kinds, photo and video, tied to integer flags 1 and 2.
 */
package app.live.model

enum class MediaType2(val flag: Int) {
    PHOTO(1),
    VIDEO(2)
}
