/*
 * Holds a required integer result code, an optional reason text and an optional unique id, and
 * converts them to and from protobuf bytes with the Wire library. Messages are immutable:
 * newBuilder() copies one into a Builder, whose build() rejects a missing resultCode. The nested
 * adapter, published as ADAPTER, encodes non-null fields by tag and decodes them back through a
 * Builder, keeping unrecognised tags as unknown fields.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartCallRsp extends Message<StartCallRsp, StartCallRsp.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<StartCallRsp> ADAPTER = new ProtoAdapter_StartCallRsp();

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    /**
     * Optional, so null means absent: it is skipped when encoding and printing and hashes as 0.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /** 错误码 */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /** 错误原因 */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public StartCallRsp(Long uniqueId, Integer resultCode, String reason) {
        // Starts with no unknown fields; resultCode is not checked here, only in Builder.build().
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public StartCallRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StartCallRsp)) return false;
        StartCallRsp o = (StartCallRsp) other;
        // resultCode is called directly and so must be non-null, which build() and decode ensure.
        // Unknown bytes also take part in the comparison.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Otherwise it is the same r*37+h fold over the unknown bytes, uniqueId, resultCode and
        // reason.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        // resultCode is always appended, so the text starts with ", " for replace to swap;
        // resultCode 0 with reason busy and no uniqueId gives StartCallRsp{resultCode=0,
        // reason=busy}.
        return builder.replace(0, 2, "StartCallRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartCallRsp, Builder> {
        public Long uniqueId;

        public Integer resultCode;

        public String reason;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /** 错误码 */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /** 错误原因 */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public StartCallRsp build() {
            // Only resultCode is required; uniqueId and reason may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new StartCallRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartCallRsp extends ProtoAdapter<StartCallRsp> {
        ProtoAdapter_StartCallRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartCallRsp.class);
        }

        @Override
        public int encodedSize(StartCallRsp value) {
            // Must match the byte count of encode. resultCode 0 costs 2 bytes (tag key 16 plus a
            // one-byte varint), and a non-null reason adds its tag key, a length varint and its
            // UTF-8 bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartCallRsp value) throws IOException {
            // Writes in tag order and appends the unknown bytes last, so re-encoding a decoded
            // message keeps the tags this class does not declare.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartCallRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1. A repeated tag overwrites the earlier value,
            // any tag other than 1 to 3 is kept raw as an unknown field, and build() at the end
            // throws if tag 2 never arrived.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StartCallRsp redact(StartCallRsp value) {
            // Drops only the unknown bytes; uniqueId, resultCode and reason are kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
