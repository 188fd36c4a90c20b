/*
 * Immutable protobuf message carrying a response with a required int32 result code (tag 1), an
 * optional reason string (tag 2) and an optional unsigned 64-bit id (tag 3). Instances come from
 * the Builder, which enforces the required code, or from the nested adapter, which reads tags from
 * a ProtoReader into a Builder and then builds. The adapter writes fields back in tag order,
 * followed by any unknown fields kept from decoding, so unrecognised tags survive a decode-encode
 * round trip. Equality, hashing and toString all cover the three fields plus the unknown-field
 * bytes.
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

public final class MuteSelfRsp extends Message<MuteSelfRsp, MuteSelfRsp.Builder> {
    public static final ProtoAdapter<MuteSelfRsp> ADAPTER;
    /**
     * These defaults are not applied by decode or build; an absent optional field stays null
     * rather than taking one of these values.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE;
    public static final Long DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String reason;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer resultCode;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long uniqueId;

    public MuteSelfRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not recognise; the shorter
     * constructor passes an empty value.
     */
    public MuteSelfRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.uniqueId = this.uniqueId;
        // Copies unknown fields too, so a rebuilt message re-encodes them unchanged.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MuteSelfRsp)) {
            return false;
        } else {
            MuteSelfRsp o = (MuteSelfRsp)other;
            // resultCode is compared with its own equals because build() never lets it be null,
            // while the optional fields use Internal.equals, which treats two nulls as equal.
            return this.unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.reason, o.reason) && Internal.equals(this.uniqueId, o.uniqueId);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field with 0 meaning not yet computed, so a
        // hash that happens to come out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every appended part starts with ", " and the final replace swaps those first two
        // characters for the class name and brace, e.g. resultCode 5 and reason x give
        // MuteSelfRsp{resultCode=5, reason=x}.
        builder.append(", resultCode=").append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=").append(this.reason);
        }

        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        return builder.replace(0, 2, "MuteSelfRsp{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_MuteSelfRsp();
        DEFAULT_RESULTCODE = 0;
        DEFAULT_UNIQUEID = 0L;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MuteSelfRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long uniqueId;

        public Builder() {
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public MuteSelfRsp build() {
            // A message decoded without tag 1 fails here with an exception naming resultCode, so
            // callers must always set it.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new MuteSelfRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_MuteSelfRsp extends ProtoAdapter<MuteSelfRsp> {
        ProtoAdapter_MuteSelfRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteSelfRsp.class);
        }

        public MuteSelfRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message; endMessage then closes the scope
                // opened by beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If a tag appears more than once, the later value overwrites the earlier
                        // one through the setter.
                        builder.resultCode(INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(UINT64.decode(reader));
                        break;
                    default:
                        // Unknown tags are read with the raw adapter for their wire type and kept
                        // on the builder so encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, MuteSelfRsp value) throws IOException {
            // The required field is written unconditionally; optional ones are skipped when null.
            INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                STRING.encodeWithTag(writer, 2, value.reason);
            }

            if (value.uniqueId != null) {
                UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(MuteSelfRsp value) {
            // Must match encode byte for byte. Example: resultCode 0, reason "ok" and uniqueId
            // null give 2 bytes for tag 1 (key plus one-byte varint) and 4 for tag 2 (key, length,
            // two characters), 6 in total.
            return INT32.encodedSizeWithTag(1, value.resultCode) + (value.reason != null ? STRING.encodedSizeWithTag(2, value.reason) : 0) + (value.uniqueId != null ? UINT64.encodedSizeWithTag(3, value.uniqueId) : 0) + value.unknownFields().size();
        }

        public MuteSelfRsp redact(MuteSelfRsp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; no field here is marked for redaction, so all three
            // values are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
