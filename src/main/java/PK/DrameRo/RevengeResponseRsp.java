/*
 * Holds one immutable protobuf message with an optional uint64 uniqueId (tag 1), a required int32
 * resultCode (tag 2) and a required string reason (tag 3). Construction normally goes through the
 * nested Builder, which refuses to build while resultCode or reason is null. The private adapter
 * serialises the known tags in order, followed by any unknown bytes. It parses input into a
 * Builder, so the same required-field check applies to decoded data.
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

public final class RevengeResponseRsp extends Message<RevengeResponseRsp, RevengeResponseRsp.Builder> {
  public static final ProtoAdapter<RevengeResponseRsp> ADAPTER = new ProtoAdapter_RevengeResponseRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  /**
   * Plain constants; a null field is not replaced by them anywhere in the code shown, and an unset
   * uniqueId stays null.
   */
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
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String reason;

  /**
   * Sets empty unknown fields; with no null check here, resultCode and reason must be non-null, as
   * equals and hashCode call methods on them.
   */
  public RevengeResponseRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public RevengeResponseRsp(Long uniqueId, Integer resultCode, String reason,
      ByteString unknownFields) {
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
    // Copying unknown fields lets a rebuilt message still carry the extra tags it was decoded
    // with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RevengeResponseRsp)) return false;
    RevengeResponseRsp o = (RevengeResponseRsp) other;
    // Only the optional uniqueId needs the null-tolerant Internal.equals; resultCode and reason
    // are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && reason.equals(o.reason);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the inherited hashCode field, and 0 marks it as unset, so a true
    // hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A missing uniqueId contributes 0 to the running hash.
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
    // Every appended part starts with ", ", and the first two characters are then replaced by the
    // class name and brace, e.g. resultCode=0 and reason "ok" give
    // "RevengeResponseRsp{resultCode=0, reason=ok}".
    return builder.replace(0, 2, "RevengeResponseRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RevengeResponseRsp, Builder> {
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
    public RevengeResponseRsp build() {
      // Throws, naming each missing required field, rather than creating a message that would fail
      // later in equals or hashCode.
      if (resultCode == null
          || reason == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            reason, "reason");
      }
      return new RevengeResponseRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RevengeResponseRsp extends ProtoAdapter<RevengeResponseRsp> {
    ProtoAdapter_RevengeResponseRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, RevengeResponseRsp.class);
    }

    @Override
    public int encodedSize(RevengeResponseRsp value) {
      // Has to match encode exactly: tag 1 counts only when present, the string is sized as its
      // encoded bytes, and the unknown bytes are added as they are.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RevengeResponseRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      // Written last, after the known tags, so fields this class does not define survive a round
      // trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RevengeResponseRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          // A tag other than 1, 2 or 3 is read by its wire type and stored as an unknown field on
          // the builder.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails here if the input carried no resultCode or no reason.
      return builder.build();
    }

    @Override
    public RevengeResponseRsp redact(RevengeResponseRsp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
