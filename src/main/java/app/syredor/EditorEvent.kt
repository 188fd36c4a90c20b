package app.syredor

/**
 * One-off events of the editor. They go to the view on the effect channel, beside EditorState.
 */
sealed class EditorEvent : EditorState() {

    /**
     * The announcement was posted; toastMessage is the server's toast text, null when it sent none.
     */
    data class PostAnnouncementSuccess(val toastMessage: String?) : EditorEvent()
}
