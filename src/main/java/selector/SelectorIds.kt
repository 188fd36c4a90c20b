package selector

import app.resources2.DrawableIds

/**
 * The numbered selector drawables of the media picker, for selection numbers 1 to 9 in order
 * (BaseMediaViewHolder picks index number - 1).
 */
fun selectorIds(): List<Int> = listOf(
    DrawableIds.livecomm_ic_media_item_selected_1,
    DrawableIds.livecomm_ic_media_item_selected_2,
    DrawableIds.livecomm_ic_media_item_selected_3,
    DrawableIds.livecomm_ic_media_item_selected_4,
    DrawableIds.livecomm_ic_media_item_selected_5,
    DrawableIds.livecomm_ic_media_item_selected_6,
    DrawableIds.livecomm_ic_media_item_selected_7,
    DrawableIds.livecomm_ic_media_item_selected_8,
    DrawableIds.livecomm_ic_media_item_selected_9
)
