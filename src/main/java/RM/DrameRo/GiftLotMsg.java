/*
 * Defines an immutable protobuf message built on the Wire library, carrying a required batch ID
 * plus optional quantities, two nested UserInfo records, a time, a value and an INT32 template ID.
 * Instances are made either by Builder.build(), which enforces the required giftLotId, or by the
 * private adapter, whose decode feeds each tag into a Builder and then calls build(). encode and
 * encodedSize walk the same fields in tag order, skipping nulls, and append any unknown field
 * bytes kept from decoding so they survive a round trip. redact copies through newBuilder, redacts
 * both nested users and drops unknown fields.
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

public final class GiftLotMsg extends Message<GiftLotMsg, GiftLotMsg.Builder> {
	private static final long serialVersionUID = 0L;

	/**
	 * One shared adapter; it is passed to the Message superclass in the constructor so every
	 * instance serializes, sizes and redacts through it.
	 */
	public static final ProtoAdapter<GiftLotMsg> ADAPTER = new ProtoAdapter_GiftLotMsg();

	/**
	 * Decode leaves an absent field null rather than filling in these zero defaults, so callers
	 * that want zero must fall back to these constants themselves.
	 */
	public static final Long DEFAULT_GIFTLOTID = Long.valueOf(0L);

	public static final Long DEFAULT_GIFTLOTQUANTITY = Long.valueOf(0L);

	public static final Long DEFAULT_GIFTID = Long.valueOf(0L);

	public static final Long DEFAULT_GIFTQUANTITY = Long.valueOf(0L);

	public static final Long DEFAULT_SENDTIME = Long.valueOf(0L);

	public static final Long DEFAULT_INNERVALUE = Long.valueOf(0L);

	public static final Integer DEFAULT_NOBLETEMPLATEID = Integer.valueOf(0);

	/**
	 * 礼物批量唯一ID
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT64",
		label = WireField.Label.REQUIRED,
		tag = 1
	)
	public final Long giftLotId;

	/**
	 * 总的礼物数目
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT64",
		tag = 2
	)
	public final Long giftLotQuantity;

	/**
	 * 赠送者信息
	 */
	@WireField(
		adapter = "RM.Base.UserInfo#ADAPTER",
		tag = 3
	)
	public final UserInfo senderInfo;

	/**
	 * 接收者信息
	 */
	@WireField(
		adapter = "RM.Base.UserInfo#ADAPTER",
		tag = 4
	)
	public final UserInfo receiverInfo;

	/**
	 * UINT64 maps onto a signed Java Long, so wire values above Long.MAX_VALUE read back as
	 * negative numbers.
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT64",
		tag = 5
	)
	public final Long giftId;

	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT64",
		tag = 6
	)
	public final Long giftQuantity;

	/**
	 * 发送礼物的时间
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT64",
		tag = 7
	)
	public final Long sendTime;

	/**
	 * 内部金额价值
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT64",
		tag = 8
	)
	public final Long innerValue;

	/**
	 * As a protobuf INT32, a negative value is encoded as a ten-byte varint, not a short one.
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#INT32",
		tag = 9
	)
	public final Integer nobleTemplateId;

	/**
	 * Unlike build(), neither constructor checks giftLotId; callers must pass it non-null, because
	 * equals, hashCode and the adapter dereference it directly.
	 */
	public GiftLotMsg(
			Long giftLotId,
			Long giftLotQuantity,
			UserInfo senderInfo,
			UserInfo receiverInfo,
			Long giftId,
			Long giftQuantity,
			Long sendTime,
			Long innerValue,
			Integer nobleTemplateId) {
		this(giftLotId, giftLotQuantity, senderInfo, receiverInfo, giftId, giftQuantity, sendTime, innerValue, nobleTemplateId, ByteString.EMPTY);
	}

	public GiftLotMsg(
			Long giftLotId,
			Long giftLotQuantity,
			UserInfo senderInfo,
			UserInfo receiverInfo,
			Long giftId,
			Long giftQuantity,
			Long sendTime,
			Long innerValue,
			Integer nobleTemplateId,
			ByteString unknownFields) {
		// The superclass keeps the adapter and the unknown field bytes, which unknownFields()
		// later returns for equals, hashCode, encoding and newBuilder.
		super(ADAPTER, unknownFields);
		this.giftLotId = giftLotId;
		this.giftLotQuantity = giftLotQuantity;
		this.senderInfo = senderInfo;
		this.receiverInfo = receiverInfo;
		this.giftId = giftId;
		this.giftQuantity = giftQuantity;
		this.sendTime = sendTime;
		this.innerValue = innerValue;
		this.nobleTemplateId = nobleTemplateId;
	}

	@Override
	public Builder newBuilder() {
		// Copies every field and the unknown bytes, so newBuilder().build() yields an equal
		// message; redact depends on this copy.
		GiftLotMsg.Builder builder = new GiftLotMsg.Builder();
		builder.giftLotId = giftLotId;
		builder.giftLotQuantity = giftLotQuantity;
		builder.senderInfo = senderInfo;
		builder.receiverInfo = receiverInfo;
		builder.giftId = giftId;
		builder.giftQuantity = giftQuantity;
		builder.sendTime = sendTime;
		builder.innerValue = innerValue;
		builder.nobleTemplateId = nobleTemplateId;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		// Any subclass or other message type is unequal, since the class is final and only
		// GiftLotMsg passes the check.
		if (!(other instanceof GiftLotMsg)) return false;
		GiftLotMsg o = (GiftLotMsg) other;
		// Unknown bytes count toward equality, so two messages with the same known fields but
		// different unknown fields are unequal; giftLotId uses plain equals because it is
		// required, and the rest use the null-safe Internal.equals.
		return unknownFields().equals(o.unknownFields())
				&& giftLotId.equals(o.giftLotId)
				&& Internal.equals(giftLotQuantity, o.giftLotQuantity)
				&& Internal.equals(senderInfo, o.senderInfo)
				&& Internal.equals(receiverInfo, o.receiverInfo)
				&& Internal.equals(giftId, o.giftId)
				&& Internal.equals(giftQuantity, o.giftQuantity)
				&& Internal.equals(sendTime, o.sendTime)
				&& Internal.equals(innerValue, o.innerValue)
				&& Internal.equals(nobleTemplateId, o.nobleTemplateId);
	}

	@Override
	public int hashCode() {
		// The hash is cached in an inherited field, where 0 means "not computed yet"; this is
		// valid only because all fields are final, and a hash that really works out to 0 is
		// recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			// Each step multiplies the running value by 37 and adds the next field's hash, with
			// null counting as 0, so field order changes the result.
			result = result * 37 + giftLotId.hashCode();
			result = result * 37 + (giftLotQuantity != null ? giftLotQuantity.hashCode() : 0);
			result = result * 37 + (senderInfo != null ? senderInfo.hashCode() : 0);
			result = result * 37 + (receiverInfo != null ? receiverInfo.hashCode() : 0);
			result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
			result = result * 37 + (giftQuantity != null ? giftQuantity.hashCode() : 0);
			result = result * 37 + (sendTime != null ? sendTime.hashCode() : 0);
			result = result * 37 + (innerValue != null ? innerValue.hashCode() : 0);
			result = result * 37 + (nobleTemplateId != null ? nobleTemplateId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Every piece starts with ", ", and giftLotId is always appended, so the buffer is never
		// empty when replace runs.
		builder.append(", giftLotId=").append(giftLotId);
		if (giftLotQuantity != null) builder.append(", giftLotQuantity=").append(giftLotQuantity);
		if (senderInfo != null) builder.append(", senderInfo=").append(senderInfo);
		if (receiverInfo != null) builder.append(", receiverInfo=").append(receiverInfo);
		if (giftId != null) builder.append(", giftId=").append(giftId);
		if (giftQuantity != null) builder.append(", giftQuantity=").append(giftQuantity);
		if (sendTime != null) builder.append(", sendTime=").append(sendTime);
		if (innerValue != null) builder.append(", innerValue=").append(innerValue);
		if (nobleTemplateId != null) builder.append(", nobleTemplateId=").append(nobleTemplateId);
		// replace swaps the leading ", " for the class name; for example, giftLotId=5 and
		// sendTime=9 give "GiftLotMsg{giftLotId=5, sendTime=9}".
		return builder.replace(0, 2, "GiftLotMsg{").append('}').toString();
	}

	/**
	 * A mutable staging area: fields are public and each setter returns this for chaining; nothing
	 * is checked until build().
	 */
	public static final class Builder extends Message.Builder<GiftLotMsg, GiftLotMsg.Builder> {
		public Long giftLotId;

		public Long giftLotQuantity;

		public UserInfo senderInfo;

		public UserInfo receiverInfo;

		public Long giftId;

		public Long giftQuantity;

		public Long sendTime;

		public Long innerValue;

		public Integer nobleTemplateId;

		/**
		 * 礼物批量唯一ID
		 */
		public GiftLotMsg.Builder giftLotId(Long giftLotId) {
			this.giftLotId = giftLotId;
			return this;
		}

		/**
		 * 总的礼物数目
		 */
		public GiftLotMsg.Builder giftLotQuantity(Long giftLotQuantity) {
			this.giftLotQuantity = giftLotQuantity;
			return this;
		}

		/**
		 * 赠送者信息
		 */
		public GiftLotMsg.Builder senderInfo(UserInfo senderInfo) {
			this.senderInfo = senderInfo;
			return this;
		}

		/**
		 * 接收者信息
		 */
		public GiftLotMsg.Builder receiverInfo(UserInfo receiverInfo) {
			this.receiverInfo = receiverInfo;
			return this;
		}

		public GiftLotMsg.Builder giftId(Long giftId) {
			this.giftId = giftId;
			return this;
		}

		public GiftLotMsg.Builder giftQuantity(Long giftQuantity) {
			this.giftQuantity = giftQuantity;
			return this;
		}

		/**
		 * 发送礼物的时间
		 */
		public GiftLotMsg.Builder sendTime(Long sendTime) {
			this.sendTime = sendTime;
			return this;
		}

		/**
		 * 内部金额价值
		 */
		public GiftLotMsg.Builder innerValue(Long innerValue) {
			this.innerValue = innerValue;
			return this;
		}

		public GiftLotMsg.Builder nobleTemplateId(Integer nobleTemplateId) {
			this.nobleTemplateId = nobleTemplateId;
			return this;
		}

		@Override
		public GiftLotMsg build() {
			// decode also ends in build(), so input that never carries tag 1 fails here with the
			// missing-field exception.
			if (giftLotId == null) {
				throw Internal.missingRequiredFields(giftLotId, "giftLotId");
			}
			// buildUnknownFields gathers the tags collected through addUnknownField during
			// decoding, or copied in by newBuilder.
			return new GiftLotMsg(giftLotId, giftLotQuantity, senderInfo, receiverInfo, giftId, giftQuantity, sendTime, innerValue, nobleTemplateId, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_GiftLotMsg extends ProtoAdapter<GiftLotMsg> {
		ProtoAdapter_GiftLotMsg() {
			// LENGTH_DELIMITED tells enclosing messages to write this one as a length-prefixed
			// byte block.
			super(FieldEncoding.LENGTH_DELIMITED, GiftLotMsg.class);
		}

		@Override
		public int encodedSize(GiftLotMsg value) {
			// Must match exactly the bytes encode writes: both skip the same null fields and add
			// the raw unknown bytes, so adding a field means updating encodedSize, encode and the
			// decode switch together.
			return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.giftLotId)
					+ (value.giftLotQuantity != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.giftLotQuantity) : 0)
					+ (value.senderInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.senderInfo) : 0)
					+ (value.receiverInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.receiverInfo) : 0)
					+ (value.giftId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.giftId) : 0)
					+ (value.giftQuantity != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.giftQuantity) : 0)
					+ (value.sendTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.sendTime) : 0)
					+ (value.innerValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.innerValue) : 0)
					+ (value.nobleTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.nobleTemplateId) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, GiftLotMsg value) throws IOException {
			// Tag 1 is written with no null check, relying on the required-field rule that build()
			// enforces.
			ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.giftLotId);
			if (value.giftLotQuantity != null) {
				ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.giftLotQuantity);
			}
			if (value.senderInfo != null) {
				UserInfo.ADAPTER.encodeWithTag(writer, 3, value.senderInfo);
			}
			if (value.receiverInfo != null) {
				UserInfo.ADAPTER.encodeWithTag(writer, 4, value.receiverInfo);
			}
			if (value.giftId != null) {
				ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.giftId);
			}
			if (value.giftQuantity != null) {
				ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.giftQuantity);
			}
			if (value.sendTime != null) {
				ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.sendTime);
			}
			if (value.innerValue != null) {
				ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.innerValue);
			}
			if (value.nobleTemplateId != null) {
				ProtoAdapter.INT32.encodeWithTag(writer, 9, value.nobleTemplateId);
			}
			// Unknown fields are appended last as the raw bytes received, which lets fields this
			// class does not know pass through unchanged.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public GiftLotMsg decode(ProtoReader reader) throws IOException {
			GiftLotMsg.Builder builder = new GiftLotMsg.Builder();
			// beginMessage and endMessage bracket this message's bytes; the token lets the reader
			// restore its limit when this message is nested inside another.
			long token = reader.beginMessage();
			// nextTag returns -1 once this message's bytes are used up.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1:
						// A tag seen twice overwrites the earlier value, because each setter
						// simply replaces the builder field; this holds for the nested UserInfo
						// tags too.
						builder.giftLotId(ProtoAdapter.UINT64.decode(reader));
						break;
					case 2:
						builder.giftLotQuantity(ProtoAdapter.UINT64.decode(reader));
						break;
					case 3:
						builder.senderInfo(UserInfo.ADAPTER.decode(reader));
						break;
					case 4:
						builder.receiverInfo(UserInfo.ADAPTER.decode(reader));
						break;
					case 5:
						builder.giftId(ProtoAdapter.UINT64.decode(reader));
						break;
					case 6:
						builder.giftQuantity(ProtoAdapter.UINT64.decode(reader));
						break;
					case 7:
						builder.sendTime(ProtoAdapter.UINT64.decode(reader));
						break;
					case 8:
						builder.innerValue(ProtoAdapter.UINT64.decode(reader));
						break;
					case 9:
						builder.nobleTemplateId(ProtoAdapter.INT32.decode(reader));
						break;
					default:
						// Tags outside 1 to 9 are read with a raw adapter chosen by their wire
						// encoding and kept, not dropped.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public GiftLotMsg redact(GiftLotMsg value) {
			// Only the two nested users are passed through UserInfo redaction; no field here is
			// marked redacted, so the scalar values stay, while the unknown bytes are cleared.
			GiftLotMsg.Builder builder = value.newBuilder();
			if (builder.senderInfo != null) builder.senderInfo = UserInfo.ADAPTER.redact(builder.senderInfo);
			if (builder.receiverInfo != null) builder.receiverInfo = UserInfo.ADAPTER.redact(builder.receiverInfo);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
