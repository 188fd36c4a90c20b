/*
 * An immutable Wire protobuf message holding the response to a match start. It has a result code
 * and a match timeout that must be present, plus an optional VersionInfo value, a reason text and
 * two unsigned 64-bit ids. Instances come from the nested Builder, whose build() rejects a missing
 * result code or timeout, or from the adapter's decode, which feeds each tagged field into a
 * Builder and then builds. The adapter writes fields in tag order 1 to 6 and skips null optional
 * fields. It then appends the unknown fields kept from decoding, so they survive a round trip.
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

public final class StartMatchRsp extends Message<StartMatchRsp, StartMatchRsp.Builder> {
  /**
   * Codec handed to the superclass by every instance; sizing, encoding, decoding and redaction all
   * run through it.
   */
  public static final ProtoAdapter<StartMatchRsp> ADAPTER = new ProtoAdapter_StartMatchRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the Builder substitutes these DEFAULT_ constants, so an unset
   * field stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_MATCHTIMEOUTMS = 0L;

  public static final String DEFAULT_REASON = "";

  /**
   * Chained from the timeout default, so this and DEFAULT_ROOMID are both 0L.
   */
  public static final Long DEFAULT_UNIQUEID = DEFAULT_MATCHTIMEOUTMS;

  public static final Long DEFAULT_ROOMID = DEFAULT_UNIQUEID;

  @WireField(
      tag = 1,
      adapter = "PK.Draberex.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required: Builder.build throws when this is null, and equals, hashCode and encode use it
   * without a null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Encoded as protobuf uint64, so a negative Java long is written as a large unsigned value.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long matchTimeoutMs;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long roomId;

  /**
   * Only Builder.build checks the required fields; this constructor stores whatever it is given.
   */
  public StartMatchRsp(VersionInfo versionInfo, Integer resultCode, Long matchTimeoutMs,
      String reason, Long uniqueId, Long roomId) {
    this(versionInfo, resultCode, matchTimeoutMs, reason, uniqueId, roomId, ByteString.EMPTY);
  }

  public StartMatchRsp(VersionInfo versionInfo, Integer resultCode, Long matchTimeoutMs,
      String reason, Long uniqueId, Long roomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.matchTimeoutMs = matchTimeoutMs;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.roomId = roomId;
  }

  /**
   * Copies the field references and unknown fields, so a changed copy can be built while this
   * instance stays untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.matchTimeoutMs = matchTimeoutMs;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.roomId = roomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartMatchRsp)) return false;
    StartMatchRsp o = (StartMatchRsp) other;
    // The required fields are compared directly, and Internal.equals handles the nullable ones.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && matchTimeoutMs.equals(o.matchTimeoutMs)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(roomId, o.roomId);
  }

  @Override
  public int hashCode() {
    // The inherited cache uses 0 to mean "not computed", so a message whose hash really is 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + matchTimeoutMs.hashCode();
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
    builder.append(", matchTimeoutMs=").append(matchTimeoutMs);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (roomId != null) builder.append(", roomId=").append(roomId);
    // Every append starts with ", ", and this replace turns the first separator into the prefix.
    // For example, resultCode 0 and timeout 5000 give "StartMatchRsp{resultCode=0,
    // matchTimeoutMs=5000}".
    return builder.replace(0, 2, "StartMatchRsp{").append('}').toString();
  }

  /**
   * Mutable holder with public fields; each setter returns this so calls can be chained.
   */
  public static final class Builder extends Message.Builder<StartMatchRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long matchTimeoutMs;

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

    public Builder matchTimeoutMs(Long matchTimeoutMs) {
      this.matchTimeoutMs = matchTimeoutMs;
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
    public StartMatchRsp build() {
      if (resultCode == null
          || matchTimeoutMs == null) {
        // The helper takes value/name pairs and reports whichever of the two is null in the thrown
        // exception.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            matchTimeoutMs, "matchTimeoutMs");
      }
      // Unknown fields gathered through addUnknownField during decode, or copied in newBuilder,
      // become part of the message here.
      return new StartMatchRsp(versionInfo, resultCode, matchTimeoutMs, reason, uniqueId, roomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartMatchRsp extends ProtoAdapter<StartMatchRsp> {
    ProtoAdapter_StartMatchRsp() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, StartMatchRsp.class);
    }

    @Override
    public int encodedSize(StartMatchRsp value) {
      // Must match encode byte for byte, with the same null checks and tags. Unknown fields are
      // already encoded bytes, so their raw size is added.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.matchTimeoutMs)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
          + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.roomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartMatchRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.matchTimeoutMs);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      if (value.roomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.roomId);
      // Unknown fields are written after all known ones, whatever position they had in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartMatchRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below, and nextTag returns -1 once this message's bytes
      // are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching VersionInfo constant is kept as a varint unknown field
              // under tag 1, so encode writes it again; versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a tag repeats in the input, the later value replaces the earlier one because each
          // setter overwrites.
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.matchTimeoutMs(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tag: it is read raw by its wire encoding and stored so it is preserved
            // rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when tag 2 or tag 3 never appeared in the input.
      return builder.build();
    }

    @Override
    public StartMatchRsp redact(StartMatchRsp value) {
      // Redaction only strips unknown fields; no known field is marked redacted, so all six are
      // copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
