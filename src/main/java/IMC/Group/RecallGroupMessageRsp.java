/*
 * Models the reply to a group message recall as an immutable Wire protocol-buffer message carrying
 * a required result code, an optional reason text and a required unique id. The Builder enforces
 * the two required fields at build(), and ADAPTER sizes, writes and reads the message, decoding
 * through a Builder so the same check applies to incoming bytes. The reason field is the only one
 * that may be null, and each member that touches it (equals, hashCode, toString, size and encode)
 * treats null as absent. Unknown tags are kept across a decode–encode round trip.
 */
package IMC.Group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 撤回群组消息result
 */
public final class RecallGroupMessageRsp extends Message<RecallGroupMessageRsp, RecallGroupMessageRsp.Builder> {
    /**
     * Codec passed to the base class by each constructor and used to serialise, size, decode and
     * redact responses.
     */
    public static final ProtoAdapter<RecallGroupMessageRsp> ADAPTER = new ProtoAdapter_RecallGroupMessageRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Exposed defaults only; build() throws rather than filling a missing resultCode or uniqueId
     * from them.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 结果返回
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * 原因，可选
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * 消息唯一Id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    /**
     * Leaves unknown fields empty; a null reason is allowed and simply means the field is not
     * sent.
     */
    public RecallGroupMessageRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public RecallGroupMessageRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies all three fields and the unknown bytes, so a Builder built without changes gives
        // an equal response.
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
        if (!(other instanceof RecallGroupMessageRsp)) return false;
        RecallGroupMessageRsp o = (RecallGroupMessageRsp) other;
        // Internal.equals is used for reason because it may be null, while the required fields are
        // compared directly on the assumption that build() set them.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && uniqueId.equals(o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            // A null reason adds 0 to the hash, so it hashes the same as a reason string whose own
            // hash is 0; equals still tells them apart.
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + uniqueId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        // An absent reason is left out of the text entirely rather than printed as null.
        if (reason != null) builder.append(", reason=").append(reason);
        builder.append(", uniqueId=").append(uniqueId);
        // resultCode is appended first, so there is always a leading ", " for the class name to
        // replace, e.g. "RecallGroupMessageRsp{resultCode=0, uniqueId=9}".
        return builder.replace(0, 2, "RecallGroupMessageRsp{").append('}').toString();
    }

    /**
     * Builder shared by callers and the decoder; each setter overwrites the previous value and
     * returns this.
     */
    public static final class Builder extends Message.Builder<RecallGroupMessageRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 结果返回
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 原因，可选
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * 消息唯一Id
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public RecallGroupMessageRsp build() {
            // reason is not checked here because it is optional; only the two required fields can
            // make build() throw.
            if (resultCode == null
                    || uniqueId == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode",
                        uniqueId, "uniqueId");
            }
            return new RecallGroupMessageRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecallGroupMessageRsp extends ProtoAdapter<RecallGroupMessageRsp> {
        ProtoAdapter_RecallGroupMessageRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, RecallGroupMessageRsp.class);
        }

        @Override
        public int encodedSize(RecallGroupMessageRsp value) {
            // The reason term is 0 when it is absent, which keeps this total equal to the bytes
            // encode actually writes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecallGroupMessageRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            // Tag 2 is written only when a reason is present, so a null reason decodes back as
            // null rather than an empty string.
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecallGroupMessageRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message; if tag 2 is missing, the
            // builder's reason stays null.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 3 are decoded by wire type and stored as unknown
                        // fields so they can be written back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Runs after endMessage, so a reply without tag 1 or tag 3 fails here with the
            // missing-fields exception.
            return builder.build();
        }

        @Override
        public RecallGroupMessageRsp redact(RecallGroupMessageRsp value) {
            // No field is marked for redaction, so only unknown fields are dropped; resultCode,
            // reason and uniqueId pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
