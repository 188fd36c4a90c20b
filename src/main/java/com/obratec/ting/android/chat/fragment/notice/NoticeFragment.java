/*
 * Hosts the notice list page: initUi sets the "通知" title and places a new NoticeCardFragmentV2
 * into the frame through the child fragment manager. On resume it tells ChatSnackManager that chat
 * was entered, and on pause that it was left.
 */
package com.obratec.ting.android.chat.fragment.notice;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;

import app.chat2.ChatSnackManager;
import app.resources6.ViewIds;

public class NoticeFragment extends BaseFragment2 {
    private FrameLayout contentFrame;

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("通知");
        contentFrame = (FrameLayout) findViewById(ViewIds.chat_fl_frag);
        addCardFragment();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_notices;
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.chat_title_bar;
    }

    private void addCardFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        NoticeCardFragmentV2 fragment = NoticeCardFragmentV2.newInstance();
        // replace swaps out any fragment already in the frame; the commit goes through even after
        // state was saved, so it can be lost on restore.
        transaction.replace(ViewIds.chat_fl_frag, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        ChatSnackManager.instance.enterChat();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatSnackManager.instance.leaveChat();
    }

    @Override
    protected String getPageLogicName() {
        return "NoticeFragment";
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * Empty because the child fragment loads its own data.
     */
    @Override
    protected void loadData() {
    }
}
