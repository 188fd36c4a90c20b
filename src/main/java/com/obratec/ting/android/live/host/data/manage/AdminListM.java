/*
 * Parses an admin list response into a total count and an AdminList of Admin entries. Admin
 * equality and hashing use only uid, and AdminList relies on that to find and remove entries by
 * uid through probe objects. AdminList can also build an Admin from any Anchor. After construction
 * the list is never null, though setList can replace it.
 */
package com.obratec.ting.android.live.host.data.manage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.model.anchor.Anchor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AdminListM {

    private AdminList<Admin> list;
    private int totalSize;

    /**
     * Reads totalSize first, then builds the list from userInfos. If the JSON is invalid or
     * userInfos is missing or not an array, the fallback below sets an empty list and resets
     * totalSize to 0. For example, {"totalSize":5} gives totalSize 0 and no entries, while
     * {"totalSize":5,"userInfos":[]} keeps 5 with an empty list.
     */
    public AdminListM(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            setTotalSize(jsonObject.optInt("totalSize"));

            JSONArray array = jsonObject.optJSONArray("userInfos");
            if (array != null) {
                list = new AdminList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    // Each element's text goes to Admin's String constructor, which catches its
                    // own parse errors, so an element that is not an object adds an Admin with uid
                    // 0 and null text fields.
                    list.add(new Admin(array.optString(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            totalSize = 0;
            list = new AdminList<>();
        }
    }

    public AdminList<Admin> getList() {
        return list;
    }

    public void setList(AdminList<Admin> list) {
        this.list = list;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Keep
    public static class Admin implements Parcelable {

        private String avatar;
        private long uid;
        private String nickname;
        private boolean isVerify;

        public Admin(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                setAvatar(jsonObject.optString("avatar"));
                setUid(jsonObject.optLong("uid"));
                setNickname(jsonObject.optString("nickname"));
                setVerify(jsonObject.optBoolean("isVerify"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public Admin() {

        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isVerify() {
            return isVerify;
        }

        public void setVerify(boolean verify) {
            isVerify = verify;
        }

        /**
         * Compares uid only, so two admins with different names but the same uid are equal. Using
         * getClass rather than instanceof means an instance of a subclass never equals a plain
         * Admin.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Admin admin = (Admin) o;

            if (uid != admin.uid) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit uid into 32 bits the same way Long.hashCode does, which keeps
            // hashCode consistent with equals.
            return (int) (uid ^ (uid >>> 32));
        }

        @NonNull
        @Override
        public String toString() {
            return "uid = " + uid + ","
                    + "nickName = " + nickname + ","
                    + "avatar = " + avatar + ","
                    + "isVerify = " + isVerify;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * isVerify goes out as int 1 or 0, and the Parcel constructor reads it back as true only
         * for 1. The four fields must stay in the same order on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeLong(this.uid);
            dest.writeString(this.nickname);
            dest.writeInt(this.isVerify ? 1 : 0);
        }

        public Admin(Parcel in) {
            this.avatar = in.readString();
            this.uid = in.readLong();
            this.nickname = in.readString();
            this.isVerify = in.readInt() == 1;
        }

        /**
         * Public and typed, so the platform can rebuild Admin instances and arrays.
         */
        public static final Creator<Admin> CREATOR = new Creator<Admin>() {
            @Override
            public Admin createFromParcel(Parcel source) {
                return new Admin(source);
            }

            @Override
            public Admin[] newArray(int size) {
                return new Admin[size];
            }
        };

        /**
         * Package-private helpers that AdminList uses to fill in the Admin objects it builds.
         */
        static void assignNickname(Admin admin, String nickName) {
            admin.nickname = nickName;
        }

        static void assignUid(Admin admin, long uid) {
            admin.uid = uid;
        }
    }

    /**
     * An ArrayList of Admin whose uid overloads search and remove by building a throwaway Admin
     * with only the uid set. That probe matches stored entries through Admin.equals.
     */
    public static class AdminList<T extends Admin> extends ArrayList<Admin> {

        @Override
        public boolean contains(Object o) {
            return super.contains(o);
        }

        /**
         * Returns true if any entry has this uid, found by a linear scan using Admin.equals.
         */
        public boolean contains(long uid) {
            Admin admin = new Admin();
            Admin.assignUid(admin, uid);
            return super.contains(admin);
        }

        @Override
        public boolean remove(Object o) {
            return super.remove(o);
        }

        /**
         * Removes only the first entry with this uid. Pass a long: an int argument resolves to
         * ArrayList.remove(int), which removes by index instead.
         */
        public boolean remove(long uid) {
            Admin admin = new Admin();
            Admin.assignUid(admin, uid);
            return super.remove(admin);
        }

        @Override
        public boolean add(Admin admin) {
            return super.add(admin);
        }

        /**
         * Returns false for null without changing the list. The avatar is the first non-empty of
         * the anchor's logo, middle logo and large logo, else an empty string; for example, an
         * empty logo and a non-empty middle logo gives the middle logo. Duplicates are not
         * checked, so adding an anchor whose uid is already present adds a second entry.
         */
        public boolean add(Anchor anchor) {
            if (anchor == null) {
                return false;
            }
            Admin admin = new Admin();
            Admin.assignUid(admin, anchor.getUid());
            admin.setAvatar(!TextUtils.isEmpty(anchor.getLogo()) ? anchor.getLogo() :
                    (!TextUtils.isEmpty(anchor.getMiddleLogo()) ? anchor.getMiddleLogo() :
                            (!TextUtils.isEmpty(anchor.getLargeLogo()) ? anchor.getLargeLogo() : "")));
            Admin.assignNickname(admin, anchor.getNickName());
            admin.setVerify(anchor.isVerified());
            return super.add(admin);
        }
    }
}
