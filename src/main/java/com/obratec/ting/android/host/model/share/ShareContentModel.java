/*
 * Gathers the fields a share may need, such as link, text, pictures, album and track details,
 * mini-program target, counts and scores, as public fields on one object. Gson annotations map the
 * JSON keys that differ from plain field names; every other field is matched by its own name.
 */
package com.obratec.ting.android.host.model.share;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareContentModel {
    public String url;
    public String content;
    /**
     * Gson writes this as subtitle and, when reading, also accepts subTitle; if both keys appear,
     * the last one read wins.
     */
    @SerializedName(value = "subtitle", alternate = "subTitle")
    public String subtitle;
    public String picUrl;
    public String title;
    public String shareType;
    public String shareUid;
    public String commentContent;
    public String commentPic;
    public String albumId;
    public String trackId;
    public int ret;
    public String msg;
    public int errorCode;
    public String detailCover;
    public String weixinPic;
    public String placeHolder;
    public String albumCover;
    public String miniProgramId;       // 小程序Id
    public int miniProgramType;        // 小程序类型
    public String miniProgramPath;     // 小程序路径
    public int recStatus;              // 推荐状态
    public Bitmap bitmap;
    public int lengthLimit;
    public long albumPlayCount;       //专辑 播放数
    public String countString;        //自定义文字 默认 播放数
    public String albumCustomTitle;   //自定义专辑标题 默认 专辑名称
    public double cpsProductCommission;

    public String thirdPartyName;      //组件名称
    public String logoPic;             //组件icon图片
    public String activityId;          //活动id

    public int shareFrom;
    public String shareFilePath;
    public String uuid;
    public String rowKey;
    public String anchorHead;
    public String anchorNickName;
    public List<String> characterTags;
    public boolean posterChanged;

    /**
     * May be null, so callers must check it before use.
     */
    @Nullable
    public String commandShareId;

    /**
     * Written as nickName; reading accepts either nickName or nickname.
     */
    @SerializedName(value = "nickName", alternate = "nickname")
    public String nickname;
    public long commentCount;
    public double albumScore;
    public long playsCounts;
    public double recScore;
    public String albumTitle;
    public String recScoreLabel;
    public String albumIntro;
    public int commentScore;
    public int listenTransferBooks;
    public long duration;

    /**
     * Filled from the JSON key decoupleStatus, so renaming the Java field does not change the key,
     * but editing the annotation does.
     */
    @SerializedName(value = "decoupleStatus")
    public int trackDecoupleStatus;

    public long albumTrackCount;
    public String trackIntro;
    public long albumSubsCount;
    public long albumPlaysCounts;
    public int listeningDuration;
    public String tip;

    public String audioUrl;

    public String specialId;

    // 拓展字段
    @SerializedName(value = "extData")
    public ShareContentExtDataModel mExtDataModel;

    public String currPage;
}
