/*
 * Defines an immutable protobuf message carrying a hang-up request: an optional version value,
 * three required unsigned 64-bit ids (room, user, target user) and an optional unique id. It uses
 * the Wire runtime: instances are built through the nested Builder, whose build() enforces the
 * required fields, and are converted to and from bytes by the private adapter exposed as ADAPTER.
 * Decoding feeds each recognised tag into a Builder and keeps unrecognised tags as unknown fields,
 * so re-encoding reproduces them.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class HangUpReq extends Message<HangUpReq, HangUpReq.Builder> {
  /**
   * Single shared codec used both by Message's serialization support and by callers that read or
   * write this type directly.
   */
  public static final ProtoAdapter<HangUpReq> ADAPTER = new ProtoAdapter_HangUpReq();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors or the decoder; a field absent from
   * the input stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Values are encoded as UINT64 but held in a signed Long, so wire values above Long.MAX_VALUE
   * show up as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public HangUpReq(VersionInfo versionInfo, Long roomId, Long userId, Long toUserId, Long uniqueId) {
    this(versionInfo, roomId, userId, toUserId, uniqueId, ByteString.EMPTY);
  }

  /**
   * unknownFields holds raw bytes of tags this class does not recognise; they are appended
   * unchanged when the message is encoded.
   */
  public HangUpReq(VersionInfo versionInfo, Long roomId, Long userId, Long toUserId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.toUserId = toUserId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.toUserId = toUserId;
    builder.uniqueId = uniqueId;
    // Copies the unknown bytes as well, so a round trip through newBuilder().build() yields an
    // equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HangUpReq)) return false;
    HangUpReq o = (HangUpReq) other;
    // The three required ids are compared with equals() directly, on the basis that build() never
    // lets them be null; the optional fields go through Internal.equals, which accepts nulls.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && toUserId.equals(o.toUserId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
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
    builder.append(", toUserId=").append(toUserId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Every part is appended with a leading ", ", and roomId always is, so the first two
    // characters can be swapped for the prefix; e.g. ids 5, 7, 9 give "HangUpReq{roomId=5,
    // userId=7, toUserId=9}".
    return builder.replace(0, 2, "HangUpReq{").append('}').toString();
  }

  /**
   * Mutable and not shared; setters return this for chaining, and fields may be assigned directly,
   * as newBuilder does.
   */
  public static final class Builder extends Message.Builder<HangUpReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public Long toUserId;

    public Long uniqueId;

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder roomId(Long roomId) {
      this.roomId = roomId;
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

    @Override
    public HangUpReq build() {
      // A null in any of the three required ids throws, naming only the missing ones; uniqueId and
      // versionInfo may stay null.
      if (roomId == null
          || userId == null
          || toUserId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId",
            toUserId, "toUserId");
      }
      return new HangUpReq(versionInfo, roomId, userId, toUserId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HangUpReq extends ProtoAdapter<HangUpReq> {
    ProtoAdapter_HangUpReq() {
      super(FieldEncoding.LENGTH_DELIMITED, HangUpReq.class);
    }

    @Override
    public int encodedSize(HangUpReq value) {
      // Wire returns 0 for a null field here, so absent optional fields add nothing to the size.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUserId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HangUpReq value) throws IOException {
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUserId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HangUpReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader returns to the
      // enclosing message's limit; nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number not known to the enum is not dropped: it is kept as an unknown
              // varint under tag 1 and written back out on re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // The wire type is peeked first so the raw value can be read with the matching adapter
          // and stored for re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Decoding input that lacks tag 2, 3 or 4 fails here with the missing-fields exception.
      return builder.build();
    }

    @Override
    public HangUpReq redact(HangUpReq value) {
      Builder builder = value.newBuilder();
      // No field is marked as redacted, so redaction keeps every known field and only discards
      // unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
