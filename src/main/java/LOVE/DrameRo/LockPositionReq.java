/*
 * Represents one request message carrying a room id, user id, micNo and isOpen flag, plus an
 * optional version block and unique id, and converts it to and from protobuf bytes with the Wire
 * library. Instances are immutable. The nested Builder collects the values, and its build method
 * is where the four required fields are checked. The private adapter writes fields in tag order 1
 * to 6 and reads them back into a fresh Builder. It keeps any unrecognised tags as unknown fields,
 * so re-encoding a decoded message reproduces them.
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

public final class LockPositionReq extends Message<LockPositionReq, LockPositionReq.Builder> {
  public static final ProtoAdapter<LockPositionReq> ADAPTER = new ProtoAdapter_LockPositionReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Boolean DEFAULT_ISOPEN = false;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 基础共同结构
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间ID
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

  /**
   * 麦位id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer micNo;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isOpen;

  /**
   * 唯一id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public LockPositionReq(VersionInfo versionInfo, Long roomId, Long userId, Integer micNo,
      Boolean isOpen, Long uniqueId) {
    this(versionInfo, roomId, userId, micNo, isOpen, uniqueId, ByteString.EMPTY);
  }

  /**
   * Does no null checks of its own; required fields are checked only in Builder.build. Direct
   * callers must pass non-null roomId, userId, micNo and isOpen, or equals, hashCode and encoding
   * will throw.
   */
  public LockPositionReq(VersionInfo versionInfo, Long roomId, Long userId, Integer micNo,
      Boolean isOpen, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.micNo = micNo;
    this.isOpen = isOpen;
    this.uniqueId = uniqueId;
  }

  /**
   * Copies every field and the unknown-field bytes into a new Builder, so editing the builder and
   * calling build gives a changed copy while this instance stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.micNo = micNo;
    builder.isOpen = isOpen;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LockPositionReq)) return false;
    LockPositionReq o = (LockPositionReq) other;
    // Optional fields go through the null-tolerant Internal.equals, while required ones call
    // equals directly because build never lets them be null. Unknown-field bytes are compared too,
    // so messages differing only in an unrecognised tag are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && micNo.equals(o.micNo)
        && isOpen.equals(o.isOpen)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. Null optional fields add 0 after
    // the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + micNo.hashCode();
      result = result * 37 + isOpen.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part starts with ", " and the final replace swaps the first two characters for the
    // class name. So roomId=5, userId=7, micNo=1, isOpen=true prints as LockPositionReq{roomId=5,
    // userId=7, micNo=1, isOpen=true}.
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", micNo=").append(micNo);
    builder.append(", isOpen=").append(isOpen);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "LockPositionReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LockPositionReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public Integer micNo;

    public Boolean isOpen;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 基础共同结构
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 麦位id
     */
    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder isOpen(Boolean isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public LockPositionReq build() {
      // All four required fields are tested together so that one exception names every missing
      // one; a builder with only roomId set reports userId, micNo and isOpen.
      if (roomId == null
          || userId == null
          || micNo == null
          || isOpen == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId",
            micNo, "micNo",
            isOpen, "isOpen");
      }
      return new LockPositionReq(versionInfo, roomId, userId, micNo, isOpen, uniqueId, super.buildUnknownFields());
    }
  }

  /**
   * encodedSize and encode must skip exactly the same null fields and count the same unknown
   * bytes, because when this message is nested its length prefix comes from encodedSize.
   */
  private static final class ProtoAdapter_LockPositionReq extends ProtoAdapter<LockPositionReq> {
    ProtoAdapter_LockPositionReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LockPositionReq.class);
    }

    @Override
    public int encodedSize(LockPositionReq value) {
      // A small value costs one tag byte plus one varint byte, so roomId=5, userId=7, micNo=1,
      // isOpen=true totals 8 bytes. INT32 sign-extends a negative micNo to a 10-byte varint, so
      // micNo=-1 alone takes 11.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.micNo)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isOpen)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LockPositionReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.micNo);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isOpen);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LockPositionReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. A tag seen twice overwrites the earlier
      // builder value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        try {
          switch (tag) {
            case 1: {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
              break;
            }
            case 2: {
              // UINT64 values above Long.MAX_VALUE come back as negative Longs.
              builder.roomId(ProtoAdapter.UINT64.decode(reader));
              break;
            }
            case 3: {
              builder.userId(ProtoAdapter.UINT64.decode(reader));
              break;
            }
            case 4: {
              builder.micNo(ProtoAdapter.INT32.decode(reader));
              break;
            }
            case 5: {
              builder.isOpen(ProtoAdapter.BOOL.decode(reader));
              break;
            }
            case 6: {
              builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
              break;
            }
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              // An unrecognised tag is read with the raw adapter for its wire type and stored on
              // the builder instead of being dropped.
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
          // If a field adapter rejects an unknown enum number, that number is kept as a varint
          // unknown field under the same tag and decoding carries on.
          builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
        }
      }
      reader.endMessage(token);
      // Throws when the input lacked any of tags 2 to 5, so an incomplete request fails to decode
      // rather than yielding nulls.
      return builder.build();
    }

    @Override
    public LockPositionReq redact(LockPositionReq value) {
      // Keeps every declared field and drops only unknown fields; going through build re-checks
      // the required fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
