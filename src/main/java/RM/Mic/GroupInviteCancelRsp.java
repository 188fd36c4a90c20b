/*
 * Defines a Wire protobuf message with a required int32 result code, an optional reason string and
 * an optional uint64 uniqueId. Instances are immutable, and newBuilder copies them into a mutable
 * Builder whose build() rejects a null resultCode. The nested adapter's decode reads tags into a
 * Builder and finishes with build(), so a payload without tag 1 fails to decode. encodedSize and
 * encode apply identical null checks, and unknown tags seen while decoding are kept and written
 * back after the known fields.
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

public final class GroupInviteCancelRsp extends Message<GroupInviteCancelRsp, GroupInviteCancelRsp.Builder> {
    /**
     * One shared codec, passed to the superclass by each constructor.
     */
    public static final ProtoAdapter<GroupInviteCancelRsp> ADAPTER = new ProtoAdapter_GroupInviteCancelRsp();
    /**
     * Nothing in this class reads these defaults, because encode omits a null field instead of
     * writing a default. DEFAULT_UNIQUEID gets its boxed zero in the static block.
     */
    public static final Long DEFAULT_UNIQUEID;
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    private static final long serialVersionUID = 0;
    /**
     * The tags (1 resultCode, 2 reason, 3 uniqueId) are repeated in encode, encodedSize and
     * decode, so they must change together.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;

    static {
        Long zero = 0L;
        DEFAULT_UNIQUEID = zero;
    }

    /**
     * Convenience form that records an empty set of unknown fields.
     */
    public GroupInviteCancelRsp(Integer resultCode2, String reason2, Long uniqueId2) {
        this(resultCode2, reason2, uniqueId2, ByteString.EMPTY);
    }

    public GroupInviteCancelRsp(Integer resultCode2, String reason2, Long uniqueId2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode2;
        this.reason = reason2;
        this.uniqueId = uniqueId2;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copies every field and the unknown fields, so rebuilding an untouched copy gives an
        // equal message.
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<GroupInviteCancelRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long uniqueId;

        public Builder reason(String reason2) {
            this.reason = reason2;
            return this;
        }

        public Builder resultCode(Integer resultCode2) {
            this.resultCode = resultCode2;
            return this;
        }

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GroupInviteCancelRsp build() {
            // resultCode is the only required field; a null reason or uniqueId is allowed and
            // later left out of the encoding.
            Integer num = this.resultCode;
            if (num != null) {
                return new GroupInviteCancelRsp(this.resultCode, this.reason, this.uniqueId, super.buildUnknownFields());
            }
            // Reached only when resultCode is null; the Wire helper builds the exception naming
            // it.
            throw Internal.missingRequiredFields(num, "resultCode");
        }
    }

    private static final class ProtoAdapter_GroupInviteCancelRsp extends ProtoAdapter<GroupInviteCancelRsp> {
        ProtoAdapter_GroupInviteCancelRsp() {
            // LENGTH_DELIMITED is the wire type used when this message is embedded in another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, GroupInviteCancelRsp.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GroupInviteCancelRsp value) {
            // Must match encode byte for byte: tag 1 is always counted, optional fields only when
            // non-null, and unknown fields add their raw length.
            int size = ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode);
            int size2 = value.reason != null ? size + ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : size;
            if (value.uniqueId != null) {
                size2 += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId);
            }
            return size2 + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, GroupInviteCancelRsp value) throws IOException {
            // The required tag is written first and unconditionally, then the optional ones in tag
            // order when set.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            // Fields this class does not recognize were kept during decode and are re-emitted
            // unchanged here.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GroupInviteCancelRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag returns -1 at the end of
            // this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    // This build() call rejects a payload that never supplied tag 1.
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.resultCode(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag == 2) {
                    builder.reason(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 3) {
                    // Tags other than 1, 2 and 3 are stored as unknown fields with their peeked
                    // wire encoding rather than discarded.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GroupInviteCancelRsp redact(GroupInviteCancelRsp value) {
            // No field is marked redacted, so redaction only clears the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // java.lang.Object, com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupInviteCancelRsp)) {
            return false;
        }
        GroupInviteCancelRsp o = (GroupInviteCancelRsp) other;
        // Unknown fields take part in equality, and the optional fields use Internal.equals, which
        // treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !this.resultCode.equals(o.resultCode) || !Internal.equals(this.reason, o.reason) || !Internal.equals(this.uniqueId, o.uniqueId)) {
            return false;
        }
        return true;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means uncomputed, so a message whose
        // hash is really 0 recomputes it on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // For example, unknown-fields hash h, resultCode 2 and both optionals null give
        // ((h*37+2)*37)*37, wrapping on int overflow.
        int result2 = ((unknownFields().hashCode() * 37) + this.resultCode.hashCode()) * 37;
        String str = this.reason;
        int i = 0;
        int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 37;
        Long uniqueId = this.uniqueId;
        if (uniqueId != null) {
            i = uniqueId.hashCode();
        }
        int result4 = result3 + i;
        this.hashCode = result4;
        return result4;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each entry starts with ", ", and the replace below turns the first two characters into
        // the class name and brace.
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=");
            builder.append(this.reason);
        }
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        // For example, resultCode 1 with uniqueId 9 gives ", resultCode=1, uniqueId=9", which
        // becomes GroupInviteCancelRsp{resultCode=1, uniqueId=9}.
        StringBuilder replace = builder.replace(0, 2, "GroupInviteCancelRsp{");
        replace.append('}');
        return replace.toString();
    }
}
