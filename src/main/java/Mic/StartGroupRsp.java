/*
 * Defines an immutable protobuf response message for the Wire runtime, holding an optional
 * sequence number, a required result code and an optional text reason, together with the adapter
 * that encodes and decodes it. Instances come from the nested Builder, whose build() rejects a
 * missing resultCode. decode() feeds that same Builder and ends with build(), so bytes without tag
 * 2 fail to decode. encodedSize() and encode() skip the same null optional fields so the reported
 * size matches the output, and unrecognised tags are carried through as unknown fields.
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

public final class StartGroupRsp extends Message<StartGroupRsp, StartGroupRsp.Builder> {
  public static final ProtoAdapter<StartGroupRsp> ADAPTER = new ProtoAdapter_StartGroupRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the Builder or decoder; an absent uniqueId or reason stays
   * null, so readers must handle null rather than expect the constant.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * 消息序列号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 返回码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 如果不成功，原因
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public StartGroupRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public StartGroupRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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
    if (!(other instanceof StartGroupRsp)) return false;
    StartGroupRsp o = (StartGroupRsp) other;
    // resultCode is compared without a null check, relying on build() having required it; uniqueId
    // and reason may be null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field as in the request type; 0 means uncomputed, so the
    // fold with factor 37 over unknown fields, uniqueId, resultCode and reason runs once unless
    // the result is 0.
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
    // resultCode is always appended, so the leading ", " always exists to be replaced. With
    // resultCode=0 and reason "busy" the result is "StartGroupRsp{resultCode=0, reason=busy}",
    // with the reason printed unescaped.
    return builder.replace(0, 2, "StartGroupRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartGroupRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    /**
     * 消息序列号
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 返回码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 如果不成功，原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public StartGroupRsp build() {
      // Only resultCode is required; the exception names it when absent.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new StartGroupRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartGroupRsp extends ProtoAdapter<StartGroupRsp> {
    ProtoAdapter_StartGroupRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, StartGroupRsp.class);
    }

    @Override
    public int encodedSize(StartGroupRsp value) {
      // Kept in step with encode(): the STRING size counts the UTF-8 byte length plus its length
      // prefix and tag, not the char count.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartGroupRsp value) throws IOException {
      // Written in tag order 1, 2, 3, then the preserved unknown bytes.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartGroupRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          // A later occurrence of a tag replaces the earlier value.
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are stored with their wire type so encode() writes them back.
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
    public StartGroupRsp redact(StartGroupRsp value) {
      // Drops only unknown fields; reason and the other declared fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
