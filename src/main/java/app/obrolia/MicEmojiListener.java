/*
 * Callback through which the emoji dialog reports a chosen emoji or sub-emoji.
 */
package app.obrolia;

import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;

public interface MicEmojiListener {
    void onEmojiSelected(int position, int subPosition, IEmojiItem emoji);

    void onSubEmojiSelected(IEmojiItem emoji);
}
