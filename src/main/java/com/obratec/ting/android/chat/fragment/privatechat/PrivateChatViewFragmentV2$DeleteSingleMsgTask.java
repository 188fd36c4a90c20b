/*
 * Deletes one subscription chat message off the main thread, then picks a cleanup step based on
 * what remains. If the session still has a message, its last-message record is updated in the
 * database. Otherwise the session or the whole conversation is removed through the fragment's
 * message service. The row at position is refreshed directly in the first case, or by the service
 * callback once the removal succeeds.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.ChatSubsDbUtils;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import app.stats2.ToastUtil;

import app.imdb.ImMessageDao;

class PrivateChatViewFragmentV2$DeleteSingleMsgTask extends BaseChatDbAsyncTask<Integer> {
    final PrivateChatViewFragmentV2 fragment;
    final SingleTalkModel model;
    final long sessionId;
    final int position;

    PrivateChatViewFragmentV2$DeleteSingleMsgTask(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, long sessionId, int position) {
        this.fragment = fragment;
        this.model = model;
        this.sessionId = sessionId;
        this.position = position;
    }

    // Result: 0 = session last message updated, 1 = session empty but a latest message exists, 2 = nothing left
    @Override
    protected Integer doInBackground() {
        ChatSubsDbUtils.deleteSingleSubsMsg(fragment.getContext(), model.mMsgId);
        SingleChatMessage lastMsg = ChatSubsDbUtils.getLastMsgInOneSubsSession(fragment.getContext(), sessionId);
        // This lookup runs even when lastMsg is found, and its result only decides between codes 1
        // and 2.
        IMMessage latest = ImMessageDao.queryLatestMessage(fragment.getContext(), 5L, 1);
        // A remaining message in this session takes priority over the latest-message check, so
        // code 0 wins whenever lastMsg exists.
        if (lastMsg != null) {
            ChatSubsDbUtils.updateSubsSessionLastMsg(fragment.getContext(), lastMsg, sessionId);
            return 0;
        }
        if (latest != null) {
            return 1;
        }
        return 2;
    }

    @Override
    protected void onPostExecute(Integer which) {
        // Runs on the main thread after doInBackground. For codes 1 and 2 the row refresh waits
        // for the service callback.
        if (which == 1) {
            PrivateChatViewFragmentV2.getMessageService(fragment).deleteSubsSession(sessionId, new PrivateChatViewFragmentV2$DeleteSuccessCallback(this));
            return;
        }
        if (which == 2) {
            PrivateChatViewFragmentV2.getMessageService(fragment).deleteConversation(5L, 1, new PrivateChatViewFragmentV2$DeleteRetryCallback(this));
            return;
        }
        // On this path the toast is shown every time, not only in debug mode.
        if (which == 0) {
            fragment.updateMessage(model, position);
            ToastUtil.showToast("删除成功！");
        }
    }
}
