package app.live.room2

/**
 * Lets the loading component forward retry clicks and toggle the host's loading indicator.
 */
interface RoomRetryCallback {
        fun onRetryClick()
        fun setLoadingVisible(loadingVisible: Boolean)
    }
