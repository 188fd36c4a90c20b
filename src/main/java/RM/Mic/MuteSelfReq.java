/*
 * A protobuf request message that holds a required mute flag and an optional uniqueId, with no
 * target user id, serialized by the Wire runtime. Builder collects the fields, and build refuses a
 * null mute. The nested adapter writes mute as tag 1, uniqueId as tag 2 when present, then any
 * preserved unknown bytes. It decodes into a fresh Builder, so received data passes the same
 * check. After the first call, the hash code is cached in the inherited field.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MuteSelfReq extends Message<MuteSelfReq, MuteSelfReq.Builder> {
    public static final ProtoAdapter<MuteSelfReq> ADAPTER = new ProtoAdapter_MuteSelfReq();
    public static final Boolean DEFAULT_MUTE = false;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Here mute is tag 1, whereas in MuteReq it is tag 2, so the two messages are not
     * interchangeable on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 1)
    public final Boolean mute;
    /**
     * Optional: null means absent, and tag 2 is then neither counted nor written.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long uniqueId;

    public MuteSelfReq(Boolean mute, Long uniqueId) {
        this(mute, uniqueId, ByteString.EMPTY);
    }

    public MuteSelfReq(Boolean mute, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mute = mute;
        this.uniqueId = uniqueId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mute = this.mute;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MuteSelfReq)) {
            return false;
        }
        MuteSelfReq o = (MuteSelfReq) other;
        boolean z = true;
        // mute is compared with equals directly, while uniqueId goes through Internal.equals,
        // which accepts two nulls.
        if (!(unknownFields().equals(o.unknownFields()) && this.mute.equals(o.mute) && Internal.equals(this.uniqueId, o.uniqueId))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // A cached 0 means "not yet computed", so a hash that really is 0 is recomputed on each
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Combines the unknownFields hash, then mute, then uniqueId, multiplying by 37 between
        // steps and using 0 for a null uniqueId.
        int hashCode = (((unknownFields().hashCode() * 37) + this.mute.hashCode()) * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", mute=");
        builder.append(this.mute);
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        // mute always comes first and supplies the leading ", " that replace swaps for the prefix;
        // mute=false with uniqueId 7 gives MuteSelfReq{mute=false, uniqueId=7}.
        StringBuilder replace = builder.replace(0, 2, "MuteSelfReq{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_MuteSelfReq extends ProtoAdapter<MuteSelfReq> {
        ProtoAdapter_MuteSelfReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteSelfReq.class);
        }

        public int encodedSize(MuteSelfReq value) {
            int i = 0;
            // encodedSize must report exactly the bytes encode writes, so uniqueId is counted only
            // under the same non-null condition.
            int hashCode = ProtoAdapter.BOOL.encodedSizeWithTag(1, value.mute);
            if (value.uniqueId != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId);
            }
            return hashCode + i + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MuteSelfReq value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.mute);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public MuteSelfReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when this message ends; endMessage takes the token from
                // beginMessage, and build throws if mute never arrived.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // A repeated tag overwrites the earlier value in the builder, so the last one
                // wins.
                switch (tag) {
                    case 1:
                        builder.mute(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept as an unknown field, so re-encoding preserves it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Only unknown fields are dropped; mute and uniqueId are kept as they are.
         */
        public MuteSelfReq redact(MuteSelfReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MuteSelfReq, Builder> {
        public Boolean mute;
        public Long uniqueId;

        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public MuteSelfReq build() {
            // Only mute is required; a null uniqueId is accepted and then omitted when encoding.
            if (this.mute != null) {
                return new MuteSelfReq(this.mute, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.mute, "mute");
        }
    }
}
