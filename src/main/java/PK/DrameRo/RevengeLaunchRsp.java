/*
 * Defines an immutable protobuf response message with an optional unsigned 64-bit uniqueId, a
 * required integer resultCode and a required reason string. Instances come from the constructors
 * or the nested Builder, whose build() throws unless both required fields are set; decoding goes
 * through that same check. The nested adapter writes uniqueId only when it is non-null, always
 * writes tags 2 and 3, and then appends the preserved unknown bytes. Unrecognised tags read during
 * decode are kept, so a decode and re-encode reproduces them. equals, hashCode and toString cover
 * all three fields plus the unknown bytes.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RevengeLaunchRsp extends Message<RevengeLaunchRsp, RevengeLaunchRsp.Builder> {
  /**
   * Shared codec that every instance passes to the Message superclass.
   */
  public static final ProtoAdapter<RevengeLaunchRsp> ADAPTER = new ProtoAdapter_RevengeLaunchRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Required, unlike the optional reason in similar messages. build() rejects null, while an empty
   * string is accepted and encodes as a key byte plus a zero length byte.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String reason;

  public RevengeLaunchRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public RevengeLaunchRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
    // The constructor performs no checks; only Builder.build() enforces the two required fields.
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RevengeLaunchRsp)) return false;
    RevengeLaunchRsp o = (RevengeLaunchRsp) other;
    // The required fields are compared directly, and only the optional uniqueId goes through the
    // null-tolerant Internal.equals. Differing unknown bytes make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && reason.equals(o.reason);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed, so a hash of exactly
    // 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + reason.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", reason=").append(reason);
    // Both required fields are always appended, and replace(0, 2, ...) turns the first ", " into
    // the prefix. Example: uniqueId null, resultCode 0 and reason "ok" give
    // "RevengeLaunchRsp{resultCode=0, reason=ok}".
    return builder.replace(0, 2, "RevengeLaunchRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RevengeLaunchRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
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

    @Override
    public RevengeLaunchRsp build() {
      // Both fields are checked in one condition, so a single exception can name every missing
      // field at once.
      if (resultCode == null
          || reason == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            reason, "reason");
      }
      return new RevengeLaunchRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RevengeLaunchRsp extends ProtoAdapter<RevengeLaunchRsp> {
    ProtoAdapter_RevengeLaunchRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, RevengeLaunchRsp.class);
    }

    @Override
    public int encodedSize(RevengeLaunchRsp value) {
      // Must match encode byte for byte. Example: uniqueId null, resultCode 0 and reason "" give 4
      // bytes, two for tag 2 and two for tag 3.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RevengeLaunchRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      // The unknown bytes already contain their tags and are appended raw after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RevengeLaunchRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a tag that repeats overwrites the earlier value, so the
      // last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For any other tag, read its raw value by peeked wire type and keep it for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 or tag 3 never appeared in the input.
      return builder.build();
    }

    @Override
    public RevengeLaunchRsp redact(RevengeLaunchRsp value) {
      // Drops only the unknown bytes. The known fields are copied unchanged, so build() still
      // finds both required values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
