/*
 * Defines an immutable protobuf message with two required unsigned 64-bit counters and one
 * optional string, along with its builder and adapter. Builder enforces only the two counters, so
 * content may stay null. Every path that touches content (size, encode, equals, hashCode and
 * toString) checks it for null and skips it when absent. Decoding reads tags into a Builder, keeps
 * unknown tags and finishes with build, so bytes missing tag 1 or 2 make decode throw.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class EggTask extends Message<EggTask, EggTask.Builder> {
    /**
     * Single shared adapter, handed to every instance through the Message constructor.
     */
    public static final ProtoAdapter<EggTask> ADAPTER = new ProtoAdapter_EggTask();

    private static final long serialVersionUID = 0L;

    /**
     * Builder.build never reads these defaults; a missing total or finish throws instead of
     * falling back.
     */
    public static final Long DEFAULT_TOTAL = 0L;

    public static final Long DEFAULT_FINISH = 0L;

    public static final String DEFAULT_CONTENT = "";

    /**
     * The uint64 value is held in a signed Long; a negative Long stands for a value above
     * Long.MAX_VALUE on the wire and is encoded as a ten-byte varint.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long total;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long finish;

    /**
     * Optional field with no label: null means absent, and the field is then left out of encoding.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String content;

    public EggTask(Long total, Long finish, String content) {
        this(total, finish, content, ByteString.EMPTY);
    }

    public EggTask(Long total, Long finish, String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.total = total;
        this.finish = finish;
        this.content = content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.total = total;
        builder.finish = finish;
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EggTask)) return false;
        EggTask o = (EggTask) other;
        // Internal.equals compares content null-safely, so two messages that both lack content are
        // equal when their counters and unknown bytes match.
        return unknownFields().equals(o.unknownFields())
                && total.equals(o.total)
                && finish.equals(o.finish)
                && Internal.equals(content, o.content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + total.hashCode();
            result = result * 37 + finish.hashCode();
            // A null content adds 0 to the running hash, after the usual multiply by 37.
            result = result * 37 + (content != null ? content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", total=").append(total);
        builder.append(", finish=").append(finish);
        // Content is omitted entirely when null; with total=10, finish=4 and no content, the
        // result is EggTask{total=10, finish=4}.
        if (content != null) builder.append(", content=").append(content);
        return builder.replace(0, 2, "EggTask{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EggTask, Builder> {
        public Long total;

        public Long finish;

        public String content;

        public Builder() {
        }

        public Builder total(Long total) {
            this.total = total;
            return this;
        }

        public Builder finish(Long finish) {
            this.finish = finish;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        @Override
        public EggTask build() {
            // Only total and finish are checked; content passes through whether it is null or not.
            if (total == null
                    || finish == null) {
                throw Internal.missingRequiredFields(total, "total",
                        finish, "finish");
            }
            return new EggTask(total, finish, content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EggTask extends ProtoAdapter<EggTask> {
        ProtoAdapter_EggTask() {
            super(FieldEncoding.LENGTH_DELIMITED, EggTask.class);
        }

        @Override
        public int encodedSize(EggTask value) {
            // A null content adds nothing; when set, it adds its tag, a length prefix and its
            // UTF-8 bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.total)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.finish)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EggTask value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.total);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.finish);
            // This null check mirrors encodedSize, so the computed size matches the bytes actually
            // written.
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EggTask decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag keeps its last value
            // because the setters overwrite.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.total(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.finish(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are decoded by their wire type and stored so that
                        // encode can reproduce them.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value); break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EggTask redact(EggTask value) {
            // Copies all three declared fields unchanged and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
