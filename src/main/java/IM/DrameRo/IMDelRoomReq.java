/*
 * Carries a request to delete a room as an immutable Wire protobuf message, with roomId, userId
 * and token required and versionInfo, archInfo and attachment optional. Builder gathers the
 * values, and build() refuses to produce a message while any required field is null. The nested
 * adapter encodes tags 1 to 6 and decodes them back into a new Builder, so wire input meets the
 * same rule as hand-built messages. Unrecognised tags are kept in unknownFields, and newBuilder
 * copies every field and those extras back out for editing.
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

public final class IMDelRoomReq extends Message<IMDelRoomReq, IMDelRoomReq.Builder> {
  public static final ProtoAdapter<IMDelRoomReq> ADAPTER = new ProtoAdapter_IMDelRoomReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_USERID = 0;

  /**
   * Decode never fills these in, so a request without tag 6 has a null attachment, not 0.
   */
  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  /**
   * UINT64 is held in a signed Long, so a value of 2^63 or more decodes as negative; for example,
   * 18446744073709551615 reads as -1.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 5,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Optional, so it is only written when non-null and is compared and hashed null-safely.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMDelRoomReq(VersionInfo versionInfo, Integer roomId, Integer userId, Long token,
      ArchInfo archInfo, Long attachment) {
    this(versionInfo, roomId, userId, token, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * Does no checking of its own; the three required fields must be non-null, which Builder.build()
   * ensures, because equals, hashCode and the adapter use them without null tests.
   */
  public IMDelRoomReq(VersionInfo versionInfo, Integer roomId, Integer userId, Long token,
      ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMDelRoomReq)) return false;
    IMDelRoomReq o = (IMDelRoomReq) other;
    // The required fields are compared directly and the optional ones through Internal.equals;
    // differing unknown fields also make two requests unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // Each field is folded in with a factor of 37 and a null optional contributes 0; the total is
    // cached in the inherited hashCode field unless it comes out as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + token.hashCode();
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
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every part begins with ", ", which this call swaps for the class name: roomId 3, userId 9,
    // token 42 and nothing optional give "IMDelRoomReq{roomId=3, userId=9, token=42}".
    return builder.replace(0, 2, "IMDelRoomReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMDelRoomReq, Builder> {
    public VersionInfo versionInfo;

    public Integer roomId;

    public Integer userId;

    public Long token;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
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
    public IMDelRoomReq build() {
      // All three required fields are tested together so the exception reports each one that is
      // missing.
      if (roomId == null
          || userId == null
          || token == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId",
            token, "token");
      }
      return new IMDelRoomReq(versionInfo, roomId, userId, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMDelRoomReq extends ProtoAdapter<IMDelRoomReq> {
    ProtoAdapter_IMDelRoomReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMDelRoomReq.class);
    }

    @Override
    public int encodedSize(IMDelRoomReq value) {
      // Tag numbers differ from the delete notice: here tag 4 is token and archInfo moves to 5.
      // The null tests must match encode exactly, or the length prefix of an enclosing message
      // would be wrong.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMDelRoomReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
      }
      if (value.attachment != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.attachment);
      }
      // Unknown fields kept from decode are appended last and written back unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMDelRoomReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's position marker for endMessage, unrelated to the
      // request's token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number outside VersionInfo's constants is stored as a raw varint unknown
              // field so re-encoding keeps it, and versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 6: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored, so newer
          // fields pass through unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If tag 2, 3 or 4 never appeared, build() throws here instead of returning a partial
      // request.
      return builder.build();
    }

    @Override
    public IMDelRoomReq redact(IMDelRoomReq value) {
      Builder builder = value.newBuilder();
      // Only archInfo is redacted; token and the ids are copied unchanged, so the redacted copy
      // still passes build(), while unknown fields are cleared.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
