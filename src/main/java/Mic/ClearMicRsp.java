/*
 * Defines an immutable protobuf response with a required int32 resultCode (tag 2) and an optional
 * uint64 uniqueId (tag 1) and reason string (tag 3), along with the Builder that validates it and
 * the ProtoAdapter that serializes it. decode walks the tags into a Builder and finishes with
 * build(), which refuses a message that lacks resultCode. encode and encodedSize cover the same
 * fields in the same order, plus any unknown bytes kept from decoding. newBuilder() lets a caller
 * copy an instance, change fields and rebuild it.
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

public final class ClearMicRsp extends Message<ClearMicRsp, ClearMicRsp.Builder> {
    public static final ProtoAdapter<ClearMicRsp> ADAPTER;
    /**
     * Proto default values; decode and build leave absent optional fields null rather than
     * substituting these.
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
     * uint64 on the wire is stored in a signed Long, so values above Long.MAX_VALUE come back
     * negative.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    public static final class Builder extends com.squareup.wire.Message.Builder<ClearMicRsp, Builder> {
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

        public ClearMicRsp build() {
            // Only resultCode is checked; a null uniqueId or reason is accepted as is.
            if (this.resultCode != null) {
                return new ClearMicRsp(this.uniqueId, this.resultCode, this.reason, super.buildUnknownFields());
            }
            // Throws an IllegalStateException naming resultCode as the missing required field.
            throw Internal.missingRequiredFields(this.resultCode, "resultCode");
        }
    }

    private static final class ProtoAdapter_ClearMicRsp extends ProtoAdapter<ClearMicRsp> {
        ProtoAdapter_ClearMicRsp() {
            // Occurrences of this message nested in another are encoded as length-delimited
            // fields.
            super(FieldEncoding.LENGTH_DELIMITED, ClearMicRsp.class);
        }

        public int encodedSize(ClearMicRsp value) {
            int uniqueIdSize;
            int reasonSize = 0;
            if (value.uniqueId != null) {
                uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
            } else {
                uniqueIdSize = 0;
            }
            // Sums exactly what encode writes. With uniqueId 1 (2 bytes), resultCode 0 (2 bytes),
            // reason "ok" (1 tag byte + 1 length byte + 2 bytes = 4) and no unknown fields, the
            // total is 8.
            int size = uniqueIdSize + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode);
            if (value.reason != null) {
                reasonSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason);
            }
            return (size + reasonSize) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ClearMicRsp value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            // resultCode is written even when it equals 0, since it is required.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            }
            // Unknown bytes kept from decoding go last, so fields this class does not declare
            // survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        public ClearMicRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 signals the end of the bytes opened by beginMessage.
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
                        // Tags other than 1 to 3 are stored raw with their wire encoding rather
                        // than discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // Throws if no tag 2 was read, because build() requires resultCode.
            return builder.build();
        }

        public ClearMicRsp redact(ClearMicRsp value) {
            // Nothing is marked redacted, so only unknown fields are removed and the known values
            // stay visible.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_ClearMicRsp();
    }

    public ClearMicRsp(Long uniqueId, Integer resultCode, String reason) {
        // Starts the instance with no unknown fields.
        this(uniqueId, resultCode, reason, ByteString.EMPTY);
    }

    public ClearMicRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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
        // Unknown fields are carried over, so the rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClearMicRsp)) {
            return false;
        }
        ClearMicRsp o = (ClearMicRsp) other;
        // resultCode must be non-null for its plain equals call; the optional fields use
        // Internal.equals, which accepts nulls. Differing unknown bytes make two messages unequal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason);
    }

    public int hashCode() {
        int result = this.hashCode;
        // A cached 0 means not yet computed, so a message whose hash is truly 0 recomputes it each
        // time.
        if (result != 0) {
            return result;
        }
        // With unknown-field hash h, uniqueId null, resultCode 2 and reason null, the fold gives
        // ((h*37+0)*37+2)*37+0, using int arithmetic that may overflow and wrap.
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
        // resultCode is always appended, so a leading ", " is present to replace; ", resultCode=0,
        // reason=x" becomes "ClearMicRsp{resultCode=0, reason=x}".
        return builder.replace(0, 2, "ClearMicRsp{").append('}').toString();
    }
}
