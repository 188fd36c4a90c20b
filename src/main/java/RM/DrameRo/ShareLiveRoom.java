/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries three required
 * fields: a chat id (tag 1), a nested UserInfo message (tag 2) and a content string (tag 3).
 * Instances come from the constructors, from Builder.build, which rejects any missing field, or
 * from the adapter's decode, which fills a Builder tag by tag and then builds it. Encoding writes
 * the three known fields in tag order, then any unknown fields kept from decoding, so unrecognised
 * data survives a decode-encode round trip.
 */
package RM.DrameRo;

import RM.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ShareLiveRoom extends Message<ShareLiveRoom, ShareLiveRoom.Builder> {
    public static final ProtoAdapter<ShareLiveRoom> ADAPTER = new ProtoAdapter_ShareLiveRoom();
    public static final Long DEFAULT_CHATID = 0L;
    public static final String DEFAULT_CONTENT = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long chatId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String content;
    @WireField(adapter = "RM.Base.UserInfo#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
    public final UserInfo userInfo;

    public ShareLiveRoom(Long l, UserInfo userInfo, String str) {
        this(l, userInfo, str, ByteString.EMPTY);
    }

    /**
     * No null checks happen here, so the fields are only sure to be non-null when the instance
     * comes through Builder.build or decode; byteString holds the raw bytes of tags this class
     * does not know.
     */
    public ShareLiveRoom(Long l, UserInfo userInfo, String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.chatId = l;
        this.userInfo = userInfo;
        this.content = str;
    }

    /**
     * Copies all three fields and the unknown-field bytes, so building the result without changes
     * gives an instance equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = this.chatId;
        builder.userInfo = this.userInfo;
        builder.content = this.content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShareLiveRoom)) {
            return false;
        }
        ShareLiveRoom shareLiveRoom = (ShareLiveRoom) obj;
        // Unknown fields take part in equality, so messages with the same three values still
        // differ if one carried extra tags; the field calls assume non-null fields.
        if (unknownFields().equals(shareLiveRoom.unknownFields()) && this.chatId.equals(shareLiveRoom.chatId) && this.userInfo.equals(shareLiveRoom.userInfo) && this.content.equals(shareLiveRoom.content)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that is really 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (((((unknownFields().hashCode() * 37) + this.chatId.hashCode()) * 37) + this.userInfo.hashCode()) * 37) + this.content.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ShareLiveRoom, Builder> {
        public Long chatId;
        public String content;
        public UserInfo userInfo;

        public Builder chatId(Long l) {
            this.chatId = l;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder content(String str) {
            this.content = str;
            return this;
        }

        public ShareLiveRoom build() {
            Long l = this.chatId;
            // If any of the three fields is null, the thrown exception names each missing one; a
            // builder with only chatId set reports userInfo and content.
            if (l == null || this.userInfo == null || this.content == null) {
                throw Internal.missingRequiredFields(l, "chatId", this.userInfo, "userInfo", this.content, "content");
            }
            return new ShareLiveRoom(this.chatId, this.userInfo, this.content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ShareLiveRoom extends ProtoAdapter<ShareLiveRoom> {
        ProtoAdapter_ShareLiveRoom() {
            super(FieldEncoding.LENGTH_DELIMITED, ShareLiveRoom.class);
        }

        public int encodedSize(ShareLiveRoom shareLiveRoom) {
            // Each term counts key plus value: chatId 300 takes one key byte and a two-byte
            // varint, and content "hi" takes a key byte, a length byte and two data bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, shareLiveRoom.chatId) + UserInfo.ADAPTER.encodedSizeWithTag(2, shareLiveRoom.userInfo) + ProtoAdapter.STRING.encodedSizeWithTag(3, shareLiveRoom.content) + shareLiveRoom.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, ShareLiveRoom shareLiveRoom) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(protoWriter, 1, shareLiveRoom.chatId);
            UserInfo.ADAPTER.encodeWithTag(protoWriter, 2, shareLiveRoom.userInfo);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, shareLiveRoom.content);
            // Unknown fields are stored already tagged, so their bytes are copied as they are,
            // after the known fields.
            protoWriter.writeBytes(shareLiveRoom.unknownFields());
        }

        public ShareLiveRoom decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            // Fields may arrive in any order, and a repeated tag overwrites the earlier value
            // through the builder setter.
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes, and the scope opened by beginMessage
                // is closed before building.
                if (nextTag != -1) {
                    if (nextTag == 1) {
                        builder.chatId(ProtoAdapter.UINT64.decode(protoReader));
                    } else if (nextTag == 2) {
                        builder.userInfo(UserInfo.ADAPTER.decode(protoReader));
                    } else if (nextTag != 3) {
                        // Tags other than 1 to 3 are read with the raw adapter for their wire
                        // encoding and kept, so encode can write them back.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.content(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public ShareLiveRoom redact(ShareLiveRoom shareLiveRoom) {
            Builder newBuilder = shareLiveRoom.newBuilder();
            // Only the nested user data is redacted, through its own adapter; unknown fields are
            // dropped, and chatId and content are kept.
            newBuilder.userInfo = UserInfo.ADAPTER.redact(newBuilder.userInfo);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Fields are listed in tag order, each through its own toString, for example
     * ShareLiveRoom{chatId=5, userInfo=..., content=hi}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", chatId=");
        sb.append(this.chatId);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", content=");
        sb.append(this.content);
        // The leading ", " is replaced by the class name prefix.
        return sb.replace(0, 2, "ShareLiveRoom{").append('}').toString();
    }
}
