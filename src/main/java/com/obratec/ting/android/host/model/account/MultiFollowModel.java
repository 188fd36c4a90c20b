/*
 * Parcelable result of a follow action: a follow code and the followed uid, with getMessage
 * turning the code into user-facing text. writeToParcel and both parcel readers use the same
 * order, int code then long uid, and they must stay in step.
 */
package com.obratec.ting.android.host.model.account;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiFollowModel implements Parcelable {

    /**
     * Required by Parcelable; rebuilds an instance through the protected Parcel constructor.
     */
    public static final Creator<MultiFollowModel> CREATOR = new Creator<MultiFollowModel>() {
        @Override
        public MultiFollowModel createFromParcel(Parcel in) {
            return new MultiFollowModel(in);
        }

        @Override
        public MultiFollowModel[] newArray(int size) {
            return new MultiFollowModel[size];
        }
    };
    private int followCode;
    private long followingUid;

    public MultiFollowModel(int code, long followingUid) {
        this.followCode = code;
        this.followingUid = followingUid;
    }

    protected MultiFollowModel(Parcel in) {
        followCode = in.readInt();
        followingUid = in.readLong();
    }

    /**
     * Leaves the code and uid at 0, so getMessage then returns the default failure text.
     */
    public MultiFollowModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFollowCode() {
        return followCode;
    }

    public long getFollowingUid() {
        return followingUid;
    }

    public String getMessage() {
        // Only the seven listed codes get a specific text; any other code, including 0, falls to
        // the default.
        switch (followCode) {
            case 3000:
                return "关注人数超过上限";
            case 3001:
                return "目前关注频率过高，可稍后再试噢~";
            case 3003:
                return "您已被拉黑";
            case 3004:
                return "您已将对方添加至黑名单，无法关注";
            case 3002:
                return "亲，您已经关注过该主播了哦";
            case 3005:
                return "因违反平台规定，该账号无法被关注";
            case 213:
                return "亲，操作太频繁，请稍等再试";
            default:
                return "操作失败";
        }
    }

    /**
     * Overwrites both fields in place from the parcel, reading in the same order as the
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        followCode = in.readInt();
        followingUid = in.readLong();
    }

    public void setFollowCode(int followCode) {
        this.followCode = followCode;
    }

    public void setFollowingUid(long followingUid) {
        this.followingUid = followingUid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(followCode);
        dest.writeLong(followingUid);
    }
}
