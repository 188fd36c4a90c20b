/*
 * Carries an immutable protobuf response of an optional unsigned 64-bit uniqueId, a required int32
 * resultCode and an optional reason text. The nested Builder is the checked way to create one,
 * since its build throws when resultCode is absent. The nested adapter writes fields in tag order
 * and reads them back into a Builder, so decoding data without tag 2 ends in that same exception.
 * Fields with unrecognised tags are retained as unknown bytes and re-emitted on encode.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteConnectRsp extends Message<InviteConnectRsp, InviteConnectRsp.Builder> {
  /**
   * Codec shared by all instances and given to the base class for self-encoding.
   */
  public static final ProtoAdapter<InviteConnectRsp> ADAPTER = new ProtoAdapter_InviteConnectRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Not used to fill gaps here; a missing resultCode is rejected rather than defaulted to 0.
   */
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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public InviteConnectRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public InviteConnectRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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
    if (!(other instanceof InviteConnectRsp)) return false;
    InviteConnectRsp o = (InviteConnectRsp) other;
    // Direct equals on resultCode depends on build having rejected null. The two optional fields
    // are compared null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // Lazily cached through the inherited hashCode field. A real hash of 0 cannot be cached and is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    // resultCode is always appended, so the buffer always starts with ", " for the prefix to
    // replace. Example: uniqueId 9, resultCode -1 and a null reason yields
    // InviteConnectRsp{uniqueId=9, resultCode=-1}.
    return builder.replace(0, 2, "InviteConnectRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteConnectRsp, Builder> {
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
    public InviteConnectRsp build() {
      // resultCode is the one required field; this check is also what makes decode fail on input
      // missing it.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new InviteConnectRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteConnectRsp extends ProtoAdapter<InviteConnectRsp> {
    ProtoAdapter_InviteConnectRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteConnectRsp.class);
    }

    @Override
    public int encodedSize(InviteConnectRsp value) {
      // Example: resultCode -1 costs one key byte plus a ten-byte varint, reason "" costs key and
      // zero length, and a null uniqueId costs nothing. That gives 13 bytes plus any unknown
      // fields. Kept equal to what encode writes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteConnectRsp value) throws IOException {
      // A null uniqueId or reason is omitted entirely. Unknown bytes come after the known fields.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteConnectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Limits reading to this message's bounds; endMessage closes it after nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A duplicate tag replaces the value set earlier.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Keeps any field this type does not declare, decoded by its wire type, so a later
            // encode writes it out again.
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
    public InviteConnectRsp redact(InviteConnectRsp value) {
      Builder builder = value.newBuilder();
      // Removes unknown fields and keeps the declared ones; build still requires resultCode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
