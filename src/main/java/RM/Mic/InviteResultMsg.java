/*
 * Immutable protobuf message holding a required 32-bit integer (tag 1) and an optional string (tag
 * 2), with unrecognised fields kept as raw bytes. The nested Builder collects values, and its
 * build() rejects a missing integer. The private adapter's decode drives that same Builder tag by
 * tag, so parsed input passes the same check. For output, encodedSize and encode emit tag 1, then
 * tag 2 when present, then the unknown bytes. newBuilder and redact derive copies by
 * round-tripping an instance through a Builder.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteResultMsg extends Message<InviteResultMsg, InviteResultMsg.Builder> {
    /**
     * Shared codec used for reading, writing and sizing every instance.
     */
    public static final ProtoAdapter<InviteResultMsg> ADAPTER = new ProtoAdapter_InviteResultMsg();

    /**
     * Defaults from the schema. A decoded message with no tag 2 keeps msg as null, not "".
     */
    public static final Integer DEFAULT_RESULTTYPE = 0;

    public static final String DEFAULT_MSG = "";

    private static final long serialVersionUID = 0L;

    /**
     * Required: build() throws when it is null, so every built or decoded instance has it.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    public InviteResultMsg(Integer resultType, String msg) {
        // Starts with an empty unknown-field set. Direct construction skips the required check
        // that build() performs.
        this(resultType, msg, ByteString.EMPTY);
    }

    public InviteResultMsg(Integer resultType, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultType = resultType;
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultType = resultType;
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteResultMsg)) return false;
        InviteResultMsg o = (InviteResultMsg) other;
        // resultType is compared with equals() directly, while the optional msg goes through a
        // null-tolerant comparison.
        return unknownFields().equals(o.unknownFields())
                && resultType.equals(o.resultType)
                && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Computed once and stored in the inherited field. A hash that works out to 0 looks
        // uncached and is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultType.hashCode();
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultType=").append(resultType);
        if (msg != null) builder.append(", msg=").append(msg);
        // resultType is always appended, so the leading ", " exists to be replaced: resultType=2
        // and msg "ok" give "InviteResultMsg{resultType=2, msg=ok}".
        return builder.replace(0, 2, "InviteResultMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteResultMsg, Builder> {
        public Integer resultType;

        public String msg;

        public Builder resultType(Integer resultType) {
            this.resultType = resultType;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public InviteResultMsg build() {
            // This is the only place the required tag is enforced for both built and decoded
            // instances.
            if (resultType == null) {
                throw Internal.missingRequiredFields(resultType, "resultType");
            }
            return new InviteResultMsg(resultType, msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteResultMsg extends ProtoAdapter<InviteResultMsg> {
        ProtoAdapter_InviteResultMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteResultMsg.class);
        }

        @Override
        public int encodedSize(InviteResultMsg value) {
            // Sizes the same parts encode writes, in the same order, so a caller can allocate the
            // exact byte count.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultType)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteResultMsg value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultType);
            if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteResultMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Marks the message's bounds; nextTag returns -1 at its end, and endMessage must get
            // this token back.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultType(ProtoAdapter.INT32.decode(reader)); break;
                    // A second tag 2 overwrites the first text read.
                    case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The field is decoded raw by its wire type so it survives re-encoding
                        // even though this class does not know it.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public InviteResultMsg redact(InviteResultMsg value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields is the only change made; resultType and msg are kept as they
            // are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
