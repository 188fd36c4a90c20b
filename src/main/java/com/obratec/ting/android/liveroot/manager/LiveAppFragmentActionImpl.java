/*
 * Supplies the app's pages and 1v1 navigation to the live router. Most methods only build a
 * fragment, and a few run network or room-state checks first. requestFriendTabCheck forwards a
 * friend-tab check result into the caller's callback. goto1v1RandomMatchFragment requests a 1v1
 * match and opens the room on success, using mIsBatchMatching to drop calls while a request is
 * pending. start1v1RoomFragmentIfNotInRoom opens a 1v1 room only when four room-state checks all
 * find nothing, and the bundle lookups come from the inherited LiveFragmentActionImpl.
 */
package com.obratec.ting.android.liveroot.manager;

import android.os.Bundle;

import androidx.annotation.Nullable;

import callback.ResultCallback;
import com.obratec.live.velralix.fragment.Live1V1HomePageFragment;
import com.obratec.live.velralix.fragment.rolecard.LiveRoleCardDialog;
import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
import com.obratec.live.velralix.model.Live1v1MatchResult;
import com.obratec.live.velralix.model.Live1v1RoomSourceType;
import com.obratec.live.velralix.model.MatchStatus;
import com.obratec.live.xmchildprotection.ChildProtectionSettingFragment;
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig;
import com.obratec.ting.android.dynamic.fragment.DynamicDetailFragment;
import com.obratec.ting.android.dynamic.fragment.DynamicEditFragment;
import com.obratec.ting.android.dynamic.fragment.DynamicHomePageFragment;
import com.obratec.ting.android.dynamic.fragment.DynamicListFragment;
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment;
import com.obratec.ting.android.dynamic.fragment.DynamicNoticeFragment;
import com.obratec.ting.android.dynamic.fragment.FansNoticeFragment;
import com.obratec.ting.android.dynamic.fragment.InteractionNoticeFragment;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.live.app.AppHomePageFragmentImpl;
import com.obratec.ting.android.live.app.chat.LiveAppChatListFragment;
import com.obratec.ting.android.live.app.mine.MyHomeFragment;
import com.obratec.ting.android.live.app.relation.MyAttentionFragmentNew;
import com.obratec.ting.android.live.app.search.SearchFragment;
import com.obratec.ting.android.live.app.user.fragment.CompleteUserInfoFragment;
import com.obratec.ting.android.live.app.user.fragment.UserSpaceFragment;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.home.friendtab.MakeFriendFragment;
import com.obratec.ting.android.live.home.friendtab.model.FriendTabCheckResp;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel;

import java.util.List;

import velralix.api.Live1v1Api;

import live.home.request.LiveHomeRequest;

import app.live.room.RoomCoreJumpHelper;
import app.live.room.RoomCoreManager;

import login.UserInfoManager;

import app.network.AppConfig2;

import app.net.callback2.RequestCallback;

import app.stats2.ToastUtil;

import live.signal.RalteRiaCallManager;

public class LiveAppFragmentActionImpl extends LiveFragmentActionImpl implements ILiveAppFragmentAction {

    @Override
    public BaseFragment2 newMineHomeFragment() {
        return new MyHomeFragment();
    }

    @Override
    public BaseFragment2 newMyAttentionFragment(int position) {
        // The page is built for the current user's uid from UserInfoManager.getUid2(), with the
        // caller's tab position and a fixed third argument of 0.
        return MyAttentionFragmentNew.Companion.newInstance(UserInfoManager.getUid2(), position, 0);
    }

    @Override
    public BaseFragment2 newFansNoticeFragment() {
        return new FansNoticeFragment();
    }

    @Override
    public BaseFragment2 newInteractionNoticeFragment() {
        return new InteractionNoticeFragment();
    }


    @Override
    public BaseFragment2 newUserSpaceFragment(Long fansId) {
        return UserSpaceFragment.newInstance(fansId);
    }

    @Override
    public BaseFragment2 newMakeFriendFragment() {
        return MakeFriendFragment.create();

    }

    @Override
    public BaseFragment2 newLivePrivateSessionListFragment() {
        return LiveAppChatListFragment.createInstance();
    }

