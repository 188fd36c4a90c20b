/*
 * Container page for subscription messages. initUi obtains a foreground chat client from
 * SingleChatManager and adds a SubsMsgCardFragmentV2 as a child into the chat_fl_container frame.
 * Separately, loadData syncs messages into the local database through a chain of callbacks: read
 * the local maximum message id, load messages, mark them read and save them on a
 * BaseChatDbAsyncTask. loadFinished turns true wherever that chain ends, whether by error, empty
 * result or finished save. Resume and pause are reported to ChatPageStateManager, and
 * onDestroyView marks read, releases the client and finishes the child fragments.
 */
package com.obratec.ting.android.chat.fragment.subscrible;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.live.R;
import app.stats2.ClickDebouncer;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import im.ImManager;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.ChatSubsDbUtils;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.page.ChatPageStateManager;
import app.ui.util.TitleBar;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

public class SubsContainerFragment extends BaseFragment2 {

    public static final String TAG = "SubsContainerFragment";

    private boolean readyFlag = false;
    private FragmentManager childFragmentManager;
    private FrameLayout container;
    /**
     * Obtained in initUi and released in onDestroyView, where it is null-checked before use.
     */
    private ChatMessageManager drameroManager;
    private SubsSessionListFragmentV4 sessionListFragment;
    private SubsMsgCardFragmentV2 msgCardFragment;
    /**
     * False while a sync is running; set true by whichever branch of loadSubsMessages ends it.
     */
    boolean loadFinished = false;

    public SubsContainerFragment() {
        super(true, null);
    }

    public static SubsContainerFragment newInstance() {
        SubsContainerFragment subsContainerFragment = new SubsContainerFragment();
        return subsContainerFragment;
    }

    @Override
    protected void initUi(Bundle bundle) {
        setTitle("主播消息");
        // The client is kept for the page's lifetime and paired with release in onDestroyView.
        drameroManager = SingleChatManager.getInstance(mContext).obtainClientWithForeground(null, true);
        container = (FrameLayout) findViewById(R.id.chat_fl_container);
        childFragmentManager = getChildFragmentManager();
        showMsgCardFragment();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // Every resume asks ImManager to reconnect if needed, then reports the resume to the
        // page-state manager.
        ImManager.getInstance().reconnectIfNeeded();
        ChatPageStateManager.INSTANCE.onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatPageStateManager.INSTANCE.onPagePause();
    }

    @Override
    public void onDestroyView() {
        if (drameroManager != null) {
            // Uses the same 5L and 1 as loadMessages and runs before release is called on the
            // client.
            drameroManager.markRead(5L, 1, null);
            drameroManager.release(mContext);
        }
        if (sessionListFragment != null) {
            // Child fragments are finished before super.onDestroyView tears down this view.
            sessionListFragment.finish();
        }
        if (msgCardFragment != null) {
            msgCardFragment.finish();
        }
        super.onDestroyView();
    }

    private void showMsgCardFragment() {
        msgCardFragment = SubsMsgCardFragmentV2.newInstance();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.chat_fl_container, msgCardFragment);
        // commitAllowingStateLoss does not throw if state was already saved; the add may instead
        // be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.addAction(TitleBar.TitleAction.createIcon(getContext(), "tagSetting", 0, R.drawable.host_ic_standard_title_setting, R.color.host_color_111111_ffffff),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The debouncer rejects rapid repeat taps, so one tap pushes at most one
                        // settings page.
                        if (!ClickDebouncer.getInstance().onClick(v))
                            return;
                        SubsSettingFragment fragment = new SubsSettingFragment();
                        startFragment(fragment);
                    }
                });
        titleBar.relayout();
        // The lookup tag must match the "tagSetting" tag passed to createIcon above.
        titleBar.findItemView("tagSetting").setContentDescription("1. 接收管理");
    }

    @Override
    protected void loadData() {
        loadSubsMessages();
    }

    /**
     * 拉取本地最大消息 id 之后的订阅消息，标记为已读后存入本地
     */
    private void loadSubsMessages() {
        // Reset before the async chain starts, so the flag reads false until one branch sets it
        // back.
        loadFinished = false;
        SingleChatManager.getInstance(mContext).getLocalSubscribleMaxMsgId(new DataCallback<Long>() {

            @Override
            public void onSuccess(Long maxMsgId) {
                onMaxMsgIdLoaded(maxMsgId);
            }

            @Override
            public void onError(int code, String message) {
                Logger.d(TAG, "getLocalSubscribleMaxMsgId Fail!");
                loadFinished = true;
            }

            public void onMaxMsgIdLoaded(Long maxMsgId) {
                // A null id becomes 0 before being passed to loadMessages.
                long curMaxMsgId = maxMsgId == null ? 0 : maxMsgId;
                SingleChatManager.getInstance(mContext).loadMessages(5L, 1, curMaxMsgId, new DataCallback<List<SingleChatMessage>>() {

                    @Override
                    public void onSuccess(final List<SingleChatMessage> messages) {
                        onMsgListLoaded(messages);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.d(TAG, "getSingleChatMsgListUpMsgId Fail!");
                        loadFinished = true;
                    }

                    public void onMsgListLoaded(final List<SingleChatMessage> messages) {
                        // A null or empty list ends the sync at once without starting a database
                        // task.
                        if (messages != null && !messages.isEmpty()) {
                            new BaseChatDbAsyncTask() {

                                @Override
                                protected Object doInBackground() {
                                    return saveMessages();
                                }

                                @Override
                                protected void onPostExecute(Object result) {
                                    // The Integer from saveMessages is passed through as the
                                    // result object.
                                    onSaveDone((Integer) result);
                                }

                                protected Integer saveMessages() {
                                    for (SingleChatMessage msg : messages) {
                                        // Each message is flagged read before saving, so the
                                        // stored copies are already read.
                                        msg.mIsReaded = true;
                                    }
                                    // Messages are saved under the current user's id from
                                    // UserInfoManager.getUid2.
                                    return ChatSubsDbUtils.saveSubsMessageList(mContext, messages,
                                            UserInfoManager.getUid2());
                                }

                                protected void onSaveDone(Integer result) {
                                    // The saved count is not inspected; finishing the task is what
                                    // ends the sync.
                                    loadFinished = true;
                                }
                            }.execute();
                        } else {
                            loadFinished = true;
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_default_container;
    }

    @Override
    protected String getPageLogicName() {
        return "SubsContainerFragment";
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.chat_title_bar;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

}
