/*
 * Holds one unlock-mode entry for a track, read from a JSON array or an Android Parcel. It
 * computes permission countdowns on the monotonic SystemClock.elapsedRealtime clock, not wall
 * time. A permission runs for permissionExpireSecond seconds, counted from localBaseTimeStamp.
 * getCountDownTimes and isExpiredFromAuthorized both work from that pair. Entries whose
 * permissionSource is "104" or "106" are skipped by the expiry check.
 */
package com.obratec.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Pair;

import com.obratec.ting.android.xmutil.Logger;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnlockModeInfo implements Parcelable {
    public String unlockMode;
    public boolean isNearEnd;
    public int unlockTimes;
    public int unlockMaxTimes;
    public String permissionSource;
    public long permissionExpireSecond;
    /**
     * Defaults to the moment the object is built, in milliseconds since boot. The parser only
     * replaces it when it is given a positive base.
     */
    public long localBaseTimeStamp = SystemClock.elapsedRealtime();//default current

    /**
     * Either of these two sources makes isExpiredFromAuthorized return false without looking at
     * any countdown.
     */
    public final static String PERMISSION_SOURCE_UNLOCK_FROM_AD = "104";
    public final static String PERMISSION_SOURCE_UNLOCK_FROM_CREDIT = "106";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, or the
        // fields will be read into the wrong places.
        dest.writeString(this.unlockMode);
        dest.writeInt(isNearEnd ? 1 : 0);
        dest.writeInt(this.unlockTimes);
        dest.writeInt(this.unlockMaxTimes);
        dest.writeString(this.permissionSource);
        dest.writeLong(this.permissionExpireSecond);
        dest.writeLong(this.localBaseTimeStamp);
    }

    //<expire duration in milliseconds, local base timestamp>
    public static Pair<Long, Long> getCountDownTimes(List<UnlockModeInfo> mUnlockModeInfoList) {
        // Stays null when the list is null or empty, or when no entry has a positive expiry.
        Pair<Long, Long> times = null;
        if (mUnlockModeInfoList != null && mUnlockModeInfoList.size() > 0) {
            UnlockModeInfo info;
            for (int i = 0; i < mUnlockModeInfoList.size(); i++) {
                info = mUnlockModeInfoList.get(i);
                if (info != null) {
                    // Takes the first entry with a positive expiry and ignores the entries after
                    // it.
                    if (0 < info.permissionExpireSecond) {
                        // For example, an expiry of 30 seconds becomes 30000 ms.
                        times = new Pair<Long, Long>(info.permissionExpireSecond * 1000, info.localBaseTimeStamp);//expire value is in seconds, converted to milliseconds
                        break;
                    }
                }
            }
        }
        return times;
    }

    // Whether the time-limited permission of an authorized track has run out
    public static boolean isExpiredFromAuthorized(Track track) {
        // Returns false for a null track, an unauthorized track or a time-unlock source, so
        // callers treat those cases as not expired.
        if (track == null) {
            return false;
        }
        if (!track.isAuthorized()) {
            return false;
        }
        if (isMatchUnlockWithTimePermissionSource(track.getPermissionSource())) {
            return false;
        }
        List<UnlockModeInfo> infoList = track.getUnlockModeInfos();
        if (infoList != null && infoList.size() > 0) {
            // Only the first entry is checked; a null entry, or a non-positive expiry or base,
            // counts as not expired.
            UnlockModeInfo info = infoList.get(0);
            if (info != null) {
                if (0 < info.permissionExpireSecond && 0 < info.localBaseTimeStamp) {
                    long now = SystemClock.elapsedRealtime();
                    // For example, with 60 s and a base of 1,000,000: at now 1,045,000 the result
                    // is 60000 - 45000 = 15000, not yet expired. At now 1,070,000 it is -10000,
                    // which is expired.
                    long expireTime = info.permissionExpireSecond * 1000 - (now - info.localBaseTimeStamp);
                    boolean ret = 0 >= expireTime;
                    Logger.logToFile("getTrackUrl" + " check UnlockModeInfo.isExpiredFromAuthorized: " + ret);
                    return ret;
                }
            }
        }
        return false;
    }

    public static boolean isMatchUnlockWithTimePermissionSource(Track track) {
        if (track == null) {
            return false;
        }
        return isMatchUnlockWithTimePermissionSource(track.getPermissionSource());
    }

    public static boolean isMatchUnlockWithTimePermissionSource(String permissionSource) {
        if (PERMISSION_SOURCE_UNLOCK_FROM_AD.equals(permissionSource) || PERMISSION_SOURCE_UNLOCK_FROM_CREDIT.equals(permissionSource)) {
            return true;
        }
        return false;
    }

    public static List<UnlockModeInfo> parseUnlockModeInfoList(JSONArray unlockModeInfos) {
        // Passing -1 fails the positive check in the parser, so each entry keeps its
        // construction-time timestamp.
        return parseUnlockModeInfoList(unlockModeInfos, -1);
    }

    public static List<UnlockModeInfo> parseUnlockModeInfoList(JSONArray unlockModeInfos, long localBaseTimeStamp) {
        // A null array returns null, and so does an empty one, because the list is only created
        // when the array has elements.
        if (unlockModeInfos == null) {
            return null;
        }
        List<UnlockModeInfo> unlockModeInfoList = null;
        if (unlockModeInfos.length() > 0) {
            unlockModeInfoList = new LinkedList<>();
            for (int i = 0; i < unlockModeInfos.length(); i++) {
                // If one element throws, for example because it is not an object, it is logged and
                // skipped, and the rest are still parsed.
                try {
                    JSONObject unlockModeInfo = unlockModeInfos.getJSONObject(i);
                    // Elements without "unlockMode" are dropped. The list can therefore come back
                    // empty when no element has that key.
                    if (unlockModeInfo.has("unlockMode")) {
                        UnlockModeInfo info = new UnlockModeInfo();
                        if (0 < localBaseTimeStamp) {
                            info.localBaseTimeStamp = localBaseTimeStamp;
                        }
                        info.unlockMode = unlockModeInfo.optString("unlockMode");
                        // Missing keys leave the field defaults in place: false, 0 or null.
                        if (unlockModeInfo.has("isNearEnd")) {
                            info.isNearEnd = unlockModeInfo.optBoolean("isNearEnd");
                        }
                        if (unlockModeInfo.has("unlockTimes")) {
                            info.unlockTimes = unlockModeInfo.optInt("unlockTimes");
                        }
                        if (unlockModeInfo.has("unlockMaxTimes")) {
                            info.unlockMaxTimes = unlockModeInfo.optInt("unlockMaxTimes");
                        }
                        if (unlockModeInfo.has("permissionSource")) {
                            info.permissionSource = unlockModeInfo.optString("permissionSource");
                        }
                        if (unlockModeInfo.has("permissionExpireSecond")) {
                            info.permissionExpireSecond = unlockModeInfo.optLong("permissionExpireSecond");
                        }
                        unlockModeInfoList.add(info);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }
        return unlockModeInfoList;
    }

    public UnlockModeInfo(Parcel in) {
        this.unlockMode = in.readString();
        // Only the value 1 reads back as true, matching how the flag is written.
        this.isNearEnd = in.readInt() == 1 ? true : false;
        this.unlockTimes = in.readInt();
        this.unlockMaxTimes = in.readInt();
        this.permissionSource = in.readString();
        this.permissionExpireSecond = in.readLong();
        this.localBaseTimeStamp = in.readLong();
    }

    public UnlockModeInfo() {
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UnlockModeInfo> CREATOR = new Creator<UnlockModeInfo>() {
        @Override
        public UnlockModeInfo createFromParcel(Parcel in) {
            return new UnlockModeInfo(in);
        }

        @Override
        public UnlockModeInfo[] newArray(int size) {
            return new UnlockModeInfo[size];
        }
    };
}
