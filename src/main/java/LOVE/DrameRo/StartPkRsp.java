/*
 * Defines an immutable protobuf message that holds a required result code and an optional version,
 * unique id, timestamp and reason text, along with the Wire adapter that writes and reads it.
 * Callers fill the nested Builder, and its build method checks that resultCode is set. The
 * adapter's decode fills a Builder from a ProtoReader and ends with that same build call. encode
 * and encodedSize visit the same fields in tag order 1 to 5, then add any unknown bytes that were
 * kept. newBuilder turns a message back into a Builder, and redact relies on it.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartPkRsp extends Message<StartPkRsp, StartPkRsp.Builder> {
    /**
     * This single adapter is passed to the superclass by every constructor call, and it does all
     * the serialization for this type.
     */
    public static final ProtoAdapter<StartPkRsp> ADAPTER = new ProtoAdapter_StartPkRsp();
    /**
     * Nothing in this class puts these defaults into a null field. A field left unset stays null,
     * is skipped when encoding and is left out of toString.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final String DEFAULT_REASON = "";
    private static final long serialVersionUID = 0;

    /**
     * The field is declared first but uses tag 4, so its place on the wire follows encode's tag
     * order, not the order of declaration. As UINT64 it holds values above Long.MAX_VALUE as
     * negative Longs.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 4
    )
    public final Long timeStamp;

    @WireField(
        adapter = "LOVE.Base.VersionInfo#ADAPTER",
        tag = 1
    )
    public final VersionInfo versionInfo;

    /**
     * This is the only required field. build rejects null, and equals, hashCode, encode and
     * encodedSize all use it with no null check.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 2,
        label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 3
    )
    public final Long uniqueId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 5
    )
    public final String reason;

    /**
     * This constructor is for messages built locally with no unknown fields. It passes the empty
     * ByteString, so unknownFields() is never null.
     */
    public StartPkRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason) {
        this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of any tags this class does not know, kept from decoding.
     * They are written back unchanged at the end of encode.
     */
    public StartPkRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
    }

    /**
     * Copies every field and the unknown bytes. Calling build on the result right away gives a
     * message equal to this one.
     */
    public StartPkRsp.Builder newBuilder() {
        StartPkRsp.Builder builder = new StartPkRsp.Builder();
        builder.versionInfo = this.versionInfo;
        builder.resultCode = this.resultCode;
        builder.uniqueId = this.uniqueId;
        builder.timeStamp = this.timeStamp;
        builder.reason = this.reason;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof StartPkRsp)) {
            return false;
        } else {
            StartPkRsp o = (StartPkRsp)other;
            // Unknown bytes count toward equality, so two messages with the same known fields but
            // different extra tags from the wire are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.versionInfo, o.versionInfo) && this.resultCode.equals(o.resultCode) && Internal.equals(this.uniqueId, o.uniqueId) && Internal.equals(this.timeStamp, o.timeStamp) && Internal.equals(this.reason, o.reason);
        }
    }

    public int hashCode() {
        // A cached value of 0 means "not yet computed". If a hash really comes out as 0, it is
        // computed again on each call, but the result is still the same.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field.
            // This keeps field order significant.
            result = result * 37 + (this.versionInfo != null ? this.versionInfo.hashCode() : 0);
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            result = result * 37 + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.versionInfo != null) {
            builder.append(", versionInfo=").append(this.versionInfo);
        }

        builder.append(", resultCode=").append(this.resultCode);
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        if (this.timeStamp != null) {
            builder.append(", timeStamp=").append(this.timeStamp);
        }

        if (this.reason != null) {
            builder.append(", reason=").append(this.reason);
        }

        // Every part starts with ", ". Since resultCode is always appended, the buffer is never
        // empty, and replacing its first two characters turns, for example, ", resultCode=0" into
        // "StartPkRsp{resultCode=0}".
        return builder.replace(0, 2, "StartPkRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_StartPkRsp extends ProtoAdapter<StartPkRsp> {
        ProtoAdapter_StartPkRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartPkRsp.class);
        }

        public int encodedSize(StartPkRsp value) {
            // This must match encode field by field, including its null checks. The writer uses
            // this size as the length prefix when the message is nested, so any mismatch would
            // corrupt the output.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode) + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0) + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, StartPkRsp value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }

            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }

            if (value.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            }

            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
            }

            // Unknown fields go after all known tags. This keeps tags this class cannot read when
            // a decoded message is re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        public StartPkRsp decode(ProtoReader reader) throws IOException {
            StartPkRsp.Builder builder = new StartPkRsp.Builder();
            // The token marks the message's bounds. nextTag returns -1 when those bounds are
            // reached, and endMessage must get the same token before build.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // If tag 2 never appeared, build throws here, so a response without a result
                    // code fails to decode. If a tag appears twice, the later value overwrites the
                    // earlier one through the setter.
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    try {
                        builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                    }
                    break;
                case 2:
                    builder.resultCode(ProtoAdapter.INT32.decode(reader));
                    break;
                case 3:
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 4:
                    builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 5:
                    builder.reason(ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    // Any tag not listed above is read with the raw adapter for its wire encoding
                    // and stored as an unknown field, so it survives a round trip.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public StartPkRsp redact(StartPkRsp value) {
            // Only unknown fields are removed. Every known field, reason included, is kept as it
            // is.
            StartPkRsp.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and the setters return this for chaining. No check runs until build.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<StartPkRsp, StartPkRsp.Builder> {
        public Long timeStamp;
        public VersionInfo versionInfo;
        public Integer resultCode;
        public Long uniqueId;
        public String reason;

        public Builder() {
        }

        public StartPkRsp.Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public StartPkRsp.Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public StartPkRsp.Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public StartPkRsp.Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public StartPkRsp.Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public StartPkRsp build() {
            // missingRequiredFields takes value and name pairs and builds the exception that names
            // the null ones, here only resultCode.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new StartPkRsp(this.versionInfo, this.resultCode, this.uniqueId, this.timeStamp, this.reason, this.buildUnknownFields());
            }
        }
    }
}
