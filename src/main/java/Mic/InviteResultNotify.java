/*
 * Defines the immutable protobuf message that reports the outcome of an invitation. It holds a
 * required result enum, two optional strings and two optional unsigned 64-bit ids, and Wire
 * handles its wire format. The nested adapter decodes bytes into a Builder, and build() then
 * requires resultType, so every decoded or built-through-Builder instance has a non-null
 * resultType. encode and encodedSize walk the same five tags in the same order and then add the
 * preserved unknown-field bytes, so the two must be changed together. hashCode is computed once
 * and cached in the inherited hashCode field.
 */
package Mic;

import Mic.Model.InviteResult;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteResultNotify extends Message<InviteResultNotify, InviteResultNotify.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Single shared adapter, created in the static block below, that the Message superclass uses
     * for serialization and that any enclosing message uses to embed this type.
     */
    public static final ProtoAdapter<InviteResultNotify> ADAPTER;
    /**
     * Proto default for tag 1. decode never applies it, so a missing resultType makes build()
     * throw instead of falling back to this value.
     */
    public static final InviteResult DEFAULT_RESULTTYPE;
    public static final String DEFAULT_TIP = "";
    public static final String DEFAULT_EXTEND = "";
    /**
     * Defaults for the two uid fields. decode does not fill them in, so an absent uid stays null
     * in the message rather than becoming 0.
     */
    public static final Long DEFAULT_INVITERUID;
    public static final Long DEFAULT_INVITEEUID;

    static {
        ADAPTER = new ProtoAdapter_InviteResultNotify();
        DEFAULT_RESULTTYPE = InviteResult.INVITE_REJECT;
        DEFAULT_INVITERUID = 0L;
        DEFAULT_INVITEEUID = 0L;
    }

    public InviteResultNotify(InviteResult resultType, String tip, String extend, Long inviterUid, Long inviteeUid) {
        this(resultType, tip, extend, inviterUid, inviteeUid, ByteString.EMPTY);
    }

    /**
     * Keeps the given unknown-field bytes so that fields outside this schema survive a
     * decode/encode round trip; the five-argument form passes an empty ByteString. Nothing here
     * checks resultType for null, since only Builder.build() enforces it.
     */
    public InviteResultNotify(InviteResult resultType, String tip, String extend, Long inviterUid, Long inviteeUid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultType = resultType;
        this.tip = tip;
        this.extend = extend;
        this.inviterUid = inviterUid;
        this.inviteeUid = inviteeUid;
    }

    /**
     * Required tag 1. equals and hashCode call methods on it directly, relying on it being
     * non-null.
     */
    @WireField(
            tag = 1,
            adapter = "Mic.Model.InviteResult#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final InviteResult resultType;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tip;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;
    /**
     * Carried as UINT64 in a signed Long, so ids above Long.MAX_VALUE appear negative; for
     * example, 2^64-1 reads back as -1.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long inviterUid;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long inviteeUid;

    /**
     * Copies every field and the unknown bytes into a fresh Builder. Field objects are shared, but
     * the builder's own fields can be reassigned without touching this final instance.
     */
    public InviteResultNotify.Builder newBuilder() {
        InviteResultNotify.Builder builder = new InviteResultNotify.Builder();
        builder.resultType = this.resultType;
        builder.tip = this.tip;
        builder.extend = this.extend;
        builder.inviterUid = this.inviterUid;
        builder.inviteeUid = this.inviteeUid;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof InviteResultNotify)) {
            return false;
        } else {
            InviteResultNotify o = (InviteResultNotify) other;
            // Unknown fields take part in equality, so two messages with the same known values but
            // different preserved extra bytes are unequal.
            return this.unknownFields().equals(o.unknownFields())
                    && this.resultType.equals(o.resultType)
                    && Internal.equals(this.tip, o.tip)
                    && Internal.equals(this.extend, o.extend)
                    && Internal.equals(this.inviterUid, o.inviterUid)
                    && Internal.equals(this.inviteeUid, o.inviteeUid);
        }
    }

    public int hashCode() {
        // Zero doubles as "not yet computed", so a message whose hash really is 0 recomputes it on
        // every call. The cached value stays correct because all fields are final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.resultType.hashCode();
            result = result * 37 + (this.tip != null ? this.tip.hashCode() : 0);
            result = result * 37 + (this.extend != null ? this.extend.hashCode() : 0);
            result = result * 37 + (this.inviterUid != null ? this.inviterUid.hashCode() : 0);
            result = result * 37 + (this.inviteeUid != null ? this.inviteeUid.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each part begins with ", ". Because resultType is always appended first, replacing the
        // first two characters turns ", resultType=X, tip=Y" into
        // "InviteResultNotify{resultType=X, tip=Y}". Null optional fields are simply omitted.
        StringBuilder builder = new StringBuilder();
        builder.append(", resultType=").append(this.resultType);
        if (this.tip != null) {
            builder.append(", tip=").append(this.tip);
        }

        if (this.extend != null) {
            builder.append(", extend=").append(this.extend);
        }

        if (this.inviterUid != null) {
            builder.append(", inviterUid=").append(this.inviterUid);
        }

        if (this.inviteeUid != null) {
            builder.append(", inviteeUid=").append(this.inviteeUid);
        }

        return builder.replace(0, 2, "InviteResultNotify{").append('}').toString();
    }

    private static final class ProtoAdapter_InviteResultNotify extends ProtoAdapter<InviteResultNotify> {
        ProtoAdapter_InviteResultNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteResultNotify.class);
        }

        /**
         * Must match encode byte for byte. Each present field costs its key plus its payload; for
         * example, tip "ab" is 1 key byte + 1 length byte + 2 data bytes = 4. The raw unknown
         * bytes are then added unchanged.
         */
        public int encodedSize(InviteResultNotify value) {
            int size = InviteResult.ADAPTER.encodedSizeWithTag(1, value.resultType);
            int fieldSize;
            if (value.tip != null) {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.tip);
            } else {
                fieldSize = 0;
            }

            size += fieldSize;
            if (value.extend != null) {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend);
            } else {
                fieldSize = 0;
            }

            size = size + fieldSize
                    + (value.inviterUid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.inviterUid) : 0)
                    + (value.inviteeUid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.inviteeUid) : 0);
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, InviteResultNotify value) throws IOException {
            InviteResult.ADAPTER.encodeWithTag(writer, 1, value.resultType);
            if (value.tip != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tip);
            }

            if (value.extend != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
            }

            if (value.inviterUid != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.inviterUid);
            }

            if (value.inviteeUid != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.inviteeUid);
            }

            // Unknown fields are written last, after every known tag, so they keep their relative
            // order but not their original position among the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public InviteResultNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage. nextTag returns -1
            // once this message's bytes are used up, and that is the only way out of the loops.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // A tag seen twice overwrites the earlier value through its setter, so the
                    // last occurrence wins.
                    switch(tag) {
                        case 1:
                            // An enum number that InviteResult does not know is kept as a VARINT
                            // unknown field instead of failing the decode. If no valid resultType
                            // arrives at all, build() then throws.
                            try {
                                builder.resultType(InviteResult.ADAPTER.decode(reader));
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                            }
                            break;
                        case 2:
                            builder.tip(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.extend(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.inviterUid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 5:
                            builder.inviteeUid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire encoding and
                            // stored, so that encode can write it back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        /**
         * Only strips unknown fields. No field of this message is marked redacted, so tip, extend
         * and both uids stay in place.
         */
        public InviteResultNotify redact(InviteResultNotify value) {
            InviteResultNotify.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart used by decode and newBuilder. Setters return this for chaining and
     * accept null, which for the optional fields means the field is left off the wire.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<InviteResultNotify, InviteResultNotify.Builder> {
        public InviteResult resultType;
        public String tip;
        public String extend;
        public Long inviterUid;
        public Long inviteeUid;

        public Builder() {
        }

        public InviteResultNotify.Builder resultType(InviteResult resultType) {
            this.resultType = resultType;
            return this;
        }

        public InviteResultNotify.Builder tip(String tip) {
            this.tip = tip;
            return this;
        }

        public InviteResultNotify.Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        public InviteResultNotify.Builder inviterUid(Long inviterUid) {
            this.inviterUid = inviterUid;
            return this;
        }

        public InviteResultNotify.Builder inviteeUid(Long inviteeUid) {
            this.inviteeUid = inviteeUid;
            return this;
        }

        public InviteResultNotify build() {
            // resultType is the only required field. missingRequiredFields builds an exception
            // naming it, and build() throws it, so decoded input without tag 1 fails.
            if (this.resultType == null) {
                throw Internal.missingRequiredFields(this.resultType, "resultType");
            } else {
                return new InviteResultNotify(this.resultType, this.tip, this.extend, this.inviterUid, this.inviteeUid, super.buildUnknownFields());
            }
        }
    }
}
