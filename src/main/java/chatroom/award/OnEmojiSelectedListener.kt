/*
 * Callback that receives a selected emoji item.
 */
package chatroom.award

import com.obratec.ting.android.live.common.input.emoji.IEmojiItem

interface OnEmojiSelectedListener {
    fun onEmojiSelected(emojiItem: IEmojiItem)
}
