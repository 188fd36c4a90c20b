/*
 * Carries the data for one comment shown on a share poster, from author and comment text to album
 * or track title, cover, counts and ids. It implements Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a parcel is read back strictly by position.
 */
package com.obratec.ting.android.host.model.share;

import android.os.Parcel;
import android.os.Parcelable;

public class SharePosterModel implements Parcelable{
    /**
     * Values for myComment; a new instance starts at TYPE_MY_COMMENT (0).
     */
    public static final int TYPE_MY_COMMENT = 0;
    public static final int TYPE_ALL_COMMENT = 1;

    /**
     * 评论id
     */
    public long id;
    /**
     * 头像地址
     */
    public String avatarUrl;
    /**
     * 作者昵称
     */
    public String author;
    /**
     * 评论内容
     */
    public String content;
    /**
     * 背景图片
     */
    public String albumCoverUrl;
    /**
     * 标题
     */
    public String albumTitle;
    /**
     * 是否展示新评分样式(true:展示新评分样式 false:展示旧评分样式)
     */
    public boolean albumShowNewScore;
    /**
     * 播放数
     */
    public long playCount;
    /**
     * 评论id
     */
    public long commentId;
    /**
     * 声音title
     */
    public String trackTitle;
    /**
     * 声音的封面
     */
    public String trackCoverUrl;
    /**
     * 是否当前用户评论
     * @see #TYPE_ALL_COMMENT
     * @see #TYPE_MY_COMMENT
     */
    public int myComment = TYPE_MY_COMMENT;
    /**
     * 评论该声音下的总评论量
     */
    public long commentCount;
    /**
     * 评论图片
     */
    public String picUrl;

    /**
     * 评论用户的uid
     */
    public long commentUid;

    /**
     * Leaves numbers 0, strings null, albumShowNewScore false and myComment at TYPE_MY_COMMENT.
     */
    public SharePosterModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.author);
        dest.writeString(this.content);
        dest.writeString(this.albumCoverUrl);
        dest.writeString(this.albumTitle);
        // Written as 1 for true and 0 for false; the reader treats only 1 as true.
        dest.writeInt(this.albumShowNewScore ? 1 : 0);
        dest.writeLong(this.playCount);
        dest.writeLong(this.commentId);
        dest.writeString(this.trackTitle);
        dest.writeString(this.trackCoverUrl);
        dest.writeInt(this.myComment);
        dest.writeLong(this.commentCount);
        dest.writeString(this.picUrl);
        dest.writeLong(this.commentUid);
    }

    /**
     * Reads in exactly writeToParcel's order; a field added to only one side, or at a different
     * position, shifts every later value.
     */
    public SharePosterModel(Parcel in) {
        this.id = in.readLong();
        this.avatarUrl = in.readString();
        this.author = in.readString();
        this.content = in.readString();
        this.albumCoverUrl = in.readString();
        this.albumTitle = in.readString();
        this.albumShowNewScore = in.readInt() == 1;
        this.playCount = in.readLong();
        this.commentId = in.readLong();
        this.trackTitle = in.readString();
        this.trackCoverUrl = in.readString();
        this.myComment = in.readInt();
        this.commentCount = in.readLong();
        this.picUrl = in.readString();
        this.commentUid = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a parcel; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<SharePosterModel> CREATOR = new Creator<SharePosterModel>() {
        @Override
        public SharePosterModel createFromParcel(Parcel source) {
            return new SharePosterModel(source);
        }

        @Override
        public SharePosterModel[] newArray(int size) {
            return new SharePosterModel[size];
        }
    };
}
