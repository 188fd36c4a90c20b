/*
 * Immutable Wire protobuf message with a required int result code at tag 1, two unsigned 64-bit
 * values at tags 2 and 3, and a string at tag 4. A Builder gathers the values, and build() refuses
 * to create an instance without resultCode. The nested adapter sizes, writes and reads the fields
 * in tag order. It keeps any unrecognised tag as raw unknown bytes, which are written back after
 * the known fields, so decoding and re-encoding does not lose them. equals, hashCode and toString
 * treat resultCode as always present and the other three fields as optional.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartMarryRsp extends Message<StartMarryRsp, StartMarryRsp.Builder> {
    public static final ProtoAdapter<StartMarryRsp> ADAPTER;
    /**
     * Defaults set in the static block. Nothing here applies them, so an absent field stays null
     * on the instance and callers must apply the default themselves.
     */
    public static final Integer DEFAULT_RESULTCODE;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_TIMESTAMP;
    public static final Long DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0L;
    /**
     * Optional, tag 4; null leaves it out of the encoding, the hash and the string form.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String reason;
    /**
     * Tag 1 and the only required field: build() throws when it is null, and equals, hashCode,
     * toString and the adapter use it without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    /**
     * Tags 3 and 2 use UINT64, so a negative Long is treated as a large unsigned value and encodes
     * as ten varint bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long timeStamp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long uniqueId;

    public StartMarryRsp(Integer resultCode, Long uniqueId, Long timeStamp, String reason) {
        this(resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
    }

    /**
     * Stores the values without checks; byteString carries unknown-field data that encode appends
     * as is.
     */
    public StartMarryRsp(Integer resultCode, Long uniqueId, Long timeStamp, String reason, ByteString byteString) {
        super(ADAPTER, byteString);
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
    }

    /**
     * Copies every field and the unknown bytes, so building from an unchanged builder gives an
     * equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.uniqueId = this.uniqueId;
        builder.timeStamp = this.timeStamp;
        builder.reason = this.reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartMarryRsp)) {
            return false;
        }
        StartMarryRsp startMarryRsp = (StartMarryRsp) obj;
        // Unknown bytes take part in equality alongside the four fields.
        if (!unknownFields().equals(startMarryRsp.unknownFields()) || !this.resultCode.equals(startMarryRsp.resultCode) || !Internal.equals(this.uniqueId, startMarryRsp.uniqueId) || !Internal.equals(this.timeStamp, startMarryRsp.timeStamp) || !Internal.equals(this.reason, startMarryRsp.reason)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the hash cached in Message, where 0 means not yet computed; a hash that truly is 0
        // is recomputed every time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = this.resultCode.hashCode();
        // Multiplies by 37 before adding each part, in the order unknown fields, resultCode,
        // uniqueId, timeStamp, reason, with 0 for null. For example, with unknown hash u,
        // resultCode 2 and the rest null, the result is (((u*37+2)*37)*37)*37.
        int i2 = (((((((unknownFields().hashCode() * 37) + hashCode) * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0)) * 37) + (this.timeStamp != null ? this.timeStamp.hashCode() : 0)) * 37) + (this.reason != null ? this.reason.hashCode() : 0);
        this.hashCode = i2;
        return i2;
    }

    /**
     * Builds ", name=value" pieces and then swaps the leading ", " for the class name and a brace.
     * resultCode is always appended first, so that prefix is always there; for example, resultCode
     * 1 and reason ok gives StartMarryRsp{resultCode=1, reason=ok}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", resultCode=");
        sb.append(this.resultCode);
        if (this.uniqueId != null) {
            sb.append(", uniqueId=");
            sb.append(this.uniqueId);
        }
        if (this.timeStamp != null) {
            sb.append(", timeStamp=");
            sb.append(this.timeStamp);
        }
        if (this.reason != null) {
            sb.append(", reason=");
            sb.append(this.reason);
        }
        StringBuilder replace = sb.replace(0, 2, "StartMarryRsp{");
        replace.append('}');
        return replace.toString();
    }

    static {
        ProtoAdapter_StartMarryRsp protoAdapter_StartMarryRsp = new ProtoAdapter_StartMarryRsp();
        ADAPTER = protoAdapter_StartMarryRsp;
        Integer zeroInt = Integer.valueOf(0);
        DEFAULT_RESULTCODE = zeroInt;
        Long zeroLong = Long.valueOf(0);
        DEFAULT_UNIQUEID = zeroLong;
        DEFAULT_TIMESTAMP = zeroLong;
    }

    /**
     * Mutable holder with public fields and chaining setters; a field set twice keeps the last
     * value, and nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<StartMarryRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long timeStamp;
        public Long uniqueId;

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * Throws through Internal.missingRequiredFields when resultCode is unset; the other fields
         * may remain null.
         */
        public StartMarryRsp build() {
            Integer resultCode = this.resultCode;
            if (resultCode != null) {
                return new StartMarryRsp(this.resultCode, this.uniqueId, this.timeStamp, this.reason, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(resultCode, "resultCode");
        }
    }

    private static final class ProtoAdapter_StartMarryRsp extends ProtoAdapter<StartMarryRsp> {
        ProtoAdapter_StartMarryRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartMarryRsp.class);
        }

        /**
         * Must equal what encode writes. For example, resultCode 1 with reason ok is 2 bytes for
         * tag 1 (key and varint) plus 4 for tag 4 (key, length byte and two characters), 6 in all.
         * A negative resultCode alone costs 11 bytes, because INT32 sign-extends it to ten.
         */
        public int encodedSize(StartMarryRsp startMarryRsp) {
            int i = 0;
            int encodedSizeWithTag = ProtoAdapter.INT32.encodedSizeWithTag(1, startMarryRsp.resultCode) + (startMarryRsp.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, startMarryRsp.uniqueId) : 0) + (startMarryRsp.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, startMarryRsp.timeStamp) : 0);
            if (startMarryRsp.reason != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(4, startMarryRsp.reason);
            }
            return encodedSizeWithTag + i + startMarryRsp.unknownFields().size();
        }

        /**
         * Writes tags 1 to 4 in order, skipping nulls, then appends the stored unknown bytes
         * unchanged.
         */
        public void encode(ProtoWriter protoWriter, StartMarryRsp startMarryRsp) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, startMarryRsp.resultCode);
            if (startMarryRsp.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 2, startMarryRsp.uniqueId);
            }
            if (startMarryRsp.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 3, startMarryRsp.timeStamp);
            }
            if (startMarryRsp.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, startMarryRsp.reason);
            }
            protoWriter.writeBytes(startMarryRsp.unknownFields());
        }

        /**
         * Reads until nextTag returns -1, then ends the message and builds; a repeated tag
         * overwrites the earlier value, and input without tag 1 fails in build().
         */
        public StartMarryRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.resultCode(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.timeStamp(ProtoAdapter.UINT64.decode(protoReader));
                } else if (nextTag != 4) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.reason(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        /**
         * Copies the four known fields unchanged and removes only the unknown bytes.
         */
        public StartMarryRsp redact(StartMarryRsp startMarryRsp) {
            Builder newBuilder = startMarryRsp.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