    @Override
    public void requestFriendTabCheck(final FriendTabCheckCallback friendTabCheckCallback) {
        // With no callback there is nowhere to deliver the result, so no request is sent at all.
        if (friendTabCheckCallback == null) {
            return;
        }
        LiveHomeRequest.requestFriendTabCheck(new RequestCallback<FriendTabCheckResp>() {
            @Override
            public void onSuccess(FriendTabCheckResp response) {
                // Both values are passed through unchanged: whether a friend tab exists, and what
                // its default is.
                friendTabCheckCallback.onRequestResult(response.getHasFriendTab(), response.getFriendTabDefault());
            }

            @Override
            public void onError(int code, String message) {
                friendTabCheckCallback.onRequestError(code, message);
            }
        });
    }

    @Override
    public BaseFragment2 newChildProtectionSettingFragment() {
        // Any exception while creating the fragment is printed and null is returned, so callers
        // must cope with a null fragment.
        try {
            ChildProtectionSettingFragment chd = ChildProtectionSettingFragment.newInstance();
            return chd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment2 newSearchFragment() {
        return new SearchFragment();
    }

    @Override
    public BaseFragment2 newDynamicFragment() {
        return DynamicHomePageFragment.newInstance();
    }

    @Override
    public BaseFragment2 newDynamicListFragment() {
        return DynamicListFragment.newInstance();
    }

    @Override
    public BaseFragment2 newDynamicMediaMultiPickFragment(int mediaType, boolean isModify, float min, float max) {
        // Only min and max come from the caller, and all the other filter settings, including the
        // final 1000, are fixed here.
        MediaItemFilterConfig config = new MediaItemFilterConfig(min, max, false, null, null, null, false, 1000);
        return DynamicMediaMultiPickFragment.newInstance(mediaType, isModify, config);
    }

    @Override
    public BaseFragment2 newDynamicNoticeFragment() {
        return new DynamicNoticeFragment();
    }

    @Override
    public BaseFragment2 newDynamicEditFragment() {
        return new DynamicEditFragment();
    }

    @Override
    public BaseFragment2 newDynamicDetailFragment(long dynamicId, long id, long commentId) {
        // The three ids travel as fragment arguments under fixed keys: dynamicId as the dynamic
        // id, id as the root comment id and commentId as the reply comment id.
        DynamicDetailFragment fragment = new DynamicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_dynamic_id", dynamicId);
        bundle.putLong("key_dynamic_root_comment_id", id);
        bundle.putLong("key_replay_comment_id", commentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseFragment newLiveAudioFragment(boolean isAudio) {
        return AppHomePageFragmentImpl.createInstance();
    }

    /**
     * 随机匹配请求进行中时为 true，避免重复请求
     */
    private boolean mIsBatchMatching = false;

    @Override
    public void goto1v1RandomMatchFragment(final int type, long albumId, int userCharacterConfigId, Bundle bundle) {
        // A second call while the first match request is pending is logged and dropped. For
        // example, a quick double tap sends one request and opens at most one room.
        if (mIsBatchMatching) {
            RalteRiaCallManager.getInstance().log("goto1v1RandomMatchFragment ignored, batch matching in progress");
            return;
        }
        mIsBatchMatching = true;
        // type is final because the callback below reads it when it builds the room fragment.
        new Live1v1Api().requestMatch(type, albumId, userCharacterConfigId, new ResultCallback<Live1v1MatchResult>() {
            @Override
            public void onSuccess(@Nullable Live1v1MatchResult t) {
                // The flag is cleared first in both callbacks, so an exception in the UI code that
                // follows cannot leave further match requests blocked.
                mIsBatchMatching = false;
                // A null result clears the flag and shows nothing to the user.
                if (t != null) {
                    MatchStatus status = MatchStatus.fromCode(t.getStatus());
                    // Only MatchStatus.SUCCESS opens the room. Any other status logs the raw
                    // status and message and shows the server message as a toast.
                    if (status == MatchStatus.SUCCESS) {
                        Live1v1RoomFragment fragment = Live1v1RoomFragment.newMatchInstance(type, t, bundle);
                        LiveRouterUtil.startFragmentOnMain(fragment);
                    } else {
                        RalteRiaCallManager.getInstance().log("goto1v1RandomMatchFragment match failed: status=" + t.getStatus() + " message=" + t.getMessage());
                        ToastUtil.showToast(t.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                mIsBatchMatching = false;
                RalteRiaCallManager.getInstance().log("goto1v1RandomMatchFragment request error: code=" + code + " message=" + message);
                // A network error shows a fixed "try again later" toast, and any other error shows
                // the server's message.
                if (code == AppConfig2.NETWORK_ERROR_CODE) {
                    ToastUtil.showToast("网络异常，请稍后重试");
                    return;
                }
                ToastUtil.showToast(message);
            }

        });

    }

    @Override
    public BaseFragment2 new1v1HomepageFragment(int source, List<Object> extra, int selectedCharacterId) {
        // A null or empty extra falls back to source 2, no cards and selected id -1, and the same
        // fallback is used when the first element is not a CharacterCardModel.
        if (extra == null || extra.isEmpty()) {
            return Live1V1HomePageFragment.newInstance(2, null, -1);
        }
        // Only the first element is type-checked, and the whole list is then handed on through a
        // raw cast together with the caller's source and selected id.
        if (extra.get(0) instanceof CharacterCardModel) {
            return Live1V1HomePageFragment.newInstance(source, (List) extra, selectedCharacterId);
        }
        return Live1V1HomePageFragment.newInstance(2, null, -1);
    }

    @Override
    public BaseFragment2 new1v1RoomFragment(boolean isAnchor, boolean isVoice, long userSpeakerId, long roomId, String sourceEntrance, Bundle extra) {
        // The sourceEntrance string is mapped to a Live1v1RoomSourceType before the fragment is
        // built.
        return Live1v1RoomFragment.newInstance(isAnchor, isVoice, userSpeakerId, roomId, Live1v1RoomSourceType.fromValue(sourceEntrance), extra);
    }

    @Override
    public BaseFragment2 newLiveRoleCardDialog() {
        return new LiveRoleCardDialog();
    }

    @Override
    public void start1v1RoomFragmentIfNotInRoom(
            boolean isAnchor,
            boolean isVoice,
            long userSpeakerId,
            long roomId,
            String sourceEntrance,
            Bundle extra) {
        // The four checks run in order, and the first one that finds a room fragment or a room
        // core logs and returns, so a connected message does not open a second room while one is
        // shown or active.
        if (RoomCoreJumpHelper.getLiveRoomFragment() != null) {
            RalteRiaCallManager.getInstance().log("live app onReceiveConnectedMsg getLive1v1RoomFragment not null ");
            return;
        }
        if (RoomCoreManager.getInstance().getCurrentCore() != null) {
            RalteRiaCallManager.getInstance().log("live app onReceiveConnectedMsg getAnchorRoom not null ");
            return;
        }
        if (RoomCoreJumpHelper.hasLiveRoomFragment()) {
            RalteRiaCallManager.getInstance().log("live app onReceiveConnectedMsg hasLiveRoomFragment true ");
            return;
        }
        if (RoomCoreManager.getInstance().findActiveCore() != null) {
            RalteRiaCallManager.getInstance().log("live app onReceiveConnectedMsg getCurrentRoomCore not null ");
            return;
        }
        // Passes the caller's extra, as new1v1RoomFragment does, so the extra bundle given here
        // is forwarded.
        Live1v1RoomFragment fragment = Live1v1RoomFragment.newInstance(
                isAnchor,
                isVoice,
                userSpeakerId,
                roomId,
                Live1v1RoomSourceType.fromValue(sourceEntrance),
                extra);
        // The room is opened through LiveRouterUtil.startFragmentOnMain, and the log line is
        // written only after that call returns.
        LiveRouterUtil.startFragmentOnMain(fragment);
        RalteRiaCallManager.getInstance().log("live app onReceiveConnectedMsg  go 1v1Room ");
    }

    @Override
    public BaseFragment2 newCompleteUserInfoFragment() {
        return new CompleteUserInfoFragment();
    }
}
