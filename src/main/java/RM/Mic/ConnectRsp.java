/*
 * Models a reply with a required signed 32-bit resultCode, an optional reason text and an optional
 * unsigned 64-bit uniqueId as protobuf fields 1 to 3 through the Wire library. Instances come from
 * the public constructors, from Builder.build, which rejects a missing resultCode, or from the
 * adapter's decode, which goes through that same build. Encoding writes the present fields in tag
 * order, then the unknown-field bytes kept from decoding. encodedSize and encode have to agree
 * term by term.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ConnectRsp extends Message<ConnectRsp, ConnectRsp.Builder> {
  public static final ProtoAdapter<ConnectRsp> ADAPTER = new ProtoAdapter_ConnectRsp();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_RESULTCODE = 0;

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

  public ConnectRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public ConnectRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof ConnectRsp)) return false;
    ConnectRsp o = (ConnectRsp) other;
    // resultCode is compared with plain equals; build never yields a null resultCode, while reason
    // and uniqueId go through the null-tolerant helper.
    return Internal.equals(unknownFields(), o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Uses the same field order as equals, so equal messages get equal hashes. A cached value of
      // 0 is treated as not yet computed.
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
    // resultCode 1, reason "busy" and uniqueId 300 print as "ConnectRsp{resultCode=1, reason=busy,
    // uniqueId=300}". Null optional fields are skipped.
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "ConnectRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConnectRsp, Builder> {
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
    public ConnectRsp build() {
      // Checks only the REQUIRED field 1; reason and uniqueId may be null and are then left out of
      // the encoding.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new ConnectRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConnectRsp extends ProtoAdapter<ConnectRsp> {
    ProtoAdapter_ConnectRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ConnectRsp.class);
    }

    @Override
    public int encodedSize(ConnectRsp value) {
      // For resultCode 1, reason "busy" and uniqueId 300 the terms are 2, 6 (tag, length and 4
      // bytes) and 3 (tag plus a two-byte varint), so 11 bytes plus any unknown fields. A negative
      // resultCode takes a 10-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConnectRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConnectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. A repeated tag replaces the earlier value through the
      // builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are kept with their wire type so the bytes can be written back
            // unchanged by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when the input carried no field 1, because build enforces the required resultCode.
      return builder.build();
    }

    @Override
    public ConnectRsp redact(ConnectRsp value) {
      Builder builder = value.newBuilder();
      // Drops only the unknown-field bytes. resultCode, reason and uniqueId are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
