/*
 * Holds a protobuf request with a required int32 appId (tag 2), a required uint64 uid (tag 3) and
 * an optional uint64 uniqueId (tag 1). The Builder and the nested adapter in ADAPTER work
 * together: decode fills a Builder from the tags, and build throws unless appId and uid are both
 * set. encode writes the fields in tag order, followed by any unknown fields kept from decoding.
 * equals and hashCode take the unknown bytes into account.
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

public final class UserStatusCallSyncReq extends Message<UserStatusCallSyncReq, UserStatusCallSyncReq.Builder> {
    public static final ProtoAdapter<UserStatusCallSyncReq> ADAPTER = new ProtoAdapter_UserStatusCallSyncReq();
    private static final long serialVersionUID = 0;
    /**
     * Decoding leaves a missing uniqueId null rather than setting it to this value.
     */
    public static final Integer DEFAULT_APPID = Integer.valueOf(0);
    public static final Long DEFAULT_UID = Long.valueOf(0);
    public static final Long DEFAULT_UNIQUEID = Long.valueOf(0);
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer appId;
    /**
     * UINT64 values are held in a signed Long, so a value above Long.MAX_VALUE reads back as
     * negative.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long uid;
    /**
     * uniqueId has tag 1 and comes first in the constructors, which take their arguments in tag
     * order (uniqueId, appId, uid).
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    public static final class Builder extends com.squareup.wire.Message.Builder<UserStatusCallSyncReq, Builder> {
        public Integer appId;
        public Long uid;
        public Long uniqueId;

        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * A null appId or uid makes Internal.missingRequiredFields throw and name each field still
         * null.
         */
        public UserStatusCallSyncReq build() {
            if (this.appId != null && this.uid != null) {
                return new UserStatusCallSyncReq(this.uniqueId, this.appId, this.uid, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.appId, "appId", this.uid, "uid");
        }
    }

    private static final class ProtoAdapter_UserStatusCallSyncReq extends ProtoAdapter<UserStatusCallSyncReq> {
        ProtoAdapter_UserStatusCallSyncReq() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusCallSyncReq.class);
        }

        public UserStatusCallSyncReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The reader stops at the end of this message, where nextTag gives -1, and a repeated
            // tag overwrites the earlier value.
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.appId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are stored raw with their wire encoding so re-encoding
                        // keeps them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public void encode(ProtoWriter writer, UserStatusCallSyncReq value) throws IOException {
            // Only uniqueId is optional, so only it is skipped when null.
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(UserStatusCallSyncReq value) {
            // This has to agree with encode's choice of fields to write, or an outer message's
            // length prefix would be wrong.
            return (((value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)) + value.unknownFields().size();
        }

        /**
         * With no nested messages, redacting only removes the unknown fields; every declared value
         * is kept.
         */
        public UserStatusCallSyncReq redact(UserStatusCallSyncReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public UserStatusCallSyncReq(Long uniqueId, Integer appId, Long uid) {
        this(uniqueId, appId, uid, ByteString.EMPTY);
    }

    /**
     * No required-field check runs here, unlike Builder.build.
     */
    public UserStatusCallSyncReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.appId = this.appId;
        builder.uid = this.uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserStatusCallSyncReq)) {
            return false;
        }
        UserStatusCallSyncReq o = (UserStatusCallSyncReq) other;
        // A null uniqueId equals only another null one through Internal.equals, while appId and
        // uid are compared directly.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.appId.equals(o.appId) && this.uid.equals(o.uid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A cached nonzero hash is returned; 0 means not yet computed.
        if (result != 0) {
            return result;
        }
        int hashCode;
        result = unknownFields().hashCode() * 37;
        if (this.uniqueId != null) {
            hashCode = this.uniqueId.hashCode();
        } else {
            hashCode = 0;
        }
        // Each field is folded in as (running value × 37) plus that field's hash, so uniqueId =
        // null adds 0 before appId and uid are added.
        result = (((((result + hashCode) * 37) + this.appId.hashCode()) * 37) + this.uid.hashCode());
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }
        builder.append(", appId=").append(this.appId);
        builder.append(", uid=").append(this.uid);
        // The leading ", " of the first entry is replaced by the prefix; uniqueId null, appId 7,
        // uid 9 gives "UserStatusCallSyncReq{appId=7, uid=9}".
        return builder.replace(0, 2, "UserStatusCallSyncReq{").append('}').toString();
    }
}
