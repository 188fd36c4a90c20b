/*
 * Buffers PCM audio bytes in one fixed-size array shared by a writer thread and a reader thread,
 * with every index change made while holding mLock. write appends at mLength. When the free tail
 * is too small, write first shifts unread bytes to the front; if there are none to shift, it waits
 * on mLock until a read frees space. read takes bytes from mOffset, zero-fills a short read, and
 * calls notifyAll so a blocked writer can retry. init clears the indices and the released flag;
 * release clears the indices, sets the flag and wakes one waiter.
 */
package com.obratec.ting.android.host.data.model.live.music;

import android.util.Log;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;

/**
 * 音频数据封装
 */
public class PcmDataPool {
	public final String TAG = "PcmDataPool";
	/**
	 * Used by the no-argument constructor: 24 * 1024 = 24576 bytes.
	 */
	private static final int DEFAULT_SIZE = 24 * 1024;

	/**
	 * Serves as the monitor for synchronized blocks and for wait/notify between read and write.
	 */
	private final Object mLock = new byte[]{};
	private int mSize;
	/**
	 * End of the written data; unread bytes are the range [mOffset, mLength).
	 */
	private int mLength;
	/**
	 * Read position; bytes before it are consumed and can be reclaimed by alignData.
	 */
	private int mOffset;
	private boolean mIsRelease = false;
	private byte[] mDataBytes;

	public PcmDataPool(int size) {
		this.mDataBytes = new byte[size];
		this.mSize = size;
	}

	public PcmDataPool() {
		this(DEFAULT_SIZE);
	}

	/**
	 * Prints to logcat only in debug mode, but reports error messages through XDCSCollectUtil
	 * whatever the mode.
	 */
	private void log(String msg, boolean error) {
		if (SchemeConfig.debugMode) {
			Log.i(TAG, msg);
		}
		if (error) {
			XDCSCollectUtil.statErrorToXDCS(TAG, msg);
		}
	}

	/**
	 * Resets both indices to zero and clears the released flag, so a released pool can be used
	 * again.
	 */
	public void init() {
		synchronized (mLock) {
			mOffset = mLength = 0;
			mIsRelease = false;
		}
	}

	public int length() {
		synchronized (mLock) {
			return mLength - mOffset;
		}
	}

	public byte[] read(int number) {
		if (mIsRelease) {
			return null;
		}
		byte[] data = null;
		synchronized (mLock) {
			data = new byte[number];
			// Short read, for example mLength = 10, mOffset = 4, number = 8: it copies 6 bytes,
			// the last 2 stay zero, and mOffset becomes 10.
			if (number > mLength - mOffset) {// 可读数据不足
				Logger.i(TAG, "read, PcmDataPool mLength = " + mLength  + " mOffset = " + mOffset +", mLength - mOffset = " + (mLength - mOffset) + " <= " + number);
				System.arraycopy(mDataBytes, mOffset, data, 0, mLength - mOffset);
				// 后段补零
				for (int i = 0; i < number - (mLength - mOffset); i++) {
					data[mLength - mOffset + i] = 0;
				}
				mOffset = mLength;
			} else {
				Logger.i(TAG, "read, PcmDataPool mLength = " + mLength  + " mOffset = " + mOffset +", mLength - mOffset = " + (mLength - mOffset) + " >= " + number);
				System.arraycopy(mDataBytes, mOffset, data, 0, number);
				mOffset += number;
			}
			// Wakes a writer that is waiting for room, since this read consumed bytes.
			mLock.notifyAll();
			// Once everything is consumed, both indices go back to 0, so the next write starts
			// with the whole array free.
			if (mOffset == mLength) {
				mOffset = mLength = 0;
			}
		}
		return data;
	}

	/**
	 * Moves the unread bytes to the front. For example, mOffset = 4 and mLength = 10 copies 6
	 * bytes to index 0, leaving mLength = 6 and mOffset = 0. It is only called from write, with
	 * the lock held.
	 */
	private void alignData() {
		System.arraycopy(mDataBytes, mOffset, mDataBytes, 0, mLength - mOffset);
		mLength -= mOffset;
		mOffset = 0;
	}

	/**
	 * Indices are cleared under the lock; notify() wakes only one waiter, which then exits its
	 * loop on mIsRelease.
	 */
	public void release() {
		synchronized (mLock) {
			mOffset = mLength = 0;
			mIsRelease = true;
			mLock.notify();
		}
	}

	/**
	 * The copy size is length - offset, so length acts as the end index in data rather than a
	 * count.
	 */
	public void write(byte[] data, int offset, int length) {
		if (mIsRelease) {
			log("write failed! input [offset: " + offset + ", length: " + length + "]\n current[  mSize: " + mSize + ", mLength: " + mLength + "]", true);
			return;
		}
		synchronized (mLock) {
			// Loops until the bytes fit in the free tail or the pool is released; compacting is
			// tried before waiting, since compacting may free enough room without blocking.
			while (length - offset > mSize - mLength && !mIsRelease) {
				if (mOffset != 0) {
					alignData();
				} else {
					try {
						// Releases mLock while waiting; read and release both notify this monitor.
						mLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// Checked again because release may have woken this writer; a released pool takes no
			// data.
			if (mIsRelease) {
				return;
			}
			System.arraycopy(data, offset, mDataBytes, mLength, length - offset);
			mLength += length - offset;
			// Wakes a thread waiting on the lock now that new data is available.
			mLock.notifyAll();
		}
	}
}
