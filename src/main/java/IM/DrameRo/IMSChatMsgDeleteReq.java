/*
 * An immutable protobuf message with six required fields (tags 1 to 6) and three optional ones
 * (tags 7 to 9), built through the nested Builder and converted to and from bytes by ADAPTER using
 * the Wire runtime. Callers fill a Builder, and build() rejects it if any required field is still
 * null. ADAPTER.encode writes the fields in tag order and then any unknown fields that were kept.
 * ADAPTER.decode reads tags into a fresh Builder and finishes with the same build(), so decoded
 * input must also carry every required field.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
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

public final class IMSChatMsgDeleteReq extends Message<IMSChatMsgDeleteReq, IMSChatMsgDeleteReq.Builder> {
  public static final ProtoAdapter<IMSChatMsgDeleteReq> ADAPTER = new ProtoAdapter_IMSChatMsgDeleteReq();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not fill these DEFAULT_ values in, so a required field left null is rejected
   * rather than defaulted.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_STARTMSGID = 0L;

  public static final Long DEFAULT_ENDMSGID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  public static final Long DEFAULT_SATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final VersionInfo versionInfo;

  /**
   * UINT64 values are held in a signed Long, so wire values above Long.MAX_VALUE come back
   * negative; for example, the varint for 2^64 − 1 decodes to -1L.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long startMsgId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long endMsgId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  /**
   * Optional fields may stay null; encode and encodedSize then skip them entirely, so no tag is
   * written for them.
   */
  @WireField(
      tag = 7,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sattachment;

  public IMSChatMsgDeleteReq(VersionInfo versionInfo, Long startMsgId, Long endMsgId, Long userId, Long toUserId, Long uniqueId, ArchInfo archInfo, Long attachment, Long sattachment) {
    // ByteString.EMPTY means the instance carries no unknown fields to re-emit on encode.
    this(versionInfo, startMsgId, endMsgId, userId, toUserId, uniqueId, archInfo, attachment, sattachment, ByteString.EMPTY);
  }

  public IMSChatMsgDeleteReq(VersionInfo versionInfo, Long startMsgId, Long endMsgId, Long userId, Long toUserId, Long uniqueId, ArchInfo archInfo, Long attachment, Long sattachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.startMsgId = startMsgId;
    this.endMsgId = endMsgId;
    this.userId = userId;
    this.toUserId = toUserId;
    this.uniqueId = uniqueId;
    this.archInfo = archInfo;
    this.attachment = attachment;
    this.sattachment = sattachment;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field, including unknown fields, into a new Builder, so edits made there and a
    // later build() produce a new instance while this one stays unchanged.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.startMsgId = startMsgId;
    builder.endMsgId = endMsgId;
    builder.userId = userId;
    builder.toUserId = toUserId;
    builder.uniqueId = uniqueId;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.sattachment = sattachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMSChatMsgDeleteReq)) return false;
    IMSChatMsgDeleteReq o = (IMSChatMsgDeleteReq) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // preserved unknown bytes are not equal; the optional fields go through Internal.equals, which
    // treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && versionInfo.equals(o.versionInfo)
        && startMsgId.equals(o.startMsgId)
        && endMsgId.equals(o.endMsgId)
        && userId.equals(o.userId)
        && toUserId.equals(o.toUserId)
        && uniqueId.equals(o.uniqueId)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(sattachment, o.sattachment);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field; a computed value of exactly 0 looks
    // uncached and is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + versionInfo.hashCode();
      result = result * 37 + startMsgId.hashCode();
      result = result * 37 + endMsgId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + uniqueId.hashCode();
      // A null optional field contributes 0 before the next multiply-by-37 step, matching how
      // equals treats two nulls as equal.
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (sattachment != null ? sattachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", versionInfo=").append(versionInfo);
    builder.append(", startMsgId=").append(startMsgId);
    builder.append(", endMsgId=").append(endMsgId);
    builder.append(", userId=").append(userId);
    builder.append(", toUserId=").append(toUserId);
    builder.append(", uniqueId=").append(uniqueId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (sattachment != null) builder.append(", sattachment=").append(sattachment);
    // Each part starts with ", ", so replacing the first two characters gives, for example,
    // "IMSChatMsgDeleteReq{versionInfo=..., startMsgId=5, ...}", with unset optional fields
    // omitted.
    return builder.replace(0, 2, "IMSChatMsgDeleteReq{").append('}').toString();
  }

  /**
   * A mutable, chainable holder; each setter overwrites the previous value and returns the same
   * Builder, and nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<IMSChatMsgDeleteReq, Builder> {
    public VersionInfo versionInfo;

    public Long startMsgId;

    public Long endMsgId;

    public Long userId;

    public Long toUserId;

    public Long uniqueId;

    public ArchInfo archInfo;

    public Long attachment;

    public Long sattachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder startMsgId(Long startMsgId) {
      this.startMsgId = startMsgId;
      return this;
    }

    public Builder endMsgId(Long endMsgId) {
      this.endMsgId = endMsgId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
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

    public Builder sattachment(Long sattachment) {
      this.sattachment = sattachment;
      return this;
    }

    @Override
    public IMSChatMsgDeleteReq build() {
      // Only the six required fields are checked; the optional archInfo, attachment and
      // sattachment may be null.
      if (versionInfo == null
          || startMsgId == null
          || endMsgId == null
          || userId == null
          || toUserId == null
          || uniqueId == null) {
        // The exception names every required field that is null, not just the first one found.
        throw Internal.missingRequiredFields(versionInfo, "versionInfo",
            startMsgId, "startMsgId",
            endMsgId, "endMsgId",
            userId, "userId",
            toUserId, "toUserId",
            uniqueId, "uniqueId");
      }
      // buildUnknownFields() returns the unknown fields collected through addUnknownField, which
      // decode uses to keep tags it does not recognize.
      return new IMSChatMsgDeleteReq(versionInfo, startMsgId, endMsgId, userId, toUserId, uniqueId, archInfo, attachment, sattachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMSChatMsgDeleteReq extends ProtoAdapter<IMSChatMsgDeleteReq> {
    ProtoAdapter_IMSChatMsgDeleteReq() {
      // LENGTH_DELIMITED means a message that nests this one writes it with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, IMSChatMsgDeleteReq.class);
    }

    @Override
    public int encodedSize(IMSChatMsgDeleteReq value) {
      // Must mirror encode exactly, with the same tags and null checks plus the unknown bytes, or
      // the length prefix written for nested messages will not match the bytes that follow.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.startMsgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.endMsgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.toUserId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
          + (value.sattachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.sattachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMSChatMsgDeleteReq value) throws IOException {
      // Fields are written in ascending tag order, and then the unknown fields are written as raw
      // bytes.
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.startMsgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.endMsgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.toUserId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
      if (value.sattachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.sattachment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMSChatMsgDeleteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage, which lets the reader track
      // the bounds of nested messages.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; if a tag repeats, its later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that VersionInfo does not know is kept as a varint unknown field
              // instead, which leaves versionInfo null, so build() throws unless a known value for
              // tag 1 also arrives.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          case 2:
            builder.startMsgId(ProtoAdapter.UINT64.decode(reader));
            break;
          case 3:
            builder.endMsgId(ProtoAdapter.UINT64.decode(reader));
            break;
          case 4:
            builder.userId(ProtoAdapter.UINT64.decode(reader));
            break;
          case 5:
            builder.toUserId(ProtoAdapter.UINT64.decode(reader));
            break;
          case 6:
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
            break;
          case 7:
            builder.archInfo(ArchInfo.ADAPTER.decode(reader));
            break;
          case 8:
            builder.attachment(ProtoAdapter.UINT64.decode(reader));
            break;
          case 9:
            builder.sattachment(ProtoAdapter.UINT64.decode(reader));
            break;
          default: {
            // Unrecognized tags are decoded using their own wire encoding and kept, so encode
            // writes them back out after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() applies the required-field check, so bytes missing any of tags 1 to 6 fail to
      // decode.
      return builder.build();
    }

    @Override
    public IMSChatMsgDeleteReq redact(IMSChatMsgDeleteReq value) {
      // Only the nested archInfo is passed through redaction, and the unknown fields are dropped;
      // build() re-checks the required fields, which are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
