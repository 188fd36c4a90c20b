/*
 * A protobuf request message that carries a required target user id, a required mute flag and an
 * optional uniqueId, serialized with the Wire runtime. Instances are built through Builder, whose
 * build rejects a missing toUserId or mute. The nested adapter writes fields in tag order 1, 2, 3
 * and then appends any unknown-field bytes kept from decoding. It reads fields back into a fresh
 * Builder, so received data passes the same required-field check. Instances are immutable, so the
 * hash is computed once and cached.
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

public final class MuteReq extends Message<MuteReq, MuteReq.Builder> {
    public static final ProtoAdapter<MuteReq> ADAPTER = new ProtoAdapter_MuteReq();
    public static final Boolean DEFAULT_MUTE = false;
    public static final Long DEFAULT_TOUSERID = 0L;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Uses tag 2 although it is declared first; the wire order follows the tags, so encode writes
     * toUserId before mute.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 2)
    public final Boolean mute;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long toUserId;
    /**
     * Optional: null means absent, and both encode and encodedSize skip tag 3 in that case.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;

    public MuteReq(Long toUserId, Boolean mute, Long uniqueId) {
        this(toUserId, mute, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes of tags this class does not recognise, so re-encoding a
     * decoded message keeps them.
     */
    public MuteReq(Long toUserId, Boolean mute, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.toUserId = toUserId;
        this.mute = mute;
        this.uniqueId = uniqueId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.toUserId = this.toUserId;
        builder.mute = this.mute;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MuteReq)) {
            return false;
        }
        MuteReq o = (MuteReq) other;
        boolean z = true;
        // Required fields are compared with equals directly, while the optional uniqueId goes
        // through Internal.equals, which treats two nulls as equal.
        if (!(unknownFields().equals(o.unknownFields()) && this.toUserId.equals(o.toUserId) && this.mute.equals(o.mute) && Internal.equals(this.uniqueId, o.uniqueId))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means "not yet computed", so a
        // message whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = (this.uniqueId != null ? this.uniqueId.hashCode() : 0) + ((((unknownFields().hashCode() * 37) + this.toUserId.hashCode()) * 37) + this.mute.hashCode()) * 37;
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", toUserId=");
        builder.append(this.toUserId);
        builder.append(", mute=");
        builder.append(this.mute);
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        // Every field is appended with a leading ", ", and replacing the first two characters
        // turns that into the class prefix; toUserId=5, mute=true and no uniqueId give
        // MuteReq{toUserId=5, mute=true}.
        StringBuilder replace = builder.replace(0, 2, "MuteReq{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_MuteReq extends ProtoAdapter<MuteReq> {
        ProtoAdapter_MuteReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteReq.class);
        }

        public int encodedSize(MuteReq value) {
            int i = 0;
            int hashCode = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.toUserId) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.mute);
            if (value.uniqueId != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId);
            }
            return hashCode + i + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MuteReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.toUserId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.mute);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public MuteReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message; endMessage takes the token from
                // beginMessage, and build then throws if tag 1 or 2 never appeared.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // A tag seen twice overwrites the builder field, so the last value read wins.
                switch (tag) {
                    case 1:
                        builder.toUserId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.mute(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored as an unknown field, so it survives a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Only unknown fields are dropped; no field here is marked redacted, so all three known
         * values are kept.
         */
        public MuteReq redact(MuteReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MuteReq, Builder> {
        public Boolean mute;
        public Long toUserId;
        public Long uniqueId;

        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public MuteReq build() {
            // Both required fields must be set, while uniqueId may stay null and is then left out
            // when encoding.
            if (this.toUserId == null || this.mute == null) {
                throw Internal.missingRequiredFields(this.toUserId, "toUserId", this.mute, "mute");
            }
            return new MuteReq(this.toUserId, this.mute, this.uniqueId, super.buildUnknownFields());
        }
    }
}
