/*
 * Defines an immutable Wire protobuf message holding an optional VersionInfo, two required
 * unsigned 64-bit ids (roomId and userId), an optional uniqueId, and any unrecognized fields.
 * Callers create instances through Builder, whose build rejects a missing roomId or userId. The
 * nested adapter decodes by filling a Builder tag by tag and then calling that same build. It
 * encodes in tag order, and its encodedSize follows the same field walk so the predicted size
 * matches the bytes written. equals and hashCode include the kept unknown fields, while toString
 * leaves them out.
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

public final class ExtendPkTimeReq extends Message<ExtendPkTimeReq, ExtendPkTimeReq.Builder> {
  /**
   * Shared codec passed to Message by the constructors and used by callers to encode and decode;
   * when nested in another message the whole object travels LENGTH_DELIMITED.
   */
  public static final ProtoAdapter<ExtendPkTimeReq> ADAPTER = new ProtoAdapter_ExtendPkTimeReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  /**
   * Decoding does not apply these defaults: an absent uniqueId stays null rather than becoming
   * DEFAULT_UNIQUEID, so readers wanting 0 apply it themselves.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Each UINT64 field is held in a signed Long, so a wire value of 2^63 or more reads back as a
   * negative number.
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
   * 唯一id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public ExtendPkTimeReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
    this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
  }

  /**
   * Full constructor that keeps the given unknown fields; it does not check the required ids,
   * which only Builder.build does.
   */
  public ExtendPkTimeReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.uniqueId = uniqueId;
    // Copying the unknown fields lets a decode, modify, re-encode round trip keep tags this class
    // does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtendPkTimeReq)) return false;
    ExtendPkTimeReq o = (ExtendPkTimeReq) other;
    // Required ids use plain equals, and optional fields use null-tolerant Internal.equals;
    // unknown fields also count, so equal ids with different extra tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that truly comes out 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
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
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Every part starts with ", ", and replacing those two characters turns ", roomId=5, userId=7"
    // into "ExtendPkTimeReq{roomId=5, userId=7}"; roomId is always appended, so there is always
    // something to replace.
    return builder.replace(0, 2, "ExtendPkTimeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExtendPkTimeReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public Long uniqueId;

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

    public Builder userId(Long userId) {
      this.userId = userId;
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
    public ExtendPkTimeReq build() {
      // If only userId is null, the thrown exception names just "userId".
      if (roomId == null || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId", userId, "userId");
      }
      return new ExtendPkTimeReq(versionInfo, roomId, userId, uniqueId, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExtendPkTimeReq extends ProtoAdapter<ExtendPkTimeReq> {
    ProtoAdapter_ExtendPkTimeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtendPkTimeReq.class);
    }

    @Override
    public int encodedSize(ExtendPkTimeReq value) {
      // Must agree with encode: null optional fields add 0, both required ids are always counted,
      // and unknown fields add their raw byte length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtendPkTimeReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Required ids are written unconditionally, even when 0; unknown fields go last as raw
      // bytes.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtendPkTimeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage so the reader returns to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message; a repeated tag overwrites the Builder's
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number with no matching constant is kept as an unknown varint field
              // instead of failing the whole decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read with their own wire encoding and stored, so re-encoding
            // emits them again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 2 or tag 3 never appeared in the input.
      return builder.build();
    }

    @Override
    public ExtendPkTimeReq redact(ExtendPkTimeReq value) {
      // Keeps every declared field and drops only the unknown fields; rebuilding reruns the
      // required-field check.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
