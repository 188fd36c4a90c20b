/*
 * Pairs a uid and a default resource with an ImageView held through a WeakReference. The uid is
 * also stored as a view tag under ViewIds.live_display_image_request.
 */
package com.obratec.ting.android.live.common.lib.avatarcache;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.resources2.ViewIds;

public class UidAvatarImageTargeBean {
    public long uid;
    public int defaultRes;
    public WeakReference<ImageView> mWeakReference;

    public UidAvatarImageTargeBean(long uid, ImageView imageView, int defaultRes) {
        this.uid = uid;
        // imageView must be non-null, because setTag is called on it directly.
        imageView.setTag(ViewIds.live_display_image_request,uid);
        mWeakReference = new WeakReference<>(imageView);
        this.defaultRes = defaultRes;
    }
}
