/*
 * Defines an immutable protobuf message with a required int32 resultCode (tag 2), an optional
 * uint64 uniqueId (tag 1) and an optional reason string (tag 3), along with the Wire Builder that
 * creates it and the ProtoAdapter that converts it to and from bytes. decode reads each tag into a
 * Builder and finishes with build(), so a payload without tag 2 fails there. encode writes the set
 * fields in tag order, then any unknown fields kept from decoding. newBuilder() copies an
 * instance, including its unknown fields, so it can be changed and rebuilt, and hashCode caches
 * its result in the field inherited from Message.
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

public final class CancelCallRsp extends Message<CancelCallRsp, CancelCallRsp.Builder> {
    /**
     * Shared codec for this type; the static block below assigns it, and the constructor hands it
     * to every instance.
     */
    public static final ProtoAdapter<CancelCallRsp> ADAPTER;
    /**
     * Proto default values; nothing in this class puts them in place of null fields, so an absent
     * uniqueId or reason stays null after decoding.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String reason;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer resultCode;
    /**
     * uint64 on the wire is held in a signed Long, so values above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    static {
        ADAPTER = new ProtoAdapter_CancelCallRsp();
    }

    public CancelCallRsp(Long uniqueId, Integer resultCode, String reason) {
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    /**
     * No required-field check happens here; Builder.build() is where a null resultCode is
     * rejected.
     */
    public CancelCallRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CancelCallRsp)) {
            return false;
        }
        CancelCallRsp o = (CancelCallRsp) other;
        // resultCode is compared with a plain equals call and so must be non-null, while the
        // optional fields go through the null-tolerant Internal.equals. Unknown fields also count,
        // so equal known values with different extra bytes are unequal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason);
    }

    public int hashCode() {
        // A stored 0 means not yet computed, so a message whose hash really is 0 is recomputed on
        // each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies by 37 and adds the next field's hash, with null optionals adding 0;
        // with unknown-field hash h, uniqueId null, resultCode 1 and reason null this is
        // ((h*37+0)*37+1)*37+0, computed in int arithmetic that may wrap.
        result = ((((unknownFields().hashCode() * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0)) * 37) + this.resultCode.hashCode()) * 37 + (this.reason != null ? this.reason.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }
        builder.append(", resultCode=").append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=").append(this.reason);
        }
        // Every part starts with ", " and resultCode is always appended, so replacing the first
        // two characters turns ", uniqueId=7, resultCode=0" into "CancelCallRsp{uniqueId=7,
        // resultCode=0}".
        return builder.replace(0, 2, "CancelCallRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_CancelCallRsp extends ProtoAdapter<CancelCallRsp> {
        ProtoAdapter_CancelCallRsp() {
            // Occurrences of this message nested in another are written as length-delimited
            // fields.
            super(FieldEncoding.LENGTH_DELIMITED, CancelCallRsp.class);
        }

        public int encodedSize(CancelCallRsp value) {
            int uniqueIdSize;
            int reasonSize = 0;
            if (value.uniqueId != null) {
                uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
            } else {
                uniqueIdSize = 0;
            }
            // Must match encode byte for byte. A null optional adds nothing, uniqueId 300 costs 3
            // bytes (1 tag byte plus a 2-byte varint), and resultCode 0 costs 2, while a negative
            // resultCode is sign-extended to a 10-byte varint.
            int size = uniqueIdSize + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode);
            if (value.reason != null) {
                reasonSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason);
            }
            return (size + reasonSize) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CancelCallRsp value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            }
            // Unknown fields captured during decoding are written back after the known ones, so
            // relaying a message keeps fields this class does not declare.
            writer.writeBytes(value.unknownFields());
        }

        public CancelCallRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader knows where this
            // message's bytes end; nextTag returns -1 at that limit.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // If a tag repeats, the later value overwrites the earlier one through the
                        // builder setter.
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 3 are kept as raw values with their wire encoding
                        // so encode can write them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // Throws if tag 2 never arrived, because build() requires resultCode.
            return builder.build();
        }

        public CancelCallRsp redact(CancelCallRsp value) {
            // No field is marked redacted, so redaction only drops unknown fields and keeps
            // uniqueId, resultCode and reason.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CancelCallRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long uniqueId;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public CancelCallRsp build() {
            // Only resultCode is required; uniqueId and reason may stay null.
            if (this.resultCode != null) {
                return new CancelCallRsp(this.uniqueId, this.resultCode, this.reason, super.buildUnknownFields());
            }
            // Wire's helper throws an IllegalStateException that names resultCode as missing.
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
        }
    }
}
