/*
 * Holds head and tail skip settings with their counts and a recommend flag for a track, and
 * carries them across Android Parcels. The only constructor reads a Parcel, so instances come
 * through CREATOR, or from package and subclass code, and are then adjusted with setters.
 * writeToParcel and that constructor must keep the same order: four ints, then the flag as a byte.
 */
package com.obratec.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackRecommendSkip implements Parcelable {

	/**
	 * Public, so it can be written directly as well as through setRecommend. It is parceled last
	 * although declared first.
	 */
	public boolean recommend;
	private int recommendHeadSkip;
	private int recommendHeadSkipCount;
	private int recommendHeadTail;
	private int recommendHeadTailCount;

	/**
	 * Reads the four ints in the order written, then the flag from one byte, where any nonzero
	 * byte means true.
	 */
	protected TrackRecommendSkip(Parcel in) {
		this.recommendHeadSkip = in.readInt();
		this.recommendHeadSkipCount = in.readInt();
		this.recommendHeadTail = in.readInt();
		this.recommendHeadTailCount = in.readInt();
		this.recommend = in.readByte() != 0;
	}

	public static final Creator<TrackRecommendSkip> CREATOR = new Creator<TrackRecommendSkip>() {
		@Override
		public TrackRecommendSkip createFromParcel(Parcel source) {
			return new TrackRecommendSkip(source);
		}

		@Override
		public TrackRecommendSkip[] newArray(int size) {
			return new TrackRecommendSkip[size];
		}
	};

	/**
	 * Returns the same static CREATOR instance on every call.
	 */
	public static Creator<TrackRecommendSkip> getCREATOR() {
		return CREATOR;
	}

	public int getRecommendHeadSkip() {
		return recommendHeadSkip;
	}

	public void setRecommendHeadSkip(int recommendHeadSkip) {
		this.recommendHeadSkip = recommendHeadSkip;
	}

	public int getRecommendHeadSkipCount() {
		return recommendHeadSkipCount;
	}

	public void setRecommendHeadSkipCount(int recommendHeadSkipCount) {
		this.recommendHeadSkipCount = recommendHeadSkipCount;
	}

	public int getRecommendHeadTail() {
		return recommendHeadTail;
	}

	public void setRecommendHeadTail(int recommendHeadTail) {
		this.recommendHeadTail = recommendHeadTail;
	}

	public int getRecommendHeadTailCount() {
		return recommendHeadTailCount;
	}

	public void setRecommendHeadTailCount(int recommendHeadTailCount) {
		this.recommendHeadTailCount = recommendHeadTailCount;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	/**
	 * Zero means no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flag goes out as byte 1 or 0 after the four ints. Moving it would shift every read in
	 * the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.recommendHeadSkip);
		dest.writeInt(this.recommendHeadSkipCount);
		dest.writeInt(this.recommendHeadTail);
		dest.writeInt(this.recommendHeadTailCount);
		dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
	}
}
