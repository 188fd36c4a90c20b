/*
 * Shows one user's space page. newInstance stores the uid in the arguments, initUi reads it back
 * and finds the views, and loadData requests the user's info by uid and reports the page state. On
 * success bindUserInfo fills the background pager with the user's large photos and sets avatar,
 * nickname, province and description, hiding the text rows that are empty. Results that arrive
 * when the UI can no longer update are dropped.
 */
package com.obratec.ting.android.live.app.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.app.user.adapter.UserSpaceBgAdapter;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.xmliveappmyspace.R;

import java.util.ArrayList;
import java.util.List;

import app.live.res3.LiveDrawableIds;
import app.live.res3.LiveViewIds;
import app.liveurl.LiveRequestApi;
import callback.ResultCallback;
import kotlin.Unit;

/**
 * A user's space page (ILiveAppFragmentAction.newUserSpaceFragment): the user's pictures as a
 * paged background, avatar, nickname, place and self-description, loaded by uid.
 */
public class UserSpaceFragment extends BaseFragment2 {

    /**
     * Argument key shared by newInstance and initUi.
     */
    private static final String KEY_UID = "uid";

    /**
     * Zero or less means no user, and loadData then shows the empty state without a request.
     */
    private long uid;
    /**
     * Created in initUi, which must run before bindUserInfo.
     */
    private UserSpaceBgAdapter bgAdapter;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView addressView;
    private TextView descriptionView;

    public static UserSpaceFragment newInstance(Long uid) {
        UserSpaceFragment fragment = new UserSpaceFragment();
        Bundle args = new Bundle();
        // A null uid is stored as 0, which loadData treats as no user.
        args.putLong(KEY_UID, uid == null ? 0 : uid);
        fragment.setArguments(args);
        return fragment;
    }

    public UserSpaceFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_fra_user_space;
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_user_space_title_bar;
    }

    @Override
    protected String getPageLogicName() {
        return "UserSpaceFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Without arguments uid stays 0.
        if (getArguments() != null) {
            uid = getArguments().getLong(KEY_UID);
        }
        ViewPager2 bgPager = findViewById(R.id.live_user_bg_pager);
        // A tap on a background page does nothing beyond returning Unit.INSTANCE.
        bgAdapter = new UserSpaceBgAdapter(position -> Unit.INSTANCE);
        // Any of these views may be absent from the layout, so each is null-checked here and again
        // in bindUserInfo.
        if (bgPager != null) {
            bgPager.setAdapter(bgAdapter);
        }
        avatarView = findViewById(LiveViewIds.live_user_space_avatar_title);
        nicknameView = findViewById(LiveViewIds.live_user_space_nickname_title);
        addressView = findViewById(LiveViewIds.live_user_space_address_layout);
        descriptionView = findViewById(LiveViewIds.live_user_space_voice_label);
        View back = findViewById(LiveViewIds.live_user_space_back);
        if (back != null) {
            back.setOnClickListener(v -> finishFragment());
        }
    }

    @Override
    protected void loadData() {
        // No uid, no page: the same as a user that does not exist.
        if (uid <= 0) {
            onPageLoadingCompleted(PageState2.NOCONTENT);
            return;
        }
        // The loading state shows until the callback reports a final one.
        onPageLoadingCompleted(PageState2.LOADING);
        LiveRequestApi.getPersonalInfo2(uid, new ResultCallback<LiveUserInfo>() {
            @Override
            public void onSuccess(@Nullable LiveUserInfo userInfo) {
                // The request can finish after the fragment is gone; canUpdateUi false then drops
                // the result.
                if (!canUpdateUi()) {
                    return;
                }
                // A null result counts as no user, just like a uid of 0.
                if (userInfo == null) {
                    onPageLoadingCompleted(PageState2.NOCONTENT);
                    return;
                }
                onPageLoadingCompleted(PageState2.OK);
                bindUserInfo(userInfo);
            }

            @Override
            public void onError(int code, String message) {
                if (canUpdateUi()) {
                    // Every error code gives the same network error state; code and message are
                    // not shown.
                    onPageLoadingCompleted(PageState2.NETWOEKERROR);
                }
            }
        });
    }

    private void bindUserInfo(LiveUserInfo userInfo) {
        // Only photos with a non-empty large url are kept, in their order; e.g. three photos, one
        // with an empty url, give two pages.
        List<String> photos = new ArrayList<>();
        if (userInfo.getPhotos() != null) {
            for (LiveUserInfo.UserPhotoBean photo : userInfo.getPhotos()) {
                if (photo != null && !TextUtils.isEmpty(photo.getLargePhoto())) {
                    photos.add(photo.getLargePhoto());
                }
            }
        }
        // Always called, with an empty list when the user has no usable photos.
        bgAdapter.setPhotos(photos);
        if (avatarView != null) {
            // Prefers the large avatar and falls back to the plain one when it is empty.
            String avatar = !TextUtils.isEmpty(userInfo.largeAvatar) ? userInfo.largeAvatar : userInfo.avatar;
            ImageManager.getInstance(mContext).displayImageDefault(avatarView, avatar, LiveDrawableIds.host_common_default_avatar_f4f4f4);
        }
        if (nicknameView != null) {
            nicknameView.setText(userInfo.nickname);
        }
        if (addressView != null) {
            addressView.setText(userInfo.province);
            // An empty province hides the row instead of leaving a blank gap; the text is set
            // either way.
            addressView.setVisibility(TextUtils.isEmpty(userInfo.province) ? View.GONE : View.VISIBLE);
        }
        if (descriptionView != null) {
            descriptionView.setText(userInfo.description);
            // An empty description is hidden the same way.
            descriptionView.setVisibility(TextUtils.isEmpty(userInfo.description) ? View.GONE : View.VISIBLE);
        }
    }
}
