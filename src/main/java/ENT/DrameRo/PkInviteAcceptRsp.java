/*
 * Holds a reply with a required signed resultCode, an optional reason string and an optional
 * unsigned uniqueId, and converts it to and from protobuf wire bytes through ADAPTER.
 * Builder.build() is the gate for the required field: it throws when resultCode is null, and
 * decoding ends in build(), so bytes without tag 1 fail to decode instead of yielding a partial
 * reply. equals, hashCode, toString and the adapter all read resultCode without a null check and
 * rely on it being set. Unknown tags are kept as raw bytes and written back after the known
 * fields.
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

public final class PkInviteAcceptRsp extends Message<PkInviteAcceptRsp, PkInviteAcceptRsp.Builder> {
  public static final ProtoAdapter<PkInviteAcceptRsp> ADAPTER = new ProtoAdapter_PkInviteAcceptRsp();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by this class; an absent reason or uniqueId stays null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final String DEFAULT_REASON = "";

  /**
   * Marked REQUIRED, so build() rejects null here, while the public constructors accept any value.
   */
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

  public PkInviteAcceptRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public PkInviteAcceptRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof PkInviteAcceptRsp)) return false;
    PkInviteAcceptRsp o = (PkInviteAcceptRsp) other;
    // resultCode is compared directly because build() guarantees it is set; reason and uniqueId go
    // through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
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
    // resultCode is always appended, so the ", " that replace strips is always present;
    // resultCode=0 alone gives "PkInviteAcceptRsp{resultCode=0}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "PkInviteAcceptRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkInviteAcceptRsp, Builder> {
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
    public PkInviteAcceptRsp build() {
      if (resultCode == null) {
        // missingRequiredFields returns an IllegalStateException naming resultCode, and throwing
        // it here also aborts decode when tag 1 was absent.
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new PkInviteAcceptRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkInviteAcceptRsp extends ProtoAdapter<PkInviteAcceptRsp> {
    ProtoAdapter_PkInviteAcceptRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, PkInviteAcceptRsp.class);
    }

    @Override
    public int encodedSize(PkInviteAcceptRsp value) {
      // Sizes add tag byte plus payload: resultCode=0 costs 2 bytes, reason "ok" costs 1 + 1
      // length byte + 2 UTF-8 bytes = 4, and a negative resultCode is sign-extended to a 10-byte
      // varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkInviteAcceptRsp value) throws IOException {
      // Written unconditionally because the field is required; a null resultCode reaching this
      // line fails here instead of writing a message without tag 1.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkInviteAcceptRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order and a repeated tag overwrites the earlier value; unknown tags
      // are read by wire type alone and kept.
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
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PkInviteAcceptRsp redact(PkInviteAcceptRsp value) {
      Builder builder = value.newBuilder();
      // build() runs again, so the copy still passes the resultCode check; only unknown fields are
      // dropped and all three known values are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
