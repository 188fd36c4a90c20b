package heap.dump;

/**
 * One record of a heap dump being written: each entry passes to the delegate record if one is
 * set, and otherwise does nothing (subclasses write the entries themselves).
 */
public class DumpRecord {

    public DumpRecord delegate;

    public DumpRecord(DumpRecord delegate) {
        this.delegate = delegate;
    }

    public void writeEntry(int k, Id id) {
        if (this.delegate != null) {
            this.delegate.writeEntry(k, id);
        }
    }
}
