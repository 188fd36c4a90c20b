/*
 * Holds a stop-battle request with one optional unsigned 64-bit id (tag 1). It has no required
 * field, so the Builder always builds, and decoding never fails for a missing field. The ADAPTER
 * writes the id only when it is set, then any unknown fields kept from decoding, so a request with
 * no id and no unknown fields encodes to zero bytes.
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

public final class StopBattleReq extends Message<StopBattleReq, StopBattleReq.Builder> {
  /**
   * The one adapter all instances share through the constructor's super call.
   */
  public static final ProtoAdapter<StopBattleReq> ADAPTER = new ProtoAdapter_StopBattleReq();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in the shown code; an unset uniqueId remains null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 唯一id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StopBattleReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public StopBattleReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopBattleReq)) return false;
    StopBattleReq o = (StopBattleReq) other;
    // Internal.equals treats two null ids as equal, so two empty requests compare equal when their
    // unknown fields match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null id contributes 0, so an empty request hashes to the hash of its unknown fields
      // alone.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // With a null id the builder is empty, and replace clamps the end to the length, giving
    // StopBattleReq{}.
    return builder.replace(0, 2, "StopBattleReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopBattleReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StopBattleReq build() {
      // There is no required-field check, so this succeeds even when nothing was set.
      return new StopBattleReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopBattleReq extends ProtoAdapter<StopBattleReq> {
    ProtoAdapter_StopBattleReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StopBattleReq.class);
    }

    @Override
    public int encodedSize(StopBattleReq value) {
      // An id of 5 needs one key byte and one value byte, 2 in total; an id past Long.MAX_VALUE
      // reads as negative here and takes ten value bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopBattleReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopBattleReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops at -1, the end of this message; a repeated tag 1 replaces the earlier id.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the unrecognised value by its wire type so it can be stored and re-encoded.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StopBattleReq redact(StopBattleReq value) {
      // Removes only the unknown fields; the id is copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
