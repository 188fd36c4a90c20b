package input;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

/**
 * What the room's input panel asks of the room host: sending typed text and hot words, the
 * keyboard going away, and the user who is typing.
 */
public interface InputPanelListener {

    void sendText(String text);

    void showWords(@Nullable String words);

    void onHotWordClicked(HotWordModel item);

    void onKeyboardHidden();

    LiveUserInfo getUserInfo();
}
