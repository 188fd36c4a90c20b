/*
 * Round avatar image for a user card. It shows the first photo of the list passed to
 * setAlbumUrlList, or a gray default avatar when that list is null or empty. Every constructor
 * runs initView, which keeps the context for image loading and sets an 80dp corner radius. The
 * list is copied into new beans before use, so later changes to the caller's list do not affect
 * this view.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

import app.resources2.DrawableIds;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveUserCardAvatarView extends RoundImageView {

    /**
     * Private copy of the last list given to setAlbumUrlList; starts empty and is never null,
     * because copyPhotoList never returns null.
     */
    private List<LiveUserInfo.UserPhotoBean> photoList = new ArrayList<>();
    private Context context;
    private UserInfoDialogListener userInfoDialog;

    public LiveUserCardAvatarView(Context context) {
        super(context);
        initView(context);
    }

    public LiveUserCardAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveUserCardAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Builds a new list of new beans carrying each source bean's large, middle and small photo
     * values. Null or empty input gives an empty list; a null element inside the list would throw.
     */
    private List<LiveUserInfo.UserPhotoBean> copyPhotoList(List<LiveUserInfo.UserPhotoBean> photoList) {
        if (photoList == null || photoList.size() == 0) return new ArrayList<>();

        List<LiveUserInfo.UserPhotoBean> copyList = new ArrayList<>();

        for (LiveUserInfo.UserPhotoBean photoBean : photoList) {
            LiveUserInfo.UserPhotoBean userPhotoBean = new LiveUserInfo.UserPhotoBean();
            userPhotoBean.setLargePhoto(photoBean.getLargePhoto());
            userPhotoBean.setMiddlePhoto(photoBean.getMiddlePhoto());
            userPhotoBean.setSmallPhoto(photoBean.getSmallPhoto());
            copyList.add(userPhotoBean);
        }

        return copyList;
    }

    private void initView(Context cxt) {
        this.context = cxt;
        // The radius is given in dp and converted to pixels for the current screen density.
        setCornerRadius(DensityUtils.dp2px(cxt, 80.0F));
    }

    /**
     * Replaces the stored copy on every call, so passing null or an empty list resets the view to
     * the default avatar.
     */
    public void setAlbumUrlList(List<LiveUserInfo.UserPhotoBean> albumUrlList) {
        this.photoList = copyPhotoList(albumUrlList);

        if (CommonUtils.isCollectionEmpty(photoList)) {
            setImageResource(DrawableIds.host_common_default_avatar_gray);
        } else {
            // Loads the first entry's photo URL through ImageManager, with the gray default
            // drawable as fallback; later entries are kept but not shown.
            ImageManager.getInstance(context).displayImageDefault(this, photoList.get(0).getPhotoUrl(), DrawableIds.host_common_default_avatar_gray);
        }
    }

    public void setUserInfoDialog(UserInfoDialogListener userInfoDialog) {
        this.userInfoDialog = userInfoDialog;
    }

    public interface UserInfoDialogListener {
    }
}
