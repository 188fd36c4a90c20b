package com.obratec.ting.android.live.biz.mode.data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.model.imchat.UnreadModel;

import app.chat.unread.UnreadMessageManager;

/**
 * 直播间私信未读数，房间的“更多”红点等观察它。
 */
public class PrivateChatViewModel extends ViewModel {

    private final MutableLiveData<Long> privateChatModel = new MutableLiveData<>(0L);

    public MutableLiveData<Long> getPrivateChatModel() {
        return privateChatModel;
    }

    /**
     * 重新读取私信未读数并通知观察者
     */
    public void queryPrivateChatNoReadMsgNum() {
        UnreadModel model = UnreadMessageManager.getInstance(BaseApplication.getMyApplicationContext()).getUnreadModel();
        long count = model != null ? Math.max(model.totalUnreadCount(), 0) : 0L;
        privateChatModel.postValue(count);
    }
}
