/*
 * Three media item kinds, ADD plus photo and video, with no data attached.
 */
package app.livesettings

enum class MediaType2 {
    ADD,

    /**
     * 图片
     */
    PHOTO,

    /**
     * 视频
     */
    VIDEO,
}
