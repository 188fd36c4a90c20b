/*
 * A growable char buffer that appends characters or strings into an array, at least doubling
 * capacity when full, and returns the filled prefix as a String.
 */
package com.evvemex.liveness;

import java.io.Serializable;

public final class CharBuffer2 implements Serializable {
    public int count;
    public char[] buffer;

    public CharBuffer2(int capacity) {
        PreferenceUtils.checkPositive(capacity, "Buffer capacity");
        this.buffer = new char[capacity];
    }

    public void append(char ch) {
        int newLen = this.count + 1;
        if (newLen > this.buffer.length) {
            grow(newLen);
        }
        this.buffer[this.count] = ch;
        this.count = newLen;
    }

    /**
     * Allocates max(twice the current length, i) and copies only the first count chars; e.g.
     * length 8 needing 9 grows to 16, while needing 20 grows to 20.
     */
    public final void grow(int i) {
        char[] tmp = new char[Math.max(this.buffer.length << 1, i)];
        System.arraycopy(this.buffer, 0, tmp, 0, this.count);
        this.buffer = tmp;
    }

    @Override
    public String toString() {
        return new String(this.buffer, 0, this.count);
    }

    /**
     * Grows only when need exceeds the free slots; zero or negative need does nothing.
     */
    public void ensureRemaining(int need) {
        if (need > 0 && need > this.buffer.length - this.count) {
            grow(this.count + need);
        }
    }

    public void append(String s) {
        // A null string is appended as the four characters of "null".
        if (s == null) {
            s = "null";
        }
        int strLen = s.length();
        int newCount = this.count + strLen;
        if (newCount > this.buffer.length) {
            grow(newCount);
        }
        s.getChars(0, strLen, this.buffer, this.count);
        this.count = newCount;
    }
}
