/*
 * Carries a stop-battle reply: a required result code (tag 1, int32), an optional reason text (tag
 * 2) and an optional unsigned 64-bit id (tag 3). Values go into a Builder whose build() throws
 * when the result code is missing, and the ADAPTER decodes through that Builder, so stream input
 * lacking tag 1 is rejected too. On encode, known fields are written in tag order with null ones
 * left out, followed by whatever unknown fields were kept on decode. Unknown fields also take part
 * in equality and the cached hash.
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

public final class StopBattleRsp extends Message<StopBattleRsp, StopBattleRsp.Builder> {
  /**
   * Every instance gets this adapter through the constructor's super call, so it handles all
   * encoding and decoding of the type.
   */
  public static final ProtoAdapter<StopBattleRsp> ADAPTER = new ProtoAdapter_StopBattleRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  /**
   * The shown code never applies these defaults; fields left unset remain null.
   */
  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 描述
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 唯一id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StopBattleRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * No check happens here; only the Builder ensures resultCode is present.
   */
  public StopBattleRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof StopBattleRsp)) return false;
    StopBattleRsp o = (StopBattleRsp) other;
    // Differences in unknown fields alone are enough to make two replies unequal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // A zero in the inherited field means not yet computed, so a real hash of 0 is recomputed on
    // each call.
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
    // Replacing the first two characters turns the leading ", " into the class name, e.g.
    // StopBattleRsp{resultCode=1, uniqueId=4} when reason is null.
    return builder.replace(0, 2, "StopBattleRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopBattleRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 描述
     */
    public Builder reason(String reason) {
      this.reason = reason;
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
    public StopBattleRsp build() {
      // Because decode finishes with build(), a reply stream that omits tag 1 makes decode throw
      // here.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new StopBattleRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopBattleRsp extends ProtoAdapter<StopBattleRsp> {
    ProtoAdapter_StopBattleRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, StopBattleRsp.class);
    }

    @Override
    public int encodedSize(StopBattleRsp value) {
      // Example: resultCode -1 is one key byte plus ten varint bytes for 11, and an empty reason
      // still costs 2 bytes (key and zero length) since only null is skipped.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopBattleRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      // Unknown fields follow the known ones, so values from tags this class does not define
      // survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopBattleRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag sent twice overwrites, so the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked wire type reads the value so it is kept instead of
            // lost.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StopBattleRsp redact(StopBattleRsp value) {
      // Known fields, including resultCode, are copied and only unknown fields are cleared, so
      // this build cannot throw.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
