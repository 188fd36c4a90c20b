/*
 * An immutable Wire protobuf message with a required int32 resultCode, an optional string reason
 * and a required uint64 uniqueId. The nested Builder gathers these values, and build() refuses to
 * produce a message while resultCode or uniqueId is null. The private adapter decodes tags into a
 * Builder and finishes with build(), and it encodes the fields in tag order followed by any
 * preserved unknown-field bytes.
 */
package IMC.Chat;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

//删除单人消息
public final class SingleMessageDeleteRsp extends Message<SingleMessageDeleteRsp, SingleMessageDeleteRsp.Builder> {
    public static final ProtoAdapter<SingleMessageDeleteRsp> ADAPTER = new ProtoAdapter_SingleMessageDeleteRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not used in this class; a reason that was never set stays null rather
     * than becoming "".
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
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    /**
     * Delegates with empty unknown fields, which still count when comparing with equals.
     */
    public SingleMessageDeleteRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public SingleMessageDeleteRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * resultCode and uniqueId can be compared directly because build() rejects nulls for them.
     * reason uses the null-tolerant Internal.equals, and unknown fields must match too.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SingleMessageDeleteRsp)) {
            return false;
        } else {
            SingleMessageDeleteRsp o = (SingleMessageDeleteRsp) other;
            return this.unknownFields().equals(o.unknownFields())
                    && this.resultCode.equals(o.resultCode)
                    && Internal.equals(this.reason, o.reason)
                    && this.uniqueId.equals(o.uniqueId);
        }
    }

    /**
     * The hash is cached in the inherited field, with 0 meaning not yet computed. It starts from
     * the unknown fields, then for each field multiplies by 37 and adds that field's hash, using 0
     * when reason is null.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            result = result * 37 + this.uniqueId.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    /**
     * The leading ", " of the first part is replaced by the class name and a brace. For example,
     * resultCode=0 and uniqueId=7 give "SingleMessageDeleteRsp{resultCode=0, uniqueId=7}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=");
            builder.append(this.reason);
        }

        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        return builder.replace(0, 2, "SingleMessageDeleteRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_SingleMessageDeleteRsp extends ProtoAdapter<SingleMessageDeleteRsp> {
        ProtoAdapter_SingleMessageDeleteRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleMessageDeleteRsp.class);
        }

        /**
         * The size must equal what encode writes: reason counts only when it is non-null, and the
         * unknown bytes are added at their raw length.
         */
        public int encodedSize(SingleMessageDeleteRsp value) {
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SingleMessageDeleteRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }

            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 and then calls build(), so input that lacks tag 1 or
         * tag 3 fails with the missing-field exception. Unknown tags are kept as raw values.
         */
        public SingleMessageDeleteRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * With no field marked for redaction, this only clears the unknown fields and then
         * rebuilds the message.
         */
        public SingleMessageDeleteRsp redact(SingleMessageDeleteRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * There is no explicit constructor, so every field starts as null until its setter is called
     * or newBuilder fills it in.
     */
    public static final class Builder extends Message.Builder<SingleMessageDeleteRsp, Builder> {
        public Integer resultCode;
        public String reason;
        public Long uniqueId;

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

        /**
         * If either required field is null, the exception returned by
         * Internal.missingRequiredFields lists the missing field names and is thrown.
         */
        public SingleMessageDeleteRsp build() {
            if (this.resultCode != null && this.uniqueId != null) {
                return new SingleMessageDeleteRsp(this.resultCode, this.reason, this.uniqueId, this.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode", this.uniqueId, "uniqueId");
            }
        }
    }
}
