/*
 * Passes each dump-writing call on to a delegate writer of the same type, so writers can be
 * chained and the last link does the output. With no delegate, every method does nothing and
 * beginRecord returns null. Subclasses override the methods to write output instead of forwarding.
 */
package heap.dump;

public class ForwardingDumpWriter {

    /**
     * A null value ends the chain; the field is public and can be swapped after construction.
     */
    public ForwardingDumpWriter delegate;

    public ForwardingDumpWriter(ForwardingDumpWriter delegate) {
        this.delegate = delegate;
    }

    /**
     * Callers must handle a null record when the chain has no delegate.
     */
    public DumpRecord beginRecord(int kind, int offset, long time) {
        if (this.delegate != null) {
            return delegate.beginRecord(kind, offset, time);
        }
        return null;
    }

    public void flush() {
        if (this.delegate != null) {
            delegate.flush();
        }
    }

    public void writeBytes(int kind, int offset, long time, byte[] bytes) {
        if (this.delegate != null) {
            this.delegate.writeBytes(kind, offset, time, bytes);
        }
    }

    public void writeIdArray(int kind, int offset, Id[] baseArr, int i, long time) {
        if (this.delegate != null) {
            this.delegate.writeIdArray(kind, offset, baseArr, i, time);
        }
    }

    public void writeReferences(int kind, Id base1, int id1, Id base2, int id2, long time) {
        if (this.delegate != null) {
            this.delegate.writeReferences(kind, base1, id1, base2, id2, time);
        }
    }

    public void writeFrame(Id base, Id base1, Id base2, Id base3, int kind, int i, int j, long time) {
        if (this.delegate != null) {
            this.delegate.writeFrame(base, base1, base2, base3, kind, i, j, time);
        }
    }

    public void writeUtf8(Id baseId, String s, int b, long time) {
        if (this.delegate != null) {
            this.delegate.writeUtf8(baseId, s, b, time);
        }
    }

    public void setDepth(String s, int i, long time) {
        if (this.delegate != null) {
            this.delegate.setDepth(s, i, time);
        }
    }

}
