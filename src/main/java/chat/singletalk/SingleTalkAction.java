/*
 * Contract for acting on one chat message at a list position. The nested callback reports either
 * success, with that same message and position, or an error.
 */
package chat.singletalk;

import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;

public interface SingleTalkAction {
    public void onSingleTalk(SingleTalkModel talkModel, int position);

    public interface SingleTalkCallback {
        public void onTalkSuccess(SingleTalkModel talkModel, int position);

        public void onTalkError();
    }
}
