/*
 * Gift ranking entry built from a JSON string: the constructor fills inherited user fields and the
 * ranking, fan club, noble and anchor fields, then hands each nested object's JSON text to
 * FansInfo, GuardInfo, WealthGrade or NobleInfo, whose constructors parse it the same way. Every
 * parser catches exceptions and prints them, so bad input leaves fields at their defaults instead
 * of throwing. Items compare equal by uid alone, so a list or set treats two entries for one user
 * as the same item whatever their rank.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel;

import java.util.Objects;

import org.json.JSONObject;

/* 统一赠送礼物的用户排行格式 */
public class GalvoVioItem extends CommonRoomOnlineUserModel {

    public static final int VERIFY_TYPE_INDIAIAUAL = 0;// 0：个人（还包含未认证的）
    public static final int VERIFY_TYPE_CORP = 1;// 1：企业

    /**
     * A trend key absent from the JSON parses as 0, which reads as unchanged rather than as new.
     */
    public static final int GRADLE_TREND_UP = 1;     // 相比最近一次统计，用户排名上升
    public static final int GRADLE_TREND_DOWN = -1;  // 相比最近一次统计，用户排名下降
    public static final int GRADLE_TREND_KEEP = 0;   // 相比最近一次统计，用户排名不变
    public static final int GRADLE_TREND_NEW = 2;     // 新增上一次统计无此用户

    public static final int LIVE_STATUS_ING = 9;

    public String banner; //头像底部图标地址

    public int trend; //-1 或 0 或 1 或 2，相比最近的一次统计时，排名是升是降

    public int anchorGrade; //主播等级，0 表示暂时没有该字段

    public int verifyType; //认证类型，现在阶段为个人/企业，以后可能拓展其他类型

    /**
     * The -1 default survives only if parsing fails before the liveStatus line; a parsed object
     * without the key gets 0 from optInt.
     */
    public int liveStatus = -1; //主播直播状态，目前正在直播这个状态（LIVE_STATUS_ING=9）有效

    public long roomId; //主播房间id，如果正在直播，则有效

    public String clubName; //粉丝团名字，如果用户非该用户粉丝团成员，则返回 "" 空

    public int friendshipGrade; //粉丝团等级，如果用户非该用户粉丝团成员，则返回0

    /**
     * Boxed, but the constructor assigns it through optBoolean once parsing reaches that line, so
     * after a normal parse it is false rather than null when the key is absent.
     */
    public Boolean memberOfFansClub; //是否是粉丝团成员

    public FansInfo fansInfo; //粉丝团信息

    /**
     * Fan club details parsed from their own JSON text; an unparsable string leaves clubIcon and
     * clubName null and the ints at 0.
     */
    public static class FansInfo {
        private String clubIcon;
        private String clubName;
        private int clubIconId;
        private int grade;

