/*
 * Stores camera flags, eleven beauty strength values, the active filter and sticker ids, a
 * per-filter value map and a version number, and moves them through an Android Parcel.
 * writeToParcel, the Parcel constructor and readFromParcel must handle fields in exactly the same
 * order and types. The order is three bytes for flags, eleven ints, the filter id, the map size
 * followed by key and value pairs, the sticker id, then a long version. Adding or reordering a
 * field in one of them without the others shifts every later read.
 */
package com.obratec.ting.android.host.live.video_beautify;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * 美颜设置需要记忆的参数
 */
@Keep
public class VideoLiveBeautifySetting implements Parcelable {

    public boolean isCameraFront = true;
    public boolean isCameraMirror = true;
    public boolean isOpenBeautify = true;

    //美颜，美型参数
    public int strength = 60;
    public int thinface = 40;
    public int bigEye =  35;
    public int sharpen = 40;
    public int whitening = 30;
    public int smallface = 20;
    public int quangu = 15;
    public int xiaegu = 15;
    public int thinNose = 20;
    public int mouseshape = 15;
    public int falinwen = 30;

    //滤镜
    public int filterIDInUse;
    /**
     * Maps a filter id to its stored value. Keys and values are boxed Integers written with
     * writeValue, so null entries survive a Parcel round trip.
     */
    public Map<Integer, Integer> mFilterConfigMap = new HashMap<>();

    //贴纸
    public int stickerIDInUse;


    //设置版本号
    public long version;

    // A new setting holds the defaults above
    public VideoLiveBeautifySetting() {
    }


    /**
     * Used by CREATOR to rebuild an instance from a Parcel written by writeToParcel.
     */
    protected VideoLiveBeautifySetting(Parcel in) {
        isCameraFront = in.readByte() != 0;
        isCameraMirror = in.readByte() != 0;
        isOpenBeautify = in.readByte() != 0;

        strength = in.readInt();
        thinface = in.readInt();
        bigEye = in.readInt();
        sharpen = in.readInt();
        whitening = in.readInt();
        smallface = in.readInt();
        quangu = in.readInt();
        xiaegu = in.readInt();
        thinNose = in.readInt();
        mouseshape = in.readInt();
        falinwen = in.readInt();

        filterIDInUse = in.readInt();
        // The size comes first so the reader knows how many key and value reads follow. For
        // example, a map {3→50, 7→20} goes out as the count 2 followed by two pairs.
        int size = in.readInt();
        mFilterConfigMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            // readValue returns Object; the cast holds because writeToParcel writes only Integer
            // keys and values.
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            mFilterConfigMap.put(key, value);
        }

        stickerIDInUse = in.readInt();

        version = in.readLong();
    }

    public static final Creator<VideoLiveBeautifySetting> CREATOR = new Creator<VideoLiveBeautifySetting>() {
        @Override
        public VideoLiveBeautifySetting createFromParcel(Parcel in) {
            return new VideoLiveBeautifySetting(in);
        }

        @Override
        public VideoLiveBeautifySetting[] newArray(int size) {
            return new VideoLiveBeautifySetting[size];
        }
    };


    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as a single byte, 1 or 0, and is read back as != 0.
        dest.writeByte((byte) (isCameraFront ? 1 : 0));
        dest.writeByte((byte) (isCameraMirror ? 1 : 0));
        dest.writeByte((byte) (isOpenBeautify ? 1 : 0));
        dest.writeInt(strength);
        dest.writeInt(thinface);
        dest.writeInt(bigEye);
        dest.writeInt(sharpen);
        dest.writeInt(whitening);
        dest.writeInt(smallface);
        dest.writeInt(quangu);
        dest.writeInt(xiaegu);
        dest.writeInt(thinNose);
        dest.writeInt(mouseshape);
        dest.writeInt(falinwen);
        dest.writeInt(filterIDInUse);
        // HashMap iteration order is not fixed, but the reader puts each pair back by key, so the
        // order of pairs does not matter.
        dest.writeInt(mFilterConfigMap.size());
        for (Map.Entry<Integer, Integer> entry : mFilterConfigMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeInt(stickerIDInUse);

        dest.writeLong(version);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor. mFilterConfigMap
     * is replaced with a new map, so code still holding the old map does not see the new values.
     */
    public void readFromParcel(Parcel in) {
        isCameraFront = in.readByte() != 0;
        isCameraMirror = in.readByte() != 0;
        isOpenBeautify = in.readByte() != 0;

        strength = in.readInt();
        thinface = in.readInt();
        bigEye = in.readInt();
        sharpen = in.readInt();
        whitening = in.readInt();
        smallface = in.readInt();
        quangu = in.readInt();
        xiaegu = in.readInt();
        thinNose = in.readInt();
        mouseshape = in.readInt();
        falinwen = in.readInt();

        filterIDInUse = in.readInt();
        int size = in.readInt();
        mFilterConfigMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            mFilterConfigMap.put(key, value);
        }

        stickerIDInUse = in.readInt();

        version = in.readLong();
    }
}
