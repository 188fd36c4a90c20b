/*
 * An immutable protobuf request message, built on the Wire library, with an optional version enum
 * (tag 1), two required unsigned 64-bit ids `roomId` and `userId` (tags 2 and 3) and an optional
 * `uniqueId` (tag 4). Callers fill a `Builder`, and `build()` rejects a missing `roomId` or
 * `userId`. The nested adapter writes fields in tag order followed by any retained unknown bytes.
 * It decodes by feeding each tag into a fresh `Builder`, so decoded input passes the same
 * required-field check. Unrecognized tags and unknown enum numbers are kept in `unknownFields`, so
 * re-encoding preserves them.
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

public final class WaitUserReq extends Message<WaitUserReq, WaitUserReq.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The constructor hands `ADAPTER` to `super`, so this field must be set during class
   * initialization, before any instance exists.
   */
  public static final ProtoAdapter<WaitUserReq> ADAPTER = new ProtoAdapter_WaitUserReq();
  /**
   * None of the `DEFAULT_` constants is applied by the constructor, builder or decoder; a field
   * left unset stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
  public static final Long DEFAULT_ROOMID = 0L;
  public static final Long DEFAULT_USERID = 0L;
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
    tag = 1,
    adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;
  /**
   * Because this field is required, `build()` refuses null here, and `equals`, `hashCode`,
   * `toString` and `encode` use it without a null check.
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
   * Optional: when it is null, it is left out of the encoded bytes and out of `toString`.
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public WaitUserReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
    this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
  }

  /**
   * `unknownFields` holds raw bytes for tags this class does not model; the four-argument
   * constructor passes an empty value.
   */
  public WaitUserReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId, ByteString unknownFields) {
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
    // Copying the unknown fields lets a message rebuilt from this builder re-encode the same extra
    // bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserReq)) return false;
    WaitUserReq o = (WaitUserReq) other;
    // Retained unknown bytes take part in equality, so two messages with identical known fields
    // but different extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited `hashCode` field with 0 meaning "not computed", so a
    // message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as `result * 37 + fieldHash`; a null optional field contributes 0.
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
    // Every part starts with ", ", and replacing the first two characters swaps that separator for
    // the class name; roomId 5 and userId 7 give "WaitUserReq{roomId=5, userId=7}".
    return builder.replace(0, 2, "WaitUserReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserReq, Builder> {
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

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public WaitUserReq build() {
      // The exception names only the required fields that are null; if just `roomId` is set, only
      // "userId" is reported.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId");
      }
      return new WaitUserReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserReq extends ProtoAdapter<WaitUserReq> {
    ProtoAdapter_WaitUserReq() {
      // `LENGTH_DELIMITED` means that when this message is nested in another, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserReq.class);
    }

    @Override
    public int encodedSize(WaitUserReq value) {
      // The size must match exactly what `encode` writes, so each optional field that `encode`
      // skips when null also counts 0 here.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      }
      // Unknown fields are appended as raw bytes after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from `beginMessage` must be passed to `endMessage` to close this message's
      // bounds within the input.
      long token = reader.beginMessage();
      // `nextTag` returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // If the number on the wire matches no version constant, it is kept as a varint
              // unknown field under tag 1 and `versionInfo` stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // When a scalar tag appears more than once, each setter call overwrites the last, so the
          // final occurrence wins.
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unmodeled tag is read according to its wire type and stored, so the bytes survive
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If the input lacked tag 2 or 3, `build()` throws here instead of returning a partial
      // message.
      return builder.build();
    }

    @Override
    public WaitUserReq redact(WaitUserReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
