package com.obratec.ting.android.chat.manager;

import android.os.Bundle;

import com.obratec.ting.android.chat.fragment.notice.NoticeFragment;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.chat.fragment.privatechat.live.TalkSettingFragmentForLive;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFragmentAction;

import bundle.FragmentCreateException;

/**
 * Builds the chat bundle's pages for the host. Of its pages the notices (fid 2014), the private chat
 * and the chat settings shown in a live room are in the build yet; until the others are (private
 * session list, subscriptions), their fids throw and their getters give null (the callers check it
 * or catch the failure).
 */
public class ChatFragmentActionImpl implements IChatFragmentAction {

    @Override
    public BaseFragment newFragmentByFid(int fid) throws FragmentCreateException {
        if (fid == 2014) {
            return new NoticeFragment();
        }
        throw new FragmentCreateException("fid", String.valueOf(fid));
    }

    @Override
    public BaseFragment newTalkViewFragment(long id, String name, int chatFrom, long likeId) {
        return null;
    }

    /** The private chat with this user, under the arguments the session list gives it. */
    @Override
    public BaseFragment newTalkViewFragment(long id, String name, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong("toUid", id);
        bundle.putString("title", name);
        return PrivateChatViewFragmentV2.newInstance(bundle);
    }

    /**
     * The live room's chat page; callers set its arguments and hand it to
     * setPrivateChatForLiveListener.
     */
    @Override
    public BaseFragment2 getPrivateChatViewFragmentV2() {
        return null;
    }

    @Override
    public BaseFragment2 newPrivateChatForLive(Bundle bundle) {
        return null;
    }

    @Override
    public BaseFragment2 newTalkSettingFragmentForLive(long id) {
        return TalkSettingFragmentForLive.newInstanceForUid(id);
    }
}
