/*
 * Represents one file in the log ring, named by its index and held open for appending through a
 * RandomAccessFile. Segments are chained through next so that LogManager can rotate between them
 * and look one up by index.
 */
package app.log8;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class LogSegment {
    private int index;
    private LogSegment next;
    private LogSegment prev;
    private File file;
    private RandomAccessFile stream;

    public LogSegment(String path, int i) {
        index = i;
        file = new File(path + index);

        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Mode "rw" creates the file if it is missing, and seeking to the end makes new writes
            // append after what an earlier run left.
            stream = new RandomAccessFile(file, "rw");
            if (stream.length() > 0) {
                stream.seek(stream.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleting and recreating the file empties it. The old stream is closed and a new one opened,
     * so the segment writes from offset zero again.
     */
    void reset() {
        file.delete();

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            stream.close();
            stream = new RandomAccessFile(file, "rw");
            if (stream.length() > 0) {
                stream.seek(stream.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the ring once, starting here. Every node visited must have next set, because a null
     * next would throw at the following index check. Returns null when no segment has index i.
     */
    LogSegment findByIndex(int i) {
        LogSegment head = this;
        LogSegment result = null;
        // 循环链表
        do {
            if (head.index == i) {
                result = head;
                break;
            }
            head = head.next;
        } while (head != this);
        return result;
    }

    File getFile() {
        return file;
    }

    RandomAccessFile getStream() {
        return stream;
    }

    /**
     * Reads the current size from disk and narrows it to an int.
     */
    int length2() {
        return (int) file.length();
    }

    public void linkNext(LogSegment s) {
        next = s;
        s.setPrev(this);
    }

    public LogSegment getNext() {
        return next;
    }

    int getIndex() {
        return index;
    }

    void setPrev(LogSegment s) {
        prev = s;
    }
}