        public FansInfo(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                setGrade(jsonObject.optInt("grade"));
                setClubIconId(jsonObject.optInt("clubIconId"));
                setClubIcon(jsonObject.optString("clubIcon"));
                setClubName(jsonObject.optString("clubName"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getClubIcon() {
            return clubIcon;
        }

        public int getClubIconId() {
            return clubIconId;
        }

        public String getClubName() {
            return clubName;
        }

        public int getGrade() {
            return grade;
        }

        public void setClubIcon(String clubIcon) {
            this.clubIcon = clubIcon;
        }

        public void setClubIconId(int clubIconId) {
            this.clubIconId = clubIconId;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }

    public String nobleMedal; //贵族图标地址，普通、骑士、主管返回普通图标，公爵、国王、总督为相应的、图标，返回""空时，不显示贵族图标

    /**
     * Guard details parsed like FansInfo; guardType 0 is also what an absent key yields, so absent
     * data reads as the ordinary guard type.
     */
    public static class GuardInfo {
        private int guardType; //守护者类型 普通（0）， 青铜（1）， 白银（2）， 黄金（3）
        private String name; //守护者名字
        private String guardIcon; //守护者图标地址
        private int guardTemplateId; //守护者模板id

        public GuardInfo(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                setGuardType(jsonObject.optInt("guardType"));
                setName(jsonObject.optString("name"));
                setGuardIcon(jsonObject.optString("guardIcon"));
                setGuardTemplateId(jsonObject.optInt("guardTemplateId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getGuardIcon() {
            return guardIcon;
        }

        public int getGuardTemplateId() {
            return guardTemplateId;
        }

        public int getGuardType() {
            return guardType;
        }

        public String getName() {
            return name;
        }

        public void setGuardIcon(String guardIcon) {
            this.guardIcon = guardIcon;
        }

        public void setGuardTemplateId(int guardTemplateId) {
            this.guardTemplateId = guardTemplateId;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public GuardInfo guardInfo; //用户的守护类型

    /**
     * Wraps one grade int; it stays 0 if the text cannot be parsed or has no grade key.
     */
    public static class WealthGrade {
        private int grade; //豪客等级

        public WealthGrade(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                setGrade(jsonObject.optInt("grade"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }

    public boolean isNoble; //是否是贵族,贵族标分为不同类型，isNoble为true时，请检查nobleMedal是否为空

    public WealthGrade wealthGrade; //豪客等级

    /**
     * Reads the key nobelId, spelled as in the field, and keeps 0 when it is absent.
     */
    public static class NobleInfo {
        private int nobelId; //高级贵族的id

        public NobleInfo(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                setNobelId(jsonObject.optInt("nobelId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getNobelId() {
            return nobelId;
        }

        public void setNobelId(int nobelId) {
            this.nobelId = nobelId;
        }
    }

    public NobleInfo nobleInfo; //贵族信息

    /**
     * A failure partway keeps every field assigned before the throw; fields after it keep their
     * defaults.
     */
    public GalvoVioItem(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            rank = obj.optInt("rank");
            uid = obj.optLong("uid");
            avatarPath = obj.optString("avatarPath");
            nickname = obj.optString("nickname");
            // contribution is only overwritten when the key exists, so otherwise it keeps the
            // value inherited from the superclass.
            if (obj.has("contribution")) {
                contribution = obj.optLong("contribution");
            }
            banner = obj.optString("banner");
            trend = obj.optInt("trend");
            anchorGrade = obj.optInt("anchorGrade");
            verifyType = obj.optInt("verifyType");
            liveStatus = obj.optInt("liveStatus");
            roomId = obj.optLong("roomId");
            clubName = obj.optString("clubName");
            friendshipGrade = obj.optInt("friendshipGrade");
            memberOfFansClub = obj.optBoolean("memberOfFansClub");
            invisible = obj.optBoolean("invisible");
            // The JSON key is noble, not isNoble.
            isNoble = obj.optBoolean("noble");
            nobleMedal = obj.optString("nobleMedal");
            // optString returns the nested object's JSON text, which the nested constructor parses
            // again; if the key holds a non-object value, that parse fails and the nested fields
            // keep their defaults.
            if (obj.has("fansInfo")) {
                fansInfo = new FansInfo(obj.optString("fansInfo"));
            }

            // guardInfo, wealthGrade and nobleInfo follow the same pattern and stay null when
            // their keys are absent, so callers need to null-check them.
            if (obj.has("guardInfo")){
                guardInfo = new GuardInfo(obj.optString("guardInfo"));
            }
            if (obj.has("wealthGrade")){
                wealthGrade = new WealthGrade(obj.optString("wealthGrade"));
            }
            if (obj.has("nobleInfo")){
                nobleInfo = new NobleInfo(obj.optString("nobleInfo"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only uid is compared, so two entries for one user from different ranking snapshots are
     * equal; instanceof lets subclasses of GalvoVioItem match too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GalvoVioItem)) return false;
        GalvoVioItem that = (GalvoVioItem) o;
        return uid == that.uid;
    }

    /**
     * Hashes the boxed uid, matching equals so items work as HashMap keys; for example, two items
     * with uid 42 share one hash regardless of rank.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists own fields first, then inherited ones such as uid, rank and contribution; the
        // nested info objects print in Object's default form, since none of the nested classes
        // overrides toString().
        return "GalvoVioItem{" +
                "banner='" + banner + '\'' +
                ", trend=" + trend +
                ", anchorGrade=" + anchorGrade +
                ", verifyType=" + verifyType +
                ", liveStatus=" + liveStatus +
                ", roomId=" + roomId +
                ", clubName='" + clubName + '\'' +
                ", friendshipGrade=" + friendshipGrade +
                ", memberOfFansClub=" + memberOfFansClub +
                ", isNoble=" + isNoble +
                ", nobleMedal='" + nobleMedal + '\'' +
                ", fansInfo=" + fansInfo +
                ", guardInfo=" + guardInfo +
                ", wealthGrade=" + wealthGrade +
                ", nobleInfo=" + nobleInfo +
                ", uid=" + uid +
                ", avatarPath='" + avatarPath + '\'' +
                ", rank=" + rank +
                ", contribution=" + contribution +
                ", nickname='" + nickname + '\'' +
                ", isVerified=" + isVerified +
                ", invisible=" + invisible +
                ", guardFlag=" + guardFlag +
                ", guardMedalPath='" + guardMedalPath + '\'' +
                '}';
    }
}
