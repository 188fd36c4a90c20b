/*
 * Maps a share-style key to a new AbstractShareType that wraps the matching
 * ShareIcons.ShareDstType constant, or returns null for any other key.
 */
package com.obratec.ting.android.host.manager.share;

import androidx.annotation.Nullable;

import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.WXShareType;

import share.BlankShareType;
import share.ClipboardShareType;
import share.MoreShareType;
import share.NullShareType;
import share.PlaceholderShareType;
import share.QrShareType;
import share.SavePictureShareType;
import share.StubShareType;

public class ShareTypeFactory {

    /**
     * Each call returns a fresh instance. The keys equal the enName of the wrapped constant. An
     * unlisted key such as "xmGroup" gives null, and a null shareStyle throws
     * NullPointerException, as any switch on a null String does.
     */
    @Nullable
    public static AbstractShareType createShareType(String shareStyle) {

        switch (shareStyle) {

            case "share_wx_group":
                return new WXShareType(ShareIcons.ShareDstType.TYPE_WX_GROUP);

            case "more":
                return new MoreShareType(ShareIcons.ShareDstType.TYPE_MORE);

            case "saveImage":
                return new NullShareType(ShareIcons.ShareDstType.TYPE_SAVE_LOCAL);

            case "share_short_content":
                return new PlaceholderShareType(ShareIcons.ShareDstType.TYPE_SHARE_SHORT_CONTENT);

            case "url":
                return new ClipboardShareType(ShareIcons.ShareDstType.TYPE_LINK);

            case "qrcode":
                return new QrShareType(ShareIcons.ShareDstType.TYPE_QR);

            case "download":
                return new StubShareType(ShareIcons.ShareDstType.TYPE_DOWNLOAD);

            case "save_picture":
                return new SavePictureShareType(ShareIcons.ShareDstType.TYPE_SAVE_PICTURE);

            case "dislike":
                return new BlankShareType(ShareIcons.ShareDstType.TYPE_DISLIKE);

            default:
        }
        return null;
    }
}
