/*
 * Ends a writer chain by writing selected dump records straight to an output stream, while entries
 * of records from beginRecord go into an in-memory buffer. Each written record starts with a
 * one-byte tag: 1 for a string, 2 for a reference pair. setDepth stores a depth that later entries
 * of kind 1 append, so it must be called before those entries to take effect. Every I/O failure is
 * rethrown wrapped in a RuntimeException, so callers see no checked exceptions.
 */
package heap.dump;

import byteio.ByteOutputUtil;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StreamDumpWriter extends ForwardingDumpWriter {
    public int depth = 0;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final OutputStream out;

    public StreamDumpWriter(OutputStream outputStream) {
        // A null delegate makes this the final link, and every forwarding method is overridden
        // here.
        super(null);
        this.out = outputStream;
    }

    @Override
    public DumpRecord beginRecord(int kind, int offset, long time) {
        try {
            return new BufferedRecord(kind, offset, time);
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeBytes(int u1, int u4, long stack_trace_serial, byte[] bytes) {
        // Only kind 0x2c writes anything, and then only its tag byte; OutputStream.write(int)
        // keeps the low 8 bits.
        if (u1 == 0x2c) {
            try {
                out.write(u1);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void writeIdArray(int u1, int u4, Id[] id_array, int i, long stack_trace_serial) {
    }

    @Override
    public void writeReferences(int tag, Id from, int fromType, Id to, int toType, long timestamp) {
        try {
            // The layout is tag 2, then the source id bytes, then the target id bytes; the type
            // ints and the timestamp are not written.
            this.out.write(2);
            this.out.write(from.bytes);
            this.out.write(to.bytes);
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }


    @Override
    public void writeFrame(Id frame_id, Id method_id, Id source_file_id, Id class_serial, int u4_1, int u4_2, int u4_3, long timestamp) {
    }

    @Override
    public void writeUtf8(Id tag, String type, int id, long timestamp) {
        try {
            this.out.write(1);
            // The long timestamp is cast to int, which keeps only its low 32 bits.
            ByteOutputUtil.writeInt(this.out, (int) timestamp);
            this.out.write(tag.bytes);
            out.write(type.getBytes(Charset.forName("UTF-8")));
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }

    @Override
    public void setDepth(String name, int depth, long id) {
        try {
            this.depth = depth;
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }

    public class BufferedRecord extends DumpRecord {
        public final int kind;

        public BufferedRecord(int kind, int offset, long time) {
            super(null);
            this.kind = kind;
        }

        @Override
        public void writeEntry(int k, Id id) {
            try {
                StreamDumpWriter.this.buffer.write(k);
                StreamDumpWriter.this.buffer.write(id.bytes);
                // Entries of kind 1 are followed by the writer's current depth.
                if (k == 1) {
                    ByteOutputUtil.writeIntToBuffer(StreamDumpWriter.this.buffer, StreamDumpWriter.this.depth);
                }
            } catch (Throwable th) {
                throw new RuntimeException(th);
            }
        }

    }

}
