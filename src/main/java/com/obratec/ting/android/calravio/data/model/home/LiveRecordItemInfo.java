/*
 * Holds one live-room entry and fills it from a JSON object string, copying each listed key only
 * when present so that absent keys keep the field's initial value. Beside the data it defines
 * IntDef sets for show type, gender and label type. Helpers turn the two label color strings into
 * ints and check that both are usable. The request id is kept private behind accessors that return
 * an empty string instead of null.
 */
package com.obratec.ting.android.calravio.data.model.home;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class LiveRecordItemInfo {
    public static final int PLAY_STATE_FINISH = 1;
    public static final int PLAY_STATE_WAIT = 5;
    public static final int PLAY_STATE_PLAYING = 9;

    //显示状态
    public int type;
    //状态
    public int status;
    //id
    public long id;
    //房间id
    public long roomId;
    public long chatId;
    //直播标题
    public String name;

    public String coverLarge;
    public String coverMiddle;
    public String coverWebpPath;
    //开始时间
    public long startAt;
    //开始时间
    public long actualStartAt;
    //描述
    public String description;
    //在线人数
    public long onlineCount;
    //累计在线人数
    public long playCount;
    //用户昵称
    public String nickname;
    //用户性别
    public int gender;
    public boolean isSaveTrack;
    public String categoryName;
    //用户uid
    public long uid;
    // 主播的presideId
    public long presideId;
    //用户头像
    public String avatar;
    //用户个性签名
    public String shortDescription;
    public String hotScoreIconPath;
    //热度值
    public long hotScore;
    //开始时间戳
    public long startTs;
    //标签起始色
    public String labelColorLeft;
    //标签终止色
    public String labelColorRight;
    //标签详细
    public String labelName;
    public int showLabelType;

    public String itingUrl;

    // 业务类型
    public int bizType;
    // 子业务编码
    public int subBizType;
    //推荐相关
    public String recTrack = "";
    /**
     * These tracking strings start as empty rather than null, so they stay non-null when the JSON
     * lacks their keys. recContent is never read from JSON and keeps its empty value unless
     * assigned directly.
     */
    public String recSrc = "";
    public String recContent = "";
    public String strategySrc = "";
    public String strategyTrack = "";
    public String ubtTraceId = "";
    /**
     * Read only through getXmRequestId, which turns null or empty into an empty string; the JSON
     * constructor never sets it.
     */
    private String xmRequestId;
    /**
     * indexOfList, currentTypeName and currentTypeId are not read by the JSON constructor and keep
     * these initial values until assigned directly.
     */
    public int indexOfList;
    public String currentTypeName = "";
    public int currentTypeId = 0;

    public String rightLabelIconPath;
    public String labelIconPath;

    //标签类型
    public int labelType;
    /**
     * Not read by the JSON constructor, like webItemChannel and borderColor below.
     */
    public int position;

    public LiveChannel webItemChannel;

    public String coverBorderPath;
    public int borderColor;
    //视频流
    public String playUrl = "";
    //视频流类型
    public int mediaType;
    public String screenSize = "";
    /**
     * Starts true and is never read from JSON, so it stays true unless set directly.
     */
    public boolean showCountdown = true;
    //倒计时期间秒数
    public int countdownTime;

    /**
     * The IntDef admits only 0, 3 and 4. The deprecated show types and the three label constants
     * fall outside it, and the label constants reuse the values 1 to 3.
     */
    @IntDef({ItemShowType.TYPE_PERSONAL,
            ItemShowType.TYPE_ENT,
            ItemShowType.TYPE_OFFICIAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemShowType {
        //个播
        int TYPE_PERSONAL = 0;
        @Deprecated
        int TYPE_ACTIVITY = 1;
        @Deprecated
        int TYPE_KTV = 2;
        //ENT
        int TYPE_ENT = 3;
        //OFFICIAL
        int TYPE_OFFICIAL = 4;
        // 高亮item标签
        int HIGHLIGHT_ITEM_LABEL = 1;
        //功能item 标签
        int FUNCTION_ITEM_LABEL = 2;
        //普通样式 标签
        int NORMAL_ITEM_LABEL = 3;
    }

    /**
     * NULL is 0, the same as an unset int, so gender reads as Sex.NULL when the JSON has no gender
     * key.
     */
    @Sex
    @IntDef({Sex.NULL, Sex.MAN, Sex.WOMEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Sex {
        int NULL = 0;
        //男性
        int MAN = 1;
        //女
        int WOMEN = 2;
    }

    /**
     * Values meant for labelType; an absent labelType key leaves 0, which is not in this set.
     */
    @LableType
    @IntDef({LableType.RED_PACKET, LableType.PORTAL_BOX, LableType.LUCKY_BAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LableType {
        int RED_PACKET = 1;
        int PORTAL_BOX = 2;
        int LUCKY_BAG = 3;
    }


    /**
     * Returns 0 for null or empty text, for text without a leading '#', and for anything
     * Color.parseColor rejects. For example "#FF0000" gives 0xFFFF0000, while "red" gives 0
     * because the prefix check fails before parsing is tried.
     */
    public static int parseColorFromString(String jsonColor){
        int color = 0;
        if(TextUtils.isEmpty(jsonColor) || !jsonColor.startsWith("#")) return color;
        try {
            color = Color.parseColor(jsonColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }


    /**
     * True only when both label colors parse to nonzero ints. Since "#00000000" parses to 0, a
     * fully transparent color counts the same as a missing one.
     */
    public boolean checkLabelNameAndColor(){
        int broderColor = parseColorFromString(labelColorLeft);
        int bgColor = parseColorFromString(labelColorRight);
        return (broderColor != 0) && (bgColor != 0);
    }

    public String getXmRequestId() {
        if(TextUtils.isEmpty(xmRequestId)) {
            return "";
        }
        return xmRequestId;
    }

    public void setXmRequestId(String xmRequestId) {
        this.xmRequestId = xmRequestId;
    }

    /**
     * Prints only the identity fields and bizType.
     */
    @Override
    public String toString() {
        return "LiveRecordItemInfo{" +
                ", id=" + id +
                ", roomId=" + roomId +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", presideId=" + presideId +
                ", nickName='" + nickname + '\'' +
                ", bizType=" + bizType +
                "}";
    }

    public LiveRecordItemInfo() {
    }

    /**
     * A string that fails to parse is caught and logged, leaving every field at its initial value.
     * The opt calls after a successful parse do not throw, so no present key is skipped partway
     * through.
     */
    public LiveRecordItemInfo(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject.has("type")) {
                this.type = jsonObject.optInt("type");
            }
            if(jsonObject.has("status")) {
                this.status = jsonObject.optInt("status");
            }
            if(jsonObject.has("id")) {
                this.id = jsonObject.optLong("id");
            }
            if(jsonObject.has("roomId")) {
                this.roomId = jsonObject.optLong("roomId");
            }
            if(jsonObject.has("chatId")) {
                this.chatId = jsonObject.optLong("chatId");
            }
            if(jsonObject.has("name")) {
                this.name = jsonObject.optString("name");
            }
            if(jsonObject.has("coverLarge")) {
                this.coverLarge = jsonObject.optString("coverLarge");
            }
            if(jsonObject.has("coverMiddle")) {
                this.coverMiddle = jsonObject.optString("coverMiddle");
            }
            if(jsonObject.has("coverWebpPath")) {
                this.coverWebpPath = jsonObject.optString("coverWebpPath");
            }
            // startAt, actualStartAt and startTs are stored as the raw longs sent, with no unit
            // conversion.
            if(jsonObject.has("startAt")) {
                this.startAt = jsonObject.optLong("startAt");
            }
            if(jsonObject.has("actualStartAt")) {
                this.actualStartAt = jsonObject.optLong("actualStartAt");
            }
            if(jsonObject.has("description")) {
                this.description = jsonObject.optString("description");
            }
            if(jsonObject.has("onlineCount")) {
                this.onlineCount = jsonObject.optLong("onlineCount");
            }
            if(jsonObject.has("playCount")) {
                this.playCount = jsonObject.optLong("playCount");
            }
            if(jsonObject.has("nickname")) {
                this.nickname = jsonObject.optString("nickname");
            }
            if(jsonObject.has("isSaveTrack")) {
                this.isSaveTrack = jsonObject.optBoolean("isSaveTrack");
            }
            if(jsonObject.has("categoryName")) {
                this.categoryName = jsonObject.optString("categoryName");
            }
            if(jsonObject.has("uid")) {
                this.uid = jsonObject.optLong("uid");
            }
            if(jsonObject.has("presideId")) {
                this.presideId = jsonObject.optLong("presideId");
            }
            if(jsonObject.has("avatar")) {
                this.avatar = jsonObject.optString("avatar");
            }
            if(jsonObject.has("shortDescription")) {
                this.shortDescription = jsonObject.optString("shortDescription");
            }
            if(jsonObject.has("hotScoreIconPath")) {
                this.hotScoreIconPath = jsonObject.optString("hotScoreIconPath");
            }
            if(jsonObject.has("hotScore")) {
                this.hotScore = jsonObject.optLong("hotScore");
            }
            // Stored as a plain int without checking it against Sex, so any number sent is kept.
            if(jsonObject.has("gender")) {
                this.gender = jsonObject.optInt("gender");
            }
            if(jsonObject.has("startTs")) {
                this.startTs = jsonObject.optLong("startTs");
            }
            if(jsonObject.has("labelColorLeft")) {
                this.labelColorLeft = jsonObject.optString("labelColorLeft");
            }
            if(jsonObject.has("labelColorRight")) {
                this.labelColorRight = jsonObject.optString("labelColorRight");
            }
            if(jsonObject.has("labelName")) {
                this.labelName = jsonObject.optString("labelName");
            }
            if(jsonObject.has("showLabelType")) {
                this.showLabelType = jsonObject.optInt("showLabelType");
            }
            if(jsonObject.has("itingUrl")) {
                this.itingUrl = jsonObject.optString("itingUrl");
            }
            if(jsonObject.has("bizType")) {
                this.bizType = jsonObject.optInt("bizType");
            }
            if(jsonObject.has("subBizType")) {
                this.subBizType = jsonObject.optInt("subBizType");
            }
            if(jsonObject.has("recTrack")) {
                this.recTrack = jsonObject.optString("recTrack");
            }
            if(jsonObject.has("recSrc")) {
                this.recSrc = jsonObject.optString("recSrc");
            }
            if(jsonObject.has("strategySrc")) {
                this.strategySrc = jsonObject.optString("strategySrc");
            }

            if(jsonObject.has("strategyTrack")) {
                this.strategyTrack = jsonObject.optString("strategyTrack");
            }

            if(jsonObject.has("ubtTraceId")) {
                this.ubtTraceId = jsonObject.optString("ubtTraceId");
            }

            if(jsonObject.has("rightLabelIconPath")) {
                this.rightLabelIconPath = jsonObject.optString("rightLabelIconPath");
            }

            if(jsonObject.has("labelIconPath")) {
                this.labelIconPath = jsonObject.optString("labelIconPath");
            }

            // Stored without checking it against LableType.
            if(jsonObject.has("labelType")) {
                this.labelType = jsonObject.optInt("labelType");
            }

            if(jsonObject.has("playUrl")) {
                this.playUrl = jsonObject.optString("playUrl");
            }

            if(jsonObject.has("mediaType")) {
                this.mediaType = jsonObject.optInt("mediaType");
            }

            if(jsonObject.has("screenSize")) {
                this.screenSize= jsonObject.optString("screenSize");
            }

            if(jsonObject.has("coverBorderPath")) {
                this.coverBorderPath = jsonObject.optString("coverBorderPath");
            }

            if(jsonObject.has("countdownTime")) {
                this.countdownTime = jsonObject.optInt("countdownTime");
            }

        } catch (Exception e) {
            // Logs at debug level only; the caller receives a default-filled object and no error
            // signal.
            Logger.d("qmc_test7", "new LiveRecordItemInfo Exception " + e);
        }
    }

}
