package com.obratec.ting.android.chat.fragment.privatechat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import app.async.TaskScheduler;
import app.callback.ResultCallback;
import app.chat.callback.ChatContactManager;
import app.chat.helper.ChatHelper;
import app.chat.listener.ChatMessageListener;
import app.chat.manager.ChatMessageManager;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.player.media.PlayerEventListener;
import app.resources6.DrawableIds;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import chat.request.ChatRequest;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.fragment.imchat.TalkSettingFragment;
import com.obratec.ting.android.chat.view.ChatHorizontalScrollView;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.HostDrawableIds;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.host.live.net.model.PersonalInfo;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import login.UserInfoManager;
import ixdavan.callback.IxdaVanStatusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PrivateChatViewFragmentV2 extends BaseFragment2 implements ReflectiveDispatcher, ChatMessageListener, PlayerEventListener, ActivityResultCallback,
        PrivateChatViewAdapterV2.VoteActionListener {
    private View contentView;
    private XmLottieAnimationView lottieView;
    private boolean inited;
    private Runnable pendingTask;
    private RoundImageView avatarView;
    private ImageView floatImage;
    private ImageView imageView;
    private LinearLayout firstRow;
    private LinearLayout rightLayout;
    private TextView descriptionView;
    private TextView locationText;
    private TextView ageText;
    private ImageView arrowImage;
    private ChatHorizontalScrollView emotionScrollView;
    private LinearLayout photoContainer;
    private ImageView cardBackground;
    private ChatHelper chatHelper;
    private ChatMessageManager chatManager;
    private int pageIndex;
    private long targetUid;
    private long myUid;
    private String targetName;
    private String selfAvatar;
    private int messageCount;
    protected ChatListView chatListView;
    protected PrivateChatViewAdapterV2 chatAdapter;
    private long lastMsgTime;
    private boolean hasLoaded;
    private SafetyReminderLayout safetyReminderLayout;
    private String draftText2 = "";
    private boolean hasPendingTask = false;
    private boolean isExpanded = false;
    private boolean hasAutoExpanded = false;
    private volatile long playingMsgId = 0L;
    private String draftCache = "";
    protected TalkSettingFragment.TalkSettingListener  talkSettingListener = new TalkSettingFragment.TalkSettingListener() {
        @Override
        public void onClearChat(long targetUid) {
            // 清空聊天记录处理
            clearChatHistory();
        }
    };
    private boolean isLoadingProfile = false;

    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int k = message.arg1;
            int j = message.what;
            // what == 1 passes arg1 to handleArgOne. what == 2 passes a Long from obj, or 0 when
            // obj is null, to handleTimeUpdate. Any other code is ignored.
            if (j == 1) {
                handleArgOne(PrivateChatViewFragmentV2.this, k);
            } else if (j == 2) {
                long j2;
                Object obj = message.obj;
                if (obj != null) {
                    // obj must be a Long when present; any other type throws ClassCastException
                    // here.
                    j2 = ((Long) obj).longValue();
                } else {
                    j2 = 0;
                }
                handleTimeUpdate(PrivateChatViewFragmentV2.this, j2);
            }
        }
    }

    static boolean isMessageListReady(PrivateChatViewFragmentV2 fragment) {
        return fragment.isListAtBottom();
    }

    /**
     * 拉黑
     */
    private void addToBlacklist(){
        Map<String, String> params = new HashMap<>();
        params.put("businessType", "0");
        params.put("toUid", targetUid + "");
        params.put("value", "true");
        ChatRequest.setTalkSettings(params, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                // The callback may arrive after the page is gone, so no toast is shown then.
                if (!canUpdateUi()){
                    return;
                }
                ToastUtil.showSuccessToast("加入黑名单成功");
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()){
                    return;
                }
                // An empty server message falls back to a generic failure text.
                ToastUtil.showFailToast(TextUtils.isEmpty(message)
                        ? "服务端异常"
                        : message);
            }
        });
    }

    // 直播状态和会话设置两个请求都返回后才回调
    private void loadUserStatusAndSettings(@NonNull IxdaVanStatusListener listener) {
        // Join state for two independent requests. The one-element arrays let the anonymous
        // callbacks write results that the other callback later reads.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        ChatUserLiveStatus[] modelArray = new ChatUserLiveStatus[1];
        IxdaVanSettingModelV2[] response = new IxdaVanSettingModelV2[1];
        modelArray[0] = null;
        response[0] = null;
        ChatContactManager.getInstance(mContext).getLiveStatus(targetUid, new ResultCallback<ChatUserLiveStatus>() {

            @Override
            public void onSuccess(@Nullable ChatUserLiveStatus status) {
                if (null != status) {
                    modelArray[0] = status;
                }
                atomicInteger.incrementAndGet();
                // Both requests share this counter. The listener fires only on the second arrival,
                // whichever finishes first. A success with a null result and an error both still
                // count, so the listener always fires once, with either model possibly null.
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failed live-status lookup still advances the counter. Otherwise the listener
                // would never fire and the settings result would be lost.
                atomicInteger.incrementAndGet();
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }
            }
        });
        Map<String, String> param = new HashMap<>();
        param.put("uids", targetUid + "");
        CommonRequestM.getAllTalkSettingInfoV2(param, new ResultCallback<IxdaVanSettingModelV2>() {
            @Override
            public void onSuccess(IxdaVanSettingModelV2 model) {
                if (null != model) {
                    response[0] = model;
                }
                atomicInteger.incrementAndGet();
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }

            }

            @Override
            public void onError(int code, String message) {
                // A failed settings request still counts toward the two. The listener then
                // receives whatever live status arrived, with a null settings model.
                atomicInteger.incrementAndGet();
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }
            }
        });
    }

    private void toggleExpanded() {
        // Collapsing always hides both the description and the photo strip. Expanding shows each
        // only if it has content.
        isExpanded = !isExpanded;
        if (isExpanded) {
            if (descriptionView != null && !TextUtils.isEmpty(draftText2)) {
                descriptionView.setVisibility(View.VISIBLE);
            }
            if (emotionScrollView != null && photoContainer != null) {
                if (photoContainer.getChildCount() > 0) {
                    emotionScrollView.setVisibility(View.VISIBLE);
                }else{
                    emotionScrollView.setVisibility(View.GONE);
                }
            }
        } else {
            if (descriptionView != null) {
                descriptionView.setVisibility(View.GONE);
            }
            if (emotionScrollView != null) {
                emotionScrollView.setVisibility(View.GONE);
            }
        }
        if (arrowImage != null) {
            // The arrow rotates 180 degrees while expanded.
            arrowImage.setRotation(isExpanded ? 180f : 0f);
        }
    }

    static long getSessionStartTime(PrivateChatViewFragmentV2 fragment) {
        return fragment.lastMsgTime;
    }

    static void refreshUserInfo(PrivateChatViewFragmentV2 fragment) {
        fragment.loadOlderMessages();
    }

    private void cancelPendingTask() {
        Runnable runnable = pendingTask;
        // Only an existing task is unscheduled, so calling this twice is harmless.
        if (runnable != null) {
            TaskScheduler.removeCallbacks(runnable);
            pendingTask = null;
        }
    }

    private void bindPersonalInfo(PersonalInfo info) {
        // Nothing is bound until the content view exists. The card becomes visible only when a
        // profile is present.
        if (null == contentView || null == info ) {
            return;
        }

        contentView.setVisibility(View.VISIBLE);

        // 展示头像
        if (avatarView != null) {
            // The small avatar is preferred when it is non-null, even if it is empty.
            String avatar = null != info.getSmallAvatar() ? info.getSmallAvatar() : info.getAvatar();
            ImageManager.getInstance(mContext).displayImage(avatarView, avatar, DrawableIds.host_common_default_avatar_gray, false);
        }
        // Status 9 turns on the anchor state: the animation plays and an avatar tap goes to
        // onAvatarClick. Every other status stops the animation and routes the tap to
        // onEmotionClick.
        if (info.getStatus() == 9) {
            inited = true;
            showAnchorGif();
            if (null != lottieView && !isKeyboardPoppedForLive()) {
                // The pending scheduled task is dropped before the animation starts, so a queued
                // task cannot act on the view once it is playing. playAnimation is posted so it
                // runs after the visibility change reaches the view.
                cancelPendingTask();
                lottieView.setVisibility(View.VISIBLE);
                lottieView.post(new Runnable() {
                    @Override
                    public void run() {
                        getLottieAnimationView(PrivateChatViewFragmentV2.this).playAnimation();
                    }
                });
            }
        } else {
            inited = false;
            cancelPendingTask();
            stopStickerAnimation();
            if (null != lottieView) {
                lottieView.setVisibility(View.GONE);
                lottieView.cancelAnimation();
            }
        }

        // avatarView is dereferenced here without the null check used above, so this method
        // requires it to be present.
        if (inited) {
            avatarView.setOnClickListener(view -> onAvatarClick(info, view));
        } else {
            avatarView.setOnClickListener(view -> onEmotionClick(view));
        }

        // 展示财富等级图标
        if (floatImage != null && info.getWealthGrade() != null && !TextUtils.isEmpty(info.getWealthGrade().getIconCoverPath()) && !info.getWealthGrade().getInvisible()) {
            floatImage.setVisibility(View.VISIBLE);
            ImageManager.getInstance(mContext).displayImageDefault(floatImage, info.getWealthGrade().getIconCoverPath(), 0);
        } else  if (floatImage != null) {
            floatImage.setVisibility(View.GONE);
        }
        // 展示贵族勋章
        if (imageView != null && info.getNobleInfoVo() != null && !TextUtils.isEmpty(info.getNobleInfoVo().getMedalUrl())) {
            imageView.setVisibility(View.VISIBLE);
            ImageManager.getInstance(mContext).displayImageDefault(imageView, info.getNobleInfoVo().getMedalUrl(), 0);
        } else if (imageView != null){
            imageView.setVisibility(View.GONE);
        }

        // 展示个人简介
        draftText2 = info.getDescription();
        if (descriptionView != null) {

            if (TextUtils.isEmpty(draftText2)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(draftText2);
            }
        }

        if (locationText != null) {

            if (TextUtils.isEmpty(info.getProvince())) {
                locationText.setVisibility(View.GONE);
            } else {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(info.getProvince());
            }
        }
        if (ageText != null) {
            if (info.getGender() == 1) {
                ageText.setVisibility(View.VISIBLE);
                  Drawable maleDrawable = ContextCompat.getDrawable(mContext, HostDrawableIds.livecomm_ic_user_card_gender_male);
                  if (maleDrawable != null) {
                      int size = DensityUtils.dp2px(mContext, 12.0F);
                      maleDrawable.setBounds(0, 0, size, size);
                      ageText.setCompoundDrawables(maleDrawable, null, null, null);
                  }
                  cardBackground.setImageResource(DrawableIds.chat_ic_bg_male_card);
                  adjustImageMatrix();
            } else if (info.getGender() == 2) {
                ageText.setVisibility(View.VISIBLE);
                Drawable femaleDrawable = ContextCompat.getDrawable(mContext, HostDrawableIds.livecomm_ic_user_card_gender_female);
                if (femaleDrawable != null) {
                    int size = DensityUtils.dp2px(mContext, 12.0F);
                    femaleDrawable.setBounds(0, 0, size, size);
                    ageText.setCompoundDrawables(femaleDrawable, null, null, null);
                }
                cardBackground.setImageResource(DrawableIds.chat_ic_bg_female_card);
                adjustImageMatrix();
            } else {
                // For an unknown gender the age label is hidden only under 18. The background
                // always falls back to the female card.
                if (info.getAge() < 18) {
                    ageText.setVisibility(View.GONE);
                }
                cardBackground.setImageResource(DrawableIds.chat_ic_bg_female_card);
                adjustImageMatrix();
            }

            String ageStr = "";
            // Age is shown only from 18 up and is joined to the constellation with a dot. For
            // example, age 20 with constellation X gives "20岁·X"; age 16 with no constellation
            // gives "", which also drops the drawable padding to 0.
            if (info.getAge() >= 18) {
                ageStr = info.getAge() + "岁";
            }
            if (!TextUtils.isEmpty(info.getConstellation())) {
                if (!TextUtils.isEmpty(ageStr)) {
                    ageStr += "·";
                }
                ageStr += info.getConstellation();
            }
            ageText.setText(ageStr);
            if(TextUtils.isEmpty(ageStr)){
                ageText.setCompoundDrawablePadding(0);
            }else{
                ageText.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 4.0F));
            }
            // 展示相册图片列表
            bindPhotoStrip(info.getPhotos());

            // 有图片或有简介时可以展开
            final List<PersonalInfo.PhotoInfo> photos = info.getPhotos();
            // There is content to expand when there is at least one photo or a non-empty
            // description.
            boolean hasContent = (photos != null && !photos.isEmpty()) || !TextUtils.isEmpty(draftText2);
            // Auto-expansion happens at most once for the life of this fragment. A later rebind
            // never reopens a card the user has collapsed.
            if (!hasAutoExpanded && hasContent) {
                hasAutoExpanded = true;
                if (!isExpanded) {
                    toggleExpanded();
                }
            }
            if (arrowImage != null) {
                arrowImage.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            }
            if (null != avatarView) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
                if (hasContent) {
                    // With expandable content the avatar's k constraint is set to -1 and its
                    // bottom margin to 0. Without it the constraint is set to 0 and a 16dp bottom
                    // margin is added.
                    lp.k = -1;
                    lp.bottomMargin = 0;
                }else{
                    lp.k = 0;
                    lp.bottomMargin = DensityUtils.dp2px(mContext, 16.0F);
                }
                avatarView.setLayoutParams(lp);
            }

            updateGroupVisibility(firstRow);
            updateGroupVisibility(rightLayout);
        }
    }

    private void reportVisibleMessages() {
        if (chatListView == null || chatAdapter == null ||
                chatAdapter.getMessageList() == null ||
                chatAdapter.getMessageList().size() <= 0) {
            return;
        }
        // Visible positions are read 200ms later, presumably so the list has laid out. They are
        // then clamped to the current list size, which may have changed in the meantime.
        postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisible = chatListView.getFirstVisiblePosition();
                int lastVisible = chatListView.getLastVisiblePosition();

                // 边界处理
                if (firstVisible < 0) firstVisible = 0;
                if (lastVisible > chatAdapter.getMessageList().size() - 1) {
                    lastVisible = chatAdapter.getMessageList().size() - 1;
                }

                // 遍历可见区域的消息
                for (int i = firstVisible; i <= lastVisible; i++) {
                    SingleTalkModel message = (SingleTalkModel) chatAdapter.getMessageList().get(i);
                    if (message != null) {
                        // The trace is created only when the adapter does not handle the exposure
                        // itself for this message.
                        if (!chatAdapter.reportPushExposure(message, i)) {
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(9934)
                                    .setServiceId("slipPage")
                                    .put("msgID", "" + message.mMsgId)
                                    .put("senderId", "" + message.mSenderUid)
                                    .put("xmRequestId", getDraftCache(PrivateChatViewFragmentV2.this))
                                    .put("contentType", "message")
                                    .put("contentId", "" + message.mMsgId)
                                    .put("currPosition", "" + i)
                                    .put("noticeType", "" + message.notifyType)
                                    .put("imSessionUID", "" + message.mSessionId)
                                    .put("senderName", getChatName(PrivateChatViewFragmentV2.this))
                                    .put("msgToken", "" + message.mUniqueId)
                                    .put("currPage", "newsChatPage")
                                    .createTrace();
                        }
                    }
                }
            }
        }, 200L);
    }

    static String getNickname(PrivateChatViewFragmentV2 fragment) {
        return fragment.selfAvatar;
    }

    static void refreshMessageState(PrivateChatViewFragmentV2 fragment) {
        fragment.loadNewerMessages();
    }

    private void markVoiceListened(SingleTalkModel model) {
        // The read mark goes out only once per message. The local flag is set right away so
        // repeated plays do not resend it.
        if (!model.mVoiceIsListened) {
            chatManager.markVoiceRead(targetUid, 1, model.mMsgId);
            model.mVoiceIsListened = true;
            chatAdapter.notifyDataSetChanged();
        }
    }

    private void bindPhotoStrip(@Nullable List<PersonalInfo.PhotoInfo> photos) {
        if (photoContainer == null) return;
        photoContainer.removeAllViews();
        if (photos == null || photos.isEmpty()) return;

        // Three tiles fill the screen width minus 72dp. For example, 1080px wide at density 3
        // gives (1080 - 216) / 3 = 288px per tile.
        int itemSize = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 72.0F)) / 3;
        int cornerRadius = DensityUtils.dp2px(mContext, 12.0F);
        int marginRight = DensityUtils.dp2px(mContext, 4.0F);
        List<ILiveFunctionAction.PhotoItem> photoItems = new ArrayList<>();
        // The preview list includes every photo, including those without a middle-size URL.
        for (PersonalInfo.PhotoInfo photoInfo : photos) {
            photoItems.add(new ILiveFunctionAction.PhotoItem(1, photoInfo.getOriginalPhoto(), photoInfo.getSmallPhoto()));
        }

        int index = 0;
        for (int i = 0; i < photos.size(); i++) {
            String url = photos.get(i).getMiddlePhoto();
            // Photos without a middle-size URL get no tile. idx counts only the tiles that are
            // shown, so it can point at a different photo in photoItems when some are skipped.
            if (TextUtils.isEmpty(url)) continue;

            int idx = index++;
            RoundImageView imageView = new RoundImageView(mContext);
            imageView.setCornerRadius(cornerRadius);
            imageView.setRoundBackground(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
            // Margins use the position in the full list, not among shown tiles. A skipped first or
            // last photo therefore leaves no 15dp edge margin on that end.
            if (i < photos.size() - 1) {
                lp.rightMargin = marginRight;
            } else if (i == photos.size() - 1) {
                lp.rightMargin = DensityUtils.dp2px(mContext, 15.0F);
            }
            if (i == 0) {
                lp.leftMargin = DensityUtils.dp2px(mContext, 15.0F);
            }
            imageView.setLayoutParams(lp);

            ImageManager.getInstance(mContext).displayImageDefault(imageView, url, 0);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!photoItems.isEmpty()) {
                        try {
                            // The live module lookup and cast may throw; the exception is caught
                            // so a tap cannot crash the page.
                            ILiveFunctionAction action = ((LiveActionRouter)
                                    BundleRouter.getActionRouter("live")).getFunctionAction();
                            action.previewMedia(getFragmentManager(), photoItems,
                                    idx, false, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            photoContainer.addView(imageView);
        }
    }

    private void hideSafetyReminder() {
        new ZalviDorManager.TraceBuilder().click(46800).put("currPage", "newsChatPage").put("xmRequestId", draftCache).put("imSessionUID", "" + UserInfoManager.getUid2()).createTrace();
    }

    static int getListPosition(PrivateChatViewFragmentV2 fragment) {
        return fragment.messageCount;
    }

    private void loadChatHistory() {
        PrivateChatViewFragmentV2 fragment = this;
        int beginTime = 7;
        int textNumber = 7;
        // Queries target 1 with 7 and 7 as the begin and count arguments, and 0 to 2000 as the
        // last range. A null or empty result is treated the same as an error, except that an error
        // also shows a toast.
        chatManager.queryMessages(targetUid, 1, beginTime, textNumber, 0, 2000, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> list) {
                boolean hasMessages;
                // An empty or null list clears the pending views rather than building a model.
                if (list == null || list.size() <= 0) {
                    hasMessages = false;
                } else {
                    hasMessages = true;
                }
                if (hasMessages) {
                    SingleTalkModel talkModel =
                            PrivateChatViewFragmentV2.buildTalkModel(fragment, list, true);
                    PrivateChatViewFragmentV2.handleSaveModel(fragment, talkModel);
                    PrivateChatViewFragmentV2.forwardRequestSettings(fragment);
                } else {
                    PrivateChatViewFragmentV2.clearPendingViews(fragment);
                }
            }

            @Override
            public void onError(int i, String str) {
                ToastUtil.showFailToast(str);
                PrivateChatViewFragmentV2.clearPendingViews(fragment);
            }
        });
    }

    public static PrivateChatViewFragmentV2 newInstance(Bundle bundle) {
        PrivateChatViewFragmentV2 fragment = new PrivateChatViewFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showTipView() {
        new ZalviDorManager.TraceBuilder().setMetaId(46801).setServiceId("slipPage").put("xmRequestId", draftCache).put("contentType", "message").put("contentId", "" + targetUid).put("currPage", "newsChatPage").put("imSessionUID", "" + UserInfoManager.getUid2()).createTrace();
    }

    static long getAnchorId(PrivateChatViewFragmentV2 fragment) {
        return fragment.myUid;
    }

    static void applyPersonalInfo(PrivateChatViewFragmentV2 fragment, PersonalInfo info) {
        fragment.bindPersonalInfo(info);
    }

    private void loadProfileData() {
        // isLoadingProfile guards against a second concurrent load. Nothing in this method resets
        // it, so the guard remains set after the first call.
        if (isLoadingProfile) return;
        isLoadingProfile = true;

        loadUserStatusAndSettings(new IxdaVanStatusListener() {
            @Override
            public void onSettingStatus(IxdaVanSettingModelV2 model,
                                        ChatUserLiveStatus userLiveStatus) {
                // setPaused(false) runs even when the UI cannot update or the settings are empty.
                PrivateChatViewFragmentV2.setPaused(PrivateChatViewFragmentV2.this, false);
                // The settings are applied only while the UI is alive and at least one user entry
                // came back.
                if (canUpdateUi() && null != model && null != model.getUsers() && !model.getUsers().isEmpty()) {
                    IxdaVanSettingModelV2.SingleUserTalkSettingInfo singleUserTalkSettingInfo = (IxdaVanSettingModelV2.SingleUserTalkSettingInfo) model.getUsers().get(0);
                PrivateChatViewFragmentV2.applyIxdaVanSetting(PrivateChatViewFragmentV2.this, model);
                }
            }
        });

        CommonRequestM.getPersonalInfo(targetUid, new ResultCallback<PersonalInfo>() {
            @Override
            public void onSuccess(@Nullable PersonalInfo personalInfo) {
                // A null profile is ignored, and errors are silent, so the card keeps its previous
                // state.
                if(null == personalInfo){
                    return;
                }
                applyPersonalInfo(PrivateChatViewFragmentV2.this, personalInfo);
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
