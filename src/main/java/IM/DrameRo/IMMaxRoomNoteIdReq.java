/*
 * Defines the request that carries a user id, a room id and a token, plus an optional version,
 * architecture info and attachment, as an immutable Wire protobuf message. Callers fill a Builder,
 * and its build() rejects a missing userId, roomId or token. The nested adapter turns instances
 * into protobuf bytes and back. Decoding also fills a Builder, so received bytes pass through the
 * same required-field check. Tags this class does not define are kept as unknown fields and
 * written back after the known ones.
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

public final class IMMaxRoomNoteIdReq extends Message<IMMaxRoomNoteIdReq, IMMaxRoomNoteIdReq.Builder> {
  /**
   * A single shared adapter that every instance hands to the Message superclass; sizing, encoding,
   * decoding and redaction of this type all go through it.
   */
  public static final ProtoAdapter<IMMaxRoomNoteIdReq> ADAPTER = new ProtoAdapter_IMMaxRoomNoteIdReq();

  private static final long serialVersionUID = 0L;

  /**
   * Builder and decode never apply the DEFAULT_ constants. An absent optional field stays null,
   * and these values only record the schema defaults.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_USERID = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * Optional enum field; when it is null, tag 1 is left out of the encoding entirely.
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /** 用户id */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  /** 房间id */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * Required 64-bit unsigned varint held in a signed Long, so values at or above 2^63 show up as
   * negative numbers in Java.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /** 协议中的架构信息 */
  @WireField(
      tag = 5,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /** 协议中的透传信息 */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMMaxRoomNoteIdReq(VersionInfo versionInfo, Integer userId, Integer roomId, Long token,
      ArchInfo archInfo, Long attachment) {
    // A message built through this constructor starts with no unknown fields.
    this(versionInfo, userId, roomId, token, archInfo, attachment, ByteString.EMPTY);
  }

  public IMMaxRoomNoteIdReq(VersionInfo versionInfo, Integer userId, Integer roomId, Long token,
      ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    // Nothing is null-checked here; only Builder.build() enforces the required fields, and equals
    // and hashCode call methods on those fields directly.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.roomId = roomId;
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.roomId = roomId;
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    // The unknown fields are carried over so that calling build() on this builder gives a message
    // equal to this one, including tags this class does not define.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMMaxRoomNoteIdReq)) return false;
    IMMaxRoomNoteIdReq o = (IMMaxRoomNoteIdReq) other;
    // Unknown fields take part in equality, so two requests with the same known values but
    // different extra tags are not equal. Optional fields use the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, and 0 means it has not been computed yet.
    // A message whose real hash is 0 therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + roomId.hashCode();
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
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every part starts with ", ", and userId is always appended, so the builder holds at least
    // two characters. Replacing those two with the class name gives, for example,
    // IMMaxRoomNoteIdReq{userId=5, roomId=9, token=1}.
    return builder.replace(0, 2, "IMMaxRoomNoteIdReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMMaxRoomNoteIdReq, Builder> {
    public VersionInfo versionInfo;

    public Integer userId;

    public Integer roomId;

    public Long token;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /** 用户id */
    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    /** 房间id */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /** 协议中的架构信息 */
    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    /** 协议中的透传信息 */
    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    @Override
    public IMMaxRoomNoteIdReq build() {
      // The required fields are checked only here. A decoded message that lacks tag 2, 3 or 4
      // fails at this point, and the thrown exception names the missing fields.
      if (userId == null
          || roomId == null
          || token == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            roomId, "roomId",
            token, "token");
      }
      return new IMMaxRoomNoteIdReq(versionInfo, userId, roomId, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMMaxRoomNoteIdReq extends ProtoAdapter<IMMaxRoomNoteIdReq> {
    ProtoAdapter_IMMaxRoomNoteIdReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMMaxRoomNoteIdReq.class);
    }

    @Override
    public int encodedSize(IMMaxRoomNoteIdReq value) {
      // Must mirror encode exactly: the same tags, the same null checks on optional fields, plus
      // the raw unknown-field bytes. Otherwise the length prefix written for this message when it
      // is nested would not match its body.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMMaxRoomNoteIdReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.attachment);
      // Unknown fields are appended as raw bytes after the known tags, so tags this class does not
      // define survive a decode followed by a re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMMaxRoomNoteIdReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a position marker that must be passed back to endMessage after the
      // last tag; it has nothing to do with the token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that VersionInfo does not define leaves versionInfo null. The raw
              // number is stored as an unknown varint under tag 1, so it is still written out on
              // re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 6: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, not skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public IMMaxRoomNoteIdReq redact(IMMaxRoomNoteIdReq value) {
      Builder builder = value.newBuilder();
      // Only archInfo is redacted recursively; the scalar fields are kept as they are and the
      // unknown fields are dropped. The required fields come from an already built message, so
      // build() cannot fail here.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
