package com.cloud.lts.lifecycle

/**
 * The app lifecycle events that LifeCycleCallback tracks.
 */
enum class LifeCycleType {
    APP_LAUNCH,
    BECOME_ACTIVE,
    ENTER_BACKGROUND
}
