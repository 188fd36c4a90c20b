/*
 * Holds a request with a version marker, a required room id and two optional unsigned 64-bit ids,
 * and converts it to and from protobuf wire format with the Wire library. Instances are immutable.
 * Changes go through a Builder from newBuilder(), and build() rejects a missing roomId. The nested
 * adapter's decode fills a Builder tag by tag and keeps tags it does not recognize as unknown
 * fields, which encode writes back after the known ones. equals and hashCode include those unknown
 * bytes, so two requests with equal known fields but different extra bytes are not equal.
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

public final class LoveTimeStatusReq extends Message<LoveTimeStatusReq, LoveTimeStatusReq.Builder> {
  /**
   * Shared by every instance and passed to super in the constructor. It is the first static field,
   * so it is set before any instance can be created.
   */
  public static final ProtoAdapter<LoveTimeStatusReq> ADAPTER = new ProtoAdapter_LoveTimeStatusReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ values is read anywhere in this class. A field absent from the input
   * stays null after decode rather than taking its default.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  /**
   * Optional: null means absent, and encode and encodedSize then skip tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required: build() throws when it is null, and encode, equals and hashCode use it without a
   * null check, so it must be set.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * Wire's UINT64 maps to a Java long, so wire values above Long.MAX_VALUE show up here as
   * negative numbers.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long userId;

  public LoveTimeStatusReq(VersionInfo versionInfo, Long roomId, Long uniqueId, Long userId) {
    this(versionInfo, roomId, uniqueId, userId, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of unrecognized tags seen while decoding. ByteString.EMPTY
   * means there were none.
   */
  public LoveTimeStatusReq(VersionInfo versionInfo, Long roomId, Long uniqueId, Long userId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.uniqueId = uniqueId;
    this.userId = userId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.uniqueId = uniqueId;
    builder.userId = userId;
    // Unknown fields are carried into the builder too, so newBuilder().build() gives a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoveTimeStatusReq)) return false;
    LoveTimeStatusReq o = (LoveTimeStatusReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(userId, o.userId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not computed". A message
    // whose hash really is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (userId != null) builder.append(", userId=").append(userId);
    // Each part starts with ", ", so the first two characters are swapped for the prefix. For
    // example, with only roomId=5 set, ", roomId=5" becomes "LoveTimeStatusReq{roomId=5}".
    return builder.replace(0, 2, "LoveTimeStatusReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveTimeStatusReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long uniqueId;

    public Long userId;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public LoveTimeStatusReq build() {
      // Internal.missingRequiredFields builds an exception naming the missing field, and it is
      // thrown here. Decoding input without tag 2 therefore fails.
      if (roomId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId");
      }
      return new LoveTimeStatusReq(versionInfo, roomId, uniqueId, userId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveTimeStatusReq extends ProtoAdapter<LoveTimeStatusReq> {
    ProtoAdapter_LoveTimeStatusReq() {
      // LENGTH_DELIMITED because this message, when embedded, is written as a length-prefixed byte
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, LoveTimeStatusReq.class);
    }

    @Override
    public int encodedSize(LoveTimeStatusReq value) {
      // Must match encode field for field. The length prefix written for an embedded message comes
      // from this sum, so any mismatch corrupts the bytes that follow.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveTimeStatusReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      }
      if (value.userId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveTimeStatusReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the bytes of this message are used up. Tags may come in any
      // order, and a repeated scalar tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // For an unrecognized tag, the value is read using the encoding its wire type declares
            // and is stored raw, so it is neither lost nor misparsed.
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
    public LoveTimeStatusReq redact(LoveTimeStatusReq value) {
      // Redaction only drops unknown fields. Every known field, including the ids, is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
