/*
 * Defines the protobuf request message for inviting a user, holding an optional unique id, three
 * required ids (appId, groupId, uid) and an optional self flag. Builder.build() rejects an
 * instance unless appId, groupId and uid are all set, so decode fails on input missing any of tags
 * 2 to 4. encode and encodedSize emit tags 1 to 5 in order, skipping only the two optional fields
 * when null, then append the preserved unknown bytes. equals, hashCode and toString likewise treat
 * uniqueId and isSelf as nullable and the three ids as non-null.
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

public final class InviteUserReq extends Message<InviteUserReq, InviteUserReq.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<InviteUserReq> ADAPTER;
    /**
     * Defaults for the numeric fields. decode fills none of them in, so for example an absent
     * uniqueId stays null.
     */
    public static final Long DEFAULT_UNIQUEID;
    public static final Integer DEFAULT_APPID;
    public static final Long DEFAULT_GROUPID;
    public static final Long DEFAULT_UID;
    /**
     * The proto default for isSelf is true, but decode leaves isSelf null when tag 5 is absent, so
     * code that wants the default has to treat null as true itself.
     */
    public static final Boolean DEFAULT_ISSELF;

    static {
        ADAPTER = new ProtoAdapter_InviteUserReq();
        DEFAULT_UNIQUEID = 0L;
        DEFAULT_APPID = 0;
        DEFAULT_GROUPID = 0L;
        DEFAULT_UID = 0L;
        DEFAULT_ISSELF = true;
    }

    public InviteUserReq(Long uniqueId, Integer appId, Long groupId, Long uid, Boolean isSelf) {
        this(uniqueId, appId, groupId, uid, isSelf, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes are held by the Message superclass and re-emitted by encode. The
     * required ids are not checked here, only in Builder.build().
     */
    public InviteUserReq(Long uniqueId, Integer appId, Long groupId, Long uid, Boolean isSelf, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.groupId = groupId;
        this.uid = uid;
        this.isSelf = isSelf;
    }

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    /**
     * Signed INT32, so a negative appId is written as a 10-byte varint; with its 1-byte key it
     * costs 11 bytes in encodedSize.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer appId;
    /**
     * UINT64 carried in a Long, so values past Long.MAX_VALUE show up negative; for example,
     * 2^64-1 decodes to -1.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long groupId;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isSelf;

    /**
     * Shallow copy of all fields plus the unknown bytes into a new Builder; building it unchanged
     * yields an equal message.
     */
    public InviteUserReq.Builder newBuilder() {
        InviteUserReq.Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.appId = this.appId;
        builder.groupId = this.groupId;
        builder.uid = this.uid;
        builder.isSelf = this.isSelf;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof InviteUserReq)) {
            return false;
        } else {
            InviteUserReq o = (InviteUserReq) other;
            // The required ids are compared with equals directly, while the optional ones go
            // through Internal.equals so that null on either side is handled.
            return this.unknownFields().equals(o.unknownFields())
                    && Internal.equals(this.uniqueId, o.uniqueId)
                    && this.appId.equals(o.appId)
                    && this.groupId.equals(o.groupId)
                    && this.uid.equals(o.uid)
                    && Internal.equals(this.isSelf, o.isSelf);
        }
    }

    public int hashCode() {
        // Cached after the first computation in the inherited hashCode field; a result of exactly
        // 0 is recomputed each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            result = result * 37 + this.appId.hashCode();
            result = result * 37 + this.groupId.hashCode();
            result = result * 37 + this.uid.hashCode();
            result = result * 37 + (this.isSelf != null ? this.isSelf.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // uniqueId may be skipped, but appId is always appended, so the text still starts with ",
        // " for replace(0, 2, ...). For example, appId=7, groupId=8, uid=9 gives
        // "InviteUserReq{appId=7, groupId=8, uid=9}".
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        builder.append(", appId=").append(this.appId);
        builder.append(", groupId=").append(this.groupId);
        builder.append(", uid=").append(this.uid);
        if (this.isSelf != null) {
            builder.append(", isSelf=").append(this.isSelf);
        }

        return builder.replace(0, 2, "InviteUserReq{").append('}').toString();
    }

    private static final class ProtoAdapter_InviteUserReq extends ProtoAdapter<InviteUserReq> {
        ProtoAdapter_InviteUserReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteUserReq.class);
        }

        /**
         * Mirrors encode: optional fields add 0 when null, and required ones are always sized. For
         * example, a present isSelf adds 2 bytes, one key byte and one bool byte.
         */
        public int encodedSize(InviteUserReq value) {
            int size = value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0;
            return size + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
                    + (value.isSelf != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isSelf) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, InviteUserReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
            if (value.isSelf != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isSelf);
            }

            writer.writeBytes(value.unknownFields());
        }

        public InviteUserReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag = reader.nextTag();
                    // nextTag signals the end of this message with -1. Only then is the token
                    // closed and build() run, which throws if any required id never arrived.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            // For a repeated tag, the setter keeps only the last value read.
                            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.appId(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.groupId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 4:
                            builder.uid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 5:
                            builder.isSelf(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // Tags outside 1 to 5 are read raw by their wire encoding and kept so
                            // that encode re-emits them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        /**
         * Only unknown fields are removed; all five known fields, including the ids, are kept.
         */
        public InviteUserReq redact(InviteUserReq value) {
            InviteUserReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<InviteUserReq, InviteUserReq.Builder> {
        public Long uniqueId;
        public Integer appId;
        public Long groupId;
        public Long uid;
        public Boolean isSelf;

        public Builder() {
        }

        public InviteUserReq.Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public InviteUserReq.Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public InviteUserReq.Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public InviteUserReq.Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public InviteUserReq.Builder isSelf(Boolean isSelf) {
            this.isSelf = isSelf;
            return this;
        }

        /**
         * appId, groupId and uid must all be non-null. Otherwise missingRequiredFields names the
         * ones that are missing, for example only "uid" when just tag 4 was absent from the
         * decoded input.
         */
        public InviteUserReq build() {
            if (this.appId != null && this.groupId != null && this.uid != null) {
                return new InviteUserReq(this.uniqueId, this.appId, this.groupId, this.uid, this.isSelf, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.appId, "appId", this.groupId, "groupId", this.uid, "uid");
            }
        }
    }
}
