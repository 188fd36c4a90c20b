/*
 * Implements that action by asking the single-chat manager to delete the message, identified by
 * its message id, unique id and sender uid. It then relays the asynchronous outcome to the
 * callback given at construction.
 */
package chat.singletalk;

import android.content.Context;

import androidx.annotation.Nullable;

import app.chat.bridge.SingleChatManager;

import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;

import callback.ResultCallback;

public class SingleTalkSender implements SingleTalkAction {
    private SingleTalkCallback callback;
    private Context context;

    public SingleTalkSender(Context context, SingleTalkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSingleTalk(final SingleTalkModel talkModel, final int position) {
        // The position is not sent to the manager; it is only carried back in onTalkSuccess so the
        // caller can find the row. Errors drop the code and message.
        SingleChatManager.getInstance(context).deleteMessage(talkModel.mMsgId, talkModel.mUniqueId, talkModel.mSenderUid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(@Nullable Void result) {
                SingleTalkSender.this.callback.onTalkSuccess(talkModel, position);
            }

            @Override
            public void onError(int code, String message) {
                SingleTalkSender.this.callback.onTalkError();
            }
        });
    }


}
