/*
 * Defines an immutable Wire protobuf message with a required signed result code, an optional
 * version, an optional unique id, an optional timestamp and an optional reason text, plus
 * unrecognised fields kept as raw bytes. A Builder gathers the values and its build() rejects a
 * missing resultCode. The private adapter computes the encoded size, writes fields in tag order,
 * reads them back into a Builder and can strip unknown fields. Equality, hashing and the text form
 * all use the same five fields together with the unknown bytes.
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

public final class LeaveRsp extends Message<LeaveRsp, LeaveRsp.Builder> {
    /**
     * Shared adapter given to the Message superclass by both constructors and used for every
     * encode and decode of this type.
     */
    public static final ProtoAdapter<LeaveRsp> ADAPTER = new ProtoAdapter_LeaveRsp();
    /**
     * Declared for callers only; the Builder and the adapter never fill these in, so absent
     * optional fields decode to null.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_REASON = "";
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * The only required field: build() throws without it, while equals and hashCode dereference it
     * directly, so direct constructor callers must supply a non-null value too.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;

    /**
     * Optional text; when non-null it is written as tag 5 and included in equality, hashing and
     * toString.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public LeaveRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason) {
        this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
    }

    /**
     * Holds the raw bytes of fields this schema does not know, so they can be written back out;
     * the five-argument constructor passes ByteString.EMPTY.
     */
    public LeaveRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
    }

    /**
     * Copies all five fields and the unknown bytes into a new Builder, giving a mutable starting
     * point for a modified copy.
     */
    public LeaveRsp.Builder newBuilder() {
        LeaveRsp.Builder builder = new LeaveRsp.Builder();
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
        } else if (!(other instanceof LeaveRsp)) {
            return false;
        } else {
            LeaveRsp o = (LeaveRsp) other;
            // resultCode is compared with equals() directly because it is required, while the
            // optional fields go through Internal.equals, which accepts nulls.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.versionInfo, o.versionInfo) && this.resultCode.equals(o.resultCode) && Internal.equals(this.uniqueId, o.uniqueId) && Internal.equals(this.timeStamp, o.timeStamp) && Internal.equals(this.reason, o.reason);
        }
    }

    public int hashCode() {
        // Reuses the hash cached in the inherited hashCode field; a computed result of 0 cannot be
        // told apart from 'not cached', so it is recalculated each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Folds the fields in with multiplier 37, with 0 standing for each null optional; from
            // a start of r, a null versionInfo yields r*37.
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

        // resultCode is appended unconditionally, which guarantees at least one ", "-prefixed part
        // exists for the replace below.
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

        // Replaces the leading ", " with the class name; a message with only resultCode=0 prints
        // as LeaveRsp{resultCode=0}.
        return builder.replace(0, 2, "LeaveRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LeaveRsp, LeaveRsp.Builder> {
        public VersionInfo versionInfo;
        public Integer resultCode;
        public Long uniqueId;
        public Long timeStamp;
        public String reason;

        public Builder() {
        }

        public LeaveRsp.Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public LeaveRsp.Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public LeaveRsp.Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public LeaveRsp.Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public LeaveRsp.Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public LeaveRsp build() {
            // Internal.missingRequiredFields builds the exception naming the absent field; no
            // other field is checked.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                // Unknown bytes gathered through addUnknownField(s) become part of the new
                // message.
                return new LeaveRsp(this.versionInfo, this.resultCode, this.uniqueId, this.timeStamp, this.reason, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_LeaveRsp extends ProtoAdapter<LeaveRsp> {
        ProtoAdapter_LeaveRsp() {
            // LENGTH_DELIMITED since an embedded message is framed by a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, LeaveRsp.class);
        }

        public int encodedSize(LeaveRsp value) {
            // Has to equal what encode() writes: the same tags with the same null checks. For
            // resultCode=0 the tag-2 key and the varint 0 are one byte each, 2 in all;
            // resultCode=-1 takes 1+10 = 11 because INT32 writes negatives as ten-byte varints.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode) + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0) + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LeaveRsp value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }

            // The required code is written with no null check, relying on build() having ensured
            // it is present.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }

            if (value.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            }

            // A null reason is omitted entirely, whereas an empty string is still written as tag 5
            // with length 0.
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
            }

            // Unknown bytes go last, unchanged, so data from a newer schema is passed on.
            writer.writeBytes(value.unknownFields());
        }

        public LeaveRsp decode(ProtoReader reader) throws IOException {
            LeaveRsp.Builder builder = new LeaveRsp.Builder();
            // Marks this message's extent in the input; endMessage(token) must receive the same
            // token once nextTag() signals the end with -1.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        // build() enforces resultCode here, so a response without tag 2 fails to
                        // decode.
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            try {
                                builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                            } catch (EnumConstantNotFoundException e) {
                                // A VersionInfo number with no matching constant is saved as a
                                // VARINT unknown field on tag 1 so it is not lost on re-encoding.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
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
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Tags this schema does not define are read raw in their peeked wire
                            // type and kept as unknown fields.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                } while (tag != 1);

            }
        }

        /**
         * Only unknown fields are removed; reason, ids and timestamp are copied unchanged, and
         * build() still requires resultCode.
         */
        public LeaveRsp redact(LeaveRsp value) {
            LeaveRsp.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
