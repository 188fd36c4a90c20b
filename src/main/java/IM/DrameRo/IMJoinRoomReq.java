/*
 * Holds an immutable Wire protobuf message asking to join a room, with a version, the user and
 * room IDs, the client type and token, and optional enterprise ID, architecture and attachment.
 * Values are assembled through the nested Builder, whose build() rejects a missing user ID, room
 * ID, client type or token. The nested adapter encodes fields in tag order, decodes by filling a
 * Builder, and redacts. Tags it does not recognise are kept as unknown fields and written back on
 * encode, so a decode followed by an encode keeps them.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMJoinRoomReq extends Message<IMJoinRoomReq, IMJoinRoomReq.Builder> {

	/**
	 * 版本信息
	 */
	@WireField(tag = 1, adapter = "IM.Base.VersionInfo#ADAPTER")
	public final VersionInfo versionInfo;

	/**
	 * 登录用户的ID
	 */
	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED)
	public final Integer userId;

	/**
	 * 群组ID，uint32
	 */
	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED)
	public final Integer roomId;

	/**
	 * 客户端类型
	 */
	@WireField(tag = 4, adapter = "IM.Base.ClientType#ADAPTER", label = WireField.Label.REQUIRED)
	public final ClientType clientType;

	/**
	 * 客户端Token
	 */
	@WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED)
	public final Long token;

	/**
	 * 用户所在客户企业的ID
	 */
	@WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer csId;

	/**
	 * 客户端支持的架构
	 */
	@WireField(tag = 7, adapter = "IM.Base.ArchInfo#ADAPTER")
	public final ArchInfo archInfo;

	/**
	 * 附带信息
	 */
	@WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
	public final Long attachment;

	public IMJoinRoomReq(VersionInfo versionInfo, Integer userId, Integer roomId, ClientType clientType, Long token, Integer csId, ArchInfo archInfo, Long attachment) {
		this(versionInfo, userId, roomId, clientType, token, csId, archInfo, attachment, ByteString.EMPTY);
	}

	/**
	 * Does no null checks of its own; only Builder.build enforces the required fields, and equals
	 * and hashCode call methods on userId, roomId, clientType and token directly, so they expect
	 * those set.
	 */
	public IMJoinRoomReq(VersionInfo versionInfo, Integer userId, Integer roomId, ClientType clientType, Long token, Integer csId, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.versionInfo = versionInfo;
		this.userId = userId;
		this.roomId = roomId;
		this.clientType = clientType;
		this.token = token;
		this.csId = csId;
		this.archInfo = archInfo;
		this.attachment = attachment;
	}

	/**
	 * Copies every field plus the unknown fields, so a builder made from a decoded message and
	 * rebuilt keeps data this class does not recognise.
	 */
	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.versionInfo = versionInfo;
		builder.userId = userId;
		builder.roomId = roomId;
		builder.clientType = clientType;
		builder.token = token;
		builder.csId = csId;
		builder.archInfo = archInfo;
		builder.attachment = attachment;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof IMJoinRoomReq)) return false;
		IMJoinRoomReq o = (IMJoinRoomReq)other;
		// Required fields are compared with plain equals because they are expected to be set,
		// while optional ones go through Internal.equals, which treats two nulls as equal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(versionInfo, o.versionInfo)
				&& userId.equals(o.userId)
				&& roomId.equals(o.roomId)
				&& clientType.equals(o.clientType)
				&& token.equals(o.token)
				&& Internal.equals(csId, o.csId)
				&& Internal.equals(archInfo, o.archInfo)
				&& Internal.equals(attachment, o.attachment);
	}

	@Override
	public int hashCode() {
		// Zero means the hash has not been computed yet; a message whose real hash is zero just
		// recomputes the same value on each call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			// Each step multiplies the running value by 37 and adds the next field's hash, with an
			// absent optional field adding 0; for example 5 * 37 + 2 gives 187.
			result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
			result = result * 37 + userId.hashCode();
			result = result * 37 + roomId.hashCode();
			result = result * 37 + clientType.hashCode();
			result = result * 37 + token.hashCode();
			result = result * 37 + (csId != null ? csId.hashCode() : 0);
			result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
			result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
		builder.append(", userId=").append(userId);
		builder.append(", roomId=").append(roomId);
		builder.append(", clientType=").append(clientType);
		builder.append(", token=").append(token);
		if (csId != null) builder.append(", csId=").append(csId);
		if (archInfo != null) builder.append(", archInfo=").append(archInfo);
		if (attachment != null) builder.append(", attachment=").append(attachment);
		// Every part starts with ", ", and userId is always appended, so the buffer is never empty
		// here; replacing its first two characters yields text such as "IMJoinRoomReq{userId=5,
		// roomId=9, ...}".
		return builder.replace(0, 2, "IMJoinRoomReq{").append('}').toString();
	}

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<IMJoinRoomReq> ADAPTER = new ProtoAdapter_IMJoinRoomReq();

	/**
	 * Neither build nor decode substitutes these constants; an optional field that was never set
	 * stays null.
	 */
	public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

	public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

	public static final Integer DEFAULT_USERID = 0;

	public static final Integer DEFAULT_ROOMID = 0;

	public static final Long DEFAULT_TOKEN = 0L;

	public static final Integer DEFAULT_CSID = 0;

	public static final Long DEFAULT_ATTACHMENT = 0L;

	/**
	 * Mutable holder with public fields; each setter returns the builder so calls can be chained
	 * before build.
	 */
	public static final class Builder extends Message.Builder<IMJoinRoomReq, Builder> {
		public VersionInfo versionInfo;

		public Integer userId;

		public Integer roomId;

		public ClientType clientType;

		public Long token;

		public Integer csId;

		public ArchInfo archInfo;

		public Long attachment;

		public Builder() {
		}

		public Builder versionInfo(VersionInfo versionInfo) {
			this.versionInfo = versionInfo;
			return this;
		}

		public Builder userId(Integer userId) {
			this.userId = userId;
			return this;
		}

		public Builder roomId(Integer roomId) {
			this.roomId = roomId;
			return this;
		}

		public Builder clientType(ClientType clientType) {
			this.clientType = clientType;
			return this;
		}

		public Builder token(Long token) {
			this.token = token;
			return this;
		}

		public Builder csId(Integer csId) {
			this.csId = csId;
			return this;
		}

		public Builder archInfo(ArchInfo archInfo) {
			this.archInfo = archInfo;
			return this;
		}

		public Builder attachment(Long attachment) {
			this.attachment = attachment;
			return this;
		}

		@Override
		public IMJoinRoomReq build() {
			// Optional fields may stay null, but any missing required field raises an error naming
			// each absent field.
			if (userId == null
					|| roomId == null
					|| clientType == null
					|| token == null) {
				throw Internal.missingRequiredFields(userId, "userId",
						roomId, "roomId",
						clientType, "clientType",
						token, "token");
			}
			return new IMJoinRoomReq(versionInfo, userId, roomId, clientType, token, csId, archInfo, attachment, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_IMJoinRoomReq extends ProtoAdapter<IMJoinRoomReq> {
		ProtoAdapter_IMJoinRoomReq() {
			// Length-delimited because, when nested in another message, this one is written as a
			// length-prefixed block.
			super(FieldEncoding.LENGTH_DELIMITED, IMJoinRoomReq.class);
		}

		@Override
		public int encodedSize(IMJoinRoomReq value) {
			// Must equal the byte count encode produces, so each optional field adds nothing when
			// null, mirroring the skips in encode, and the raw unknown-field bytes are added
			// because encode appends them unchanged.
			return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
					+ ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId)
					+ ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
					+ ClientType.ADAPTER.encodedSizeWithTag(4, value.clientType)
					+ ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
					+ (value.csId != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.csId) : 0)
					+ (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
					+ (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, IMJoinRoomReq value) throws IOException {
			if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
			ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
			ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
			ClientType.ADAPTER.encodeWithTag(writer, 4, value.clientType);
			ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
			if (value.csId != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.csId);
			if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
			if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
			// Unknown fields are written after all known tags, exactly as they were stored.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public IMJoinRoomReq decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// The value returned here is the reader's bookmark for this message and must be handed
			// to endMessage; it is unrelated to the token field.
			long token = reader.beginMessage();
			// A tag of -1 marks the end of this message's bytes.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1: {
						try {
							builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
						} catch (ProtoAdapter.EnumConstantNotFoundException e) {
							// An enum value this build does not know is kept as an unknown varint
							// under tag 1 instead of failing the decode, leaving versionInfo null.
							builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
						}
						break;
					}
					case 2: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
					case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
					case 4: {
						try {
							builder.clientType(ClientType.ADAPTER.decode(reader));
						} catch (ProtoAdapter.EnumConstantNotFoundException e) {
							// The same fallback applies to the client type, but since that field
							// is required, the null left behind makes build at the end throw, so a
							// message with an unrecognised client type fails to decode.
							builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
						}
						break;
					}
					case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
					case 6: builder.csId(ProtoAdapter.UINT32.decode(reader)); break;
					case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
					case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
					// Reads the value according to its wire encoding alone and stores it with its
					// tag, so it can be written back later.
					default: {
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
					}
				}
			}
			reader.endMessage(token);
			// Re-runs the required-field check, so input lacking, say, tag 2 fails here rather
			// than producing a partial message.
			return builder.build();
		}

		@Override
		public IMJoinRoomReq redact(IMJoinRoomReq value) {
			// Only the nested architecture message is redacted recursively; the other fields are
			// copied as they are, unknown fields are dropped, and build still requires the four
			// required fields.
			Builder builder = value.newBuilder();
			if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
