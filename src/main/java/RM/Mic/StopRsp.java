/*
 * Holds an immutable message with a required int32 resultCode (tag 1), an optional reason string
 * (tag 2) and an optional uint64 uniqueId (tag 3), and converts it to and from protobuf bytes with
 * Wire. ProtoAdapter_StopRsp decodes tags into a Builder and finishes with build(). Encoding
 * writes the non-null fields in tag order, then any unknown fields kept from decoding.
 * newBuilder() copies all fields back into a Builder so a copy can be changed and rebuilt.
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

public final class StopRsp extends Message<StopRsp, StopRsp.Builder> {
    public static final ProtoAdapter<StopRsp> ADAPTER = new ProtoAdapter_StopRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These are the proto default values, but neither decode nor build() applies them, so an
     * absent optional field stays null.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public StopRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public StopRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StopRsp)) return false;
        StopRsp o = (StopRsp) other;
        // resultCode is dereferenced directly because build() rejects a null one, while the public
        // constructors don't check it. The optional fields use Internal.equals so that null
        // matches only null.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited hashCode field. A hash that comes
        // out as exactly 0 looks like "not computed" and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " and replace(0, 2, ...) turns the first separator into the
        // class name. For example, resultCode=0 and reason=ok give StopRsp{resultCode=0,
        // reason=ok}.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "StopRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public StopRsp build() {
            // resultCode is the only required field, so a decoded input without tag 1 fails here
            // instead of yielding a null result code.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new StopRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StopRsp extends ProtoAdapter<StopRsp> {
        ProtoAdapter_StopRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StopRsp.class);
        }

        @Override
        public int encodedSize(StopRsp value) {
            // Tag 1 is always counted, and the optional fields only when non-null. Example:
            // resultCode=0 and reason="ok" with no uniqueId give 2 bytes for tag 1 (key plus
            // one-byte varint) and 4 for tag 2 (key, length, two chars), so 6 bytes plus the
            // unknown fields' length.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            // Unknown fields are appended after the known ones, so tags this class does not
            // recognise survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop reads until nextTag() returns -1. A repeated tag overwrites the earlier
            // value, because each setter just assigns.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept as an unknown field rather than dropped.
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
        public StopRsp redact(StopRsp value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so redaction only strips the unknown fields and keeps
            // resultCode, reason and uniqueId.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
