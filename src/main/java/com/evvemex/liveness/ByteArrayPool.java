package com.evvemex.liveness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * A pool of byte[] buffers that can be used to reduce heap churn.
 *
 * When a method needs a byte[] temporarily, it asks the pool for it. When the method is done using
 * the byte[], it returns it to the pool for use by other methods.
 *
 */
public class ByteArrayPool {
	/** The buffer pool, arranged both by last use and by buffer size */
	public final List<byte[]> recencyList = new LinkedList<byte[]>();
	/**
	 * Kept in ascending length order so getBuffer's first match is the smallest buffer that fits.
	 */
	public final List<byte[]> sizeSortedList = new ArrayList<byte[]>(64);

	/** The total size of the buffers in the pool */
	public int currentSize = 0;

	/** The maximum aggregate size of the buffers in the pool */
	public final int sizeLimit;

	/**
	 * Compares two byte[] by their sizes.
	 */
	public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
		@Override public int compare(byte[] lhs, byte[] rhs) {
			// Subtraction cannot overflow because array lengths are never negative.
			return lhs.length - rhs.length;
		}
	};

	/**
	 * Initialize the ByteArrayPool with a specified fixed byte size.
	 *
	 * @param sizeLimit The maximum aggregate size of the buffers in the pool.
	 */
	public ByteArrayPool(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	/**
	 * Return a byte[] requested by callers. If a suitably-sized byte[] is found in the pool, that
	 * is returned. Otherwise, a new byte[] of the specified size is returned.
	 * @param uncompressedLength The size of the buffer requested
	 */
	public synchronized byte[] getBuffer(int uncompressedLength) {
		for (int i = 0; i < sizeSortedList.size(); i++) {
			byte[] buffer = sizeSortedList.get(i);
			if (buffer.length >= uncompressedLength) {
				// Taken buffers leave both lists so the pool never hands out one array twice.
				currentSize -= buffer.length;
				sizeSortedList.remove(i);
				recencyList.remove(buffer);
				return buffer;
			}
		}

		return new byte[uncompressedLength];
	}

	/**
	 * Return unused byte[] to the pool
	 */
	public void returnBuffer(byte[] buffer) {
		synchronized (this) {
			// A single buffer larger than the whole limit is dropped rather than stored.
			if (buffer == null || buffer.length > sizeLimit) {
				return;
			}
			recencyList.add(buffer);
			int pos = Collections.binarySearch(sizeSortedList, buffer, SIZE_COMPARATOR);
			if (pos < 0) {
				// binarySearch returns (-insertion point - 1) when absent; equal lengths insert at
				// the found index.
				pos = -pos - 1;
			}
			sizeSortedList.add(pos, buffer);
			currentSize += buffer.length;
			synchronized (this) {
				// Evicts oldest-returned buffers first until the total fits, e.g. limit 100,
				// holding 80, adding 40 drops the oldest.
				while (currentSize > sizeLimit) {
					byte[] buffer2 = recencyList.remove(0);
					sizeSortedList.remove(buffer2);
					currentSize -= buffer2.length;
				}
			}
		}
	}
}
