/*
 * Defines an immutable protobuf message for a response holding an optional version enum, a
 * required integer resultCode, an optional reason string and two optional unsigned 64-bit ids.
 * Instances come from the constructors or from the nested Builder, whose build() refuses a missing
 * resultCode. newBuilder() copies every field and the preserved unknown bytes back into a fresh
 * Builder. The nested adapter writes tags 1 to 5 in order, skipping null optionals, and then
 * appends the unknown bytes. Decoding fills a Builder tag by tag and keeps unrecognised tags, so
 * they survive a decode and re-encode.
 */
package PK.DrameRo;

import PK.Draberex.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RecoverPublishRsp extends Message<RecoverPublishRsp, RecoverPublishRsp.Builder> {
  /**
   * Shared codec. Every constructor passes it to the Message superclass, so encoding any instance
   * runs through ProtoAdapter_RecoverPublishRsp below.
   */
  public static final ProtoAdapter<RecoverPublishRsp> ADAPTER = new ProtoAdapter_RecoverPublishRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads the DEFAULT_ constants. A field absent on the wire stays null
   * after decoding, so callers who want the declared default must substitute it themselves.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  @WireField(
      tag = 1,
      adapter = "PK.Draberex.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * The only required field: build() throws when it is null, and encode writes it unconditionally.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Values carry UINT64 semantics in a signed Long, so wire values at or above 2^63 read back as
   * negative numbers.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long roomId;

  public RecoverPublishRsp(VersionInfo versionInfo, Integer resultCode, String reason,
      Long uniqueId, Long roomId) {
    this(versionInfo, resultCode, reason, uniqueId, roomId, ByteString.EMPTY);
  }

  public RecoverPublishRsp(VersionInfo versionInfo, Integer resultCode, String reason,
      Long uniqueId, Long roomId, ByteString unknownFields) {
    // Only Builder.build() checks the required resultCode; this constructor stores whatever it
    // receives.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.roomId = roomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.roomId = roomId;
    // Carrying the unknown bytes across means newBuilder().build() re-encodes tags this class does
    // not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecoverPublishRsp)) return false;
    RecoverPublishRsp o = (RecoverPublishRsp) other;
    // Unknown bytes take part in equality, so two messages with the same five fields but different
    // extra tags are unequal. Internal.equals lets null optionals compare equal to each other.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(roomId, o.roomId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash works out to exactly 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (roomId != null) builder.append(", roomId=").append(roomId);
    // Every part starts with ", ", and replace(0, 2, ...) turns the first separator into the
    // prefix. Because resultCode is always appended, the buffer is never empty. Example:
    // versionInfo null and resultCode 5 give ", resultCode=5", which becomes
    // "RecoverPublishRsp{resultCode=5}".
    return builder.replace(0, 2, "RecoverPublishRsp{").append('}').toString();
  }

  /**
   * A mutable accumulator whose setters return this for chaining. Nothing is validated until
   * build().
   */
  public static final class Builder extends Message.Builder<RecoverPublishRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Long roomId;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public RecoverPublishRsp build() {
      if (resultCode == null) {
        // The thrown exception names resultCode as the missing field.
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      // buildUnknownFields() gathers the bytes added through addUnknownField or addUnknownFields,
      // for example by decode's default branch.
      return new RecoverPublishRsp(versionInfo, resultCode, reason, uniqueId, roomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RecoverPublishRsp extends ProtoAdapter<RecoverPublishRsp> {
    ProtoAdapter_RecoverPublishRsp() {
      // LENGTH_DELIMITED means that, when embedded as a field elsewhere, this message is written
      // with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, RecoverPublishRsp.class);
    }

    @Override
    public int encodedSize(RecoverPublishRsp value) {
      // This must match encode byte for byte, and each null optional contributes 0. Example:
      // resultCode 0 costs 2 bytes, one key byte for tag 2 plus one varint byte. A negative
      // resultCode costs 11 bytes, because int32 negatives are sign-extended to ten varint bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.roomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecoverPublishRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      if (value.roomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.roomId);
      // The unknown bytes already include their tags, so they are copied raw after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecoverPublishRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are exhausted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // An enum number with no VersionInfo constant is kept as a varint unknown field
              // under tag 1, not treated as an error. versionInfo stays null, but the number is
              // written again on re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // For any other tag, peek its wire type, read the raw value and keep it, so nothing is
            // silently dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A tag that repeats overwrites the earlier value, so the last one wins. build() throws if
      // tag 2 never appeared.
      return builder.build();
    }

    @Override
    public RecoverPublishRsp redact(RecoverPublishRsp value) {
      // Redaction removes only the unknown fields. All five known fields are kept because none is
      // marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
