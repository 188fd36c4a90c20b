/*
 * Holds the nine selected-state icon drawable ids, in order from 1 to 9, as a single top-level
 * mutable list.
 */
@file:JvmName("LiveIconFrames")

package live.animation

import androidx.annotation.DrawableRes
import app.live.res7.DrawableIds

/**
 * The list is mutable and shared, so any caller that adds, removes or reorders entries changes the
 * frame sequence for every other reader.
 */
@field:DrawableRes
val selectedIcons: MutableList<Int> = mutableListOf(
    DrawableIds.live_ic_dynamic_media_item_selected_1,
    DrawableIds.live_ic_dynamic_media_item_selected_2,
    DrawableIds.live_ic_dynamic_media_item_selected_3,
    DrawableIds.live_ic_dynamic_media_item_selected_4,
    DrawableIds.live_ic_dynamic_media_item_selected_5,
    DrawableIds.live_ic_dynamic_media_item_selected_6,
    DrawableIds.live_ic_dynamic_media_item_selected_7,
    DrawableIds.live_ic_dynamic_media_item_selected_8,
    DrawableIds.live_ic_dynamic_media_item_selected_9
)
