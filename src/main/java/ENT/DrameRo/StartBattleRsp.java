/*
 * Defines an immutable protobuf response with a required int32 resultCode at tag 1, an optional
 * string reason at tag 2 and an optional unsigned 64-bit uniqueId at tag 3, plus its Builder and
 * Wire adapter. Decoding fills the Builder tag by tag, stores unrecognized tags as unknown fields,
 * and ends with build(), which rejects input lacking resultCode. Encoding writes the fields in tag
 * order, skipping null optionals, then appends the saved unknown bytes.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartBattleRsp extends Message<StartBattleRsp, StartBattleRsp.Builder> {
  public static final ProtoAdapter<StartBattleRsp> ADAPTER = new ProtoAdapter_StartBattleRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The builder and decoder never apply these DEFAULT_ values; an absent reason or uniqueId stays
   * null, and an absent resultCode makes build() fail.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StartBattleRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public StartBattleRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartBattleRsp)) return false;
    StartBattleRsp o = (StartBattleRsp) other;
    // resultCode is compared with a plain equals call, which relies on it being non-null as
    // build() enforces; the optional fields use the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 as the not-yet-computed mark; unknown fields
    // come first, then each field in tag order with multiplier 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Strips the leading ", " of the first append: resultCode 0 with reason "ok" and no uniqueId
    // gives StartBattleRsp{resultCode=0, reason=ok}.
    return builder.replace(0, 2, "StartBattleRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartBattleRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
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

    @Override
    public StartBattleRsp build() {
      // A decoded response missing tag 1 fails here with the exception from
      // Internal.missingRequiredFields instead of yielding an object whose equals and hashCode
      // would dereference a null resultCode.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new StartBattleRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartBattleRsp extends ProtoAdapter<StartBattleRsp> {
    ProtoAdapter_StartBattleRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, StartBattleRsp.class);
    }

    @Override
    public int encodedSize(StartBattleRsp value) {
      // resultCode is sized without a null check because it is required; resultCode 0 takes 2
      // bytes and reason "ok" takes 4 (key, length, two characters), so those two give 6 before
      // uniqueId and unknown bytes. A negative resultCode takes 10 value bytes, since int32 is
      // sign-extended to 64 bits.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartBattleRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartBattleRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag overwrites the earlier value, and any tag
      // other than 1 to 3 is decoded by its wire encoding and stored raw.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Restores the reader to the enclosing message's limit; the token must be the one
      // beginMessage returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StartBattleRsp redact(StartBattleRsp value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; no field carries a redaction mark, so resultCode, reason
      // and uniqueId are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
