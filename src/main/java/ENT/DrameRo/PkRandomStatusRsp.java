/*
 * Defines an immutable Wire protobuf message with two required fields, an int32 result code and a
 * bool flag, plus an optional reason string and two optional uint64 values. The nested adapter
 * reads tags into a Builder and ends with build(), which fails if either required field is
 * missing; encode writes the required fields on every call and each optional field only when it is
 * non-null. Unrecognized tags are kept as unknown fields and are written after the known ones, so
 * they survive a decode followed by an encode. Instances are changed only by copying them into a
 * Builder through newBuilder().
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkRandomStatusRsp extends Message<PkRandomStatusRsp, PkRandomStatusRsp.Builder> {
    public static final ProtoAdapter<PkRandomStatusRsp> ADAPTER = new ProtoAdapter_PkRandomStatusRsp();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * These defaults are documentation only: nothing in this class puts them into null fields, so
     * an absent optional field stays null rather than becoming false or 0.
     */
    public static final Boolean DEFAULT_ISRANDOM = false;

    /**
     * This gets its value from DEFAULT_UNIQUEID, so both are 0L; changing that constant also
     * changes this one.
     */
    public static final Long DEFAULT_RANDOMSTARTTIMESTAMP = DEFAULT_UNIQUEID;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;

    /**
     * Required in the same way as resultCode. build() rejects a null value, and equals, hashCode
     * and encode all use this field without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 4)
    public final Boolean isRandom;

    /**
     * An unsigned 64-bit value stored in a signed Long, so wire values of 2^63 and above appear
     * negative in Java.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 5)
    public final Long randomStartTimeStamp;

    public PkRandomStatusRsp(Integer resultCode, String reason, Long uniqueId, Boolean isRandom,
                             Long randomStartTimeStamp) {
        this(resultCode, reason, uniqueId, isRandom, randomStartTimeStamp, ByteString.EMPTY);
    }

    public PkRandomStatusRsp(Integer resultCode, String reason, Long uniqueId, Boolean isRandom,
                             Long randomStartTimeStamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
        this.isRandom = isRandom;
        this.randomStartTimeStamp = randomStartTimeStamp;
    }

    @Override
    public PkRandomStatusRsp.Builder newBuilder() {
        PkRandomStatusRsp.Builder builder = new PkRandomStatusRsp.Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.uniqueId = this.uniqueId;
        builder.isRandom = this.isRandom;
        builder.randomStartTimeStamp = this.randomStartTimeStamp;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkRandomStatusRsp)) return false;
        PkRandomStatusRsp o = (PkRandomStatusRsp)other;
        // The two required fields are compared with their own equals and the optional fields with
        // Internal.equals, which accepts nulls. Unknown fields also count toward equality.
        return Internal.equals(unknownFields(), o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId)
                && isRandom.equals(o.isRandom)
                && Internal.equals(randomStartTimeStamp, o.randomStartTimeStamp);
    }

    @Override
    public int hashCode() {
        // The hash is built as result * 37 plus each field in declaration order and cached in the
        // inherited field. Because 0 marks an uncomputed hash, a hash that is really 0 is worked
        // out again on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + isRandom.hashCode();
            result = result * 37 + (randomStartTimeStamp != null ? randomStartTimeStamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // The required fields are always printed, even when null, while a null optional field is
        // left out completely; replace(0, 2, ...) then removes the first ", ", giving for example
        // PkRandomStatusRsp{resultCode=0, isRandom=false}.
        builder.append(", isRandom=").append(isRandom);
        if (randomStartTimeStamp != null) builder.append(", randomStartTimeStamp=").append(randomStartTimeStamp);
        return builder.replace(0, 2, "PkRandomStatusRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkRandomStatusRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Boolean isRandom;

        public Long randomStartTimeStamp;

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

        public Builder isRandom(Boolean isRandom) {
            this.isRandom = isRandom;
            return this;
        }

        public Builder randomStartTimeStamp(Long randomStartTimeStamp) {
            this.randomStartTimeStamp = randomStartTimeStamp;
            return this;
        }

        @Override
        public PkRandomStatusRsp build() {
            // The exception names every missing required field. For example, if only resultCode is
            // set, isRandom is reported. This same check rejects decoded input that lacks tag 1 or
            // tag 4.
            if (resultCode == null
                    || isRandom == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                        isRandom, "isRandom");
            }
            return new PkRandomStatusRsp(resultCode, reason, uniqueId, isRandom, randomStartTimeStamp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkRandomStatusRsp extends ProtoAdapter<PkRandomStatusRsp> {
        ProtoAdapter_PkRandomStatusRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PkRandomStatusRsp.class);
        }

        @Override
        public int encodedSize(PkRandomStatusRsp value) {
            // This must add up to exactly the bytes encode() writes. A minimal message with
            // resultCode 0 and isRandom false is 2 + 2 = 4 bytes. Adding randomStartTimeStamp 1
            // adds 2 more bytes, for 6.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isRandom)
                    + (value.randomStartTimeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.randomStartTimeStamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkRandomStatusRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // The bool is written even when it is false, as the field is required; null optional
            // fields before and after it are skipped, and the tags come out in ascending order.
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isRandom);
            if (value.randomStartTimeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.randomStartTimeStamp);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkRandomStatusRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 when the message ends. A tag that appears more than once
            // overwrites the earlier value in the builder, and tags can arrive in any order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                case 4: builder.isRandom(ProtoAdapter.BOOL.decode(reader)); break;
                case 5: builder.randomStartTimeStamp(ProtoAdapter.UINT64.decode(reader)); break;
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                }
            }
            reader.endMessage(token);
            // This throws if tag 1 or tag 4 was never read, so partial input fails here rather
            // than producing an instance with null required fields.
            return builder.build();
        }

        @Override
        public PkRandomStatusRsp redact(PkRandomStatusRsp value) {
            // Because no field is marked for redaction, only the unknown fields are dropped. The
            // copy still passes build() because the required fields came from an instance that was
            // already valid.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
