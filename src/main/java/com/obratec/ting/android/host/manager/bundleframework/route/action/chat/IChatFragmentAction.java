/*
 * Lets the host create chat-module pages through an interface rather than through their classes:
 * by numeric fid, as a private-message talk view, or as pages made for the live room.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.chat;

import android.os.Bundle;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;

import bundle.FragmentCreateException;
import action.FragmentAction;

public interface IChatFragmentAction extends FragmentAction {

    /**
     * FragmentCreateException is a checked exception, so every caller must catch or declare it.
     */
    BaseFragment newFragmentByFid(int fid) throws FragmentCreateException;

    /**
     * 私信页面
     */
    BaseFragment newTalkViewFragment(long id, String name, int chatFrom, long likeId);

    BaseFragment newTalkViewFragment(long id, String name, String source);

    BaseFragment2 getPrivateChatViewFragmentV2();

    BaseFragment2 newPrivateChatForLive(Bundle bundle);

    BaseFragment2 newTalkSettingFragmentForLive(long id);

}
