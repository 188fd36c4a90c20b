/*
 * Describes a response as a protobuf message with a required INT32 result code (tag 1), optional
 * reason text (tag 2) and an optional unsigned 64-bit unique id (tag 3). The nested Builder
 * collects the values, and build() enforces the result code. ADAPTER sizes, writes and reads the
 * bytes, and keeps unrecognised tags as unknown fields so they survive a round trip. equals and
 * hashCode take those unknown bytes into account as well.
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

/**
 * 新建连接回包
 */
public final class ConnectRsp extends Message<ConnectRsp, ConnectRsp.Builder> {
  public static final ProtoAdapter<ConnectRsp> ADAPTER = new ProtoAdapter_ConnectRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are constants only: decode and Builder leave an absent optional field null, not
   * set to these values.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 结果码
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
  public final Integer resultCode;

  /**
   * 返回信息
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String reason;

  /**
   * Read as unsigned on the wire but held in a signed Long, so values past Long.MAX_VALUE show up
   * negative.
   */
  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
  public final Long uniqueId;

  public ConnectRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * Each instance passes the shared ADAPTER to the base class; resultCode is not null-checked
   * here, only in Builder.build().
   */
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
    // Copying the unknown fields keeps unrecognised tags when a message is modified and rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConnectRsp)) return false;
    ConnectRsp o = (ConnectRsp) other;
    // Unknown fields count toward equality, so two messages that match in every known field but
    // carry different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each field folds in
    // with multiplier 37, and a null contributes 0.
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
    // resultCode is appended unconditionally, so the text always begins with ", ", which is
    // swapped for the class name, for example ConnectRsp{resultCode=0, uniqueId=5}.
    return builder.replace(0, 2, "ConnectRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConnectRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 结果码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 返回信息
     */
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
      // Only resultCode is required; reason and uniqueId may stay null and are then skipped when
      // encoding.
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
      // Must equal the bytes encode emits, under the same null checks. A reason of "ok" adds 1 tag
      // byte, 1 length byte and 2 data bytes, so resultCode 0 with reason "ok" sizes to 6.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConnectRsp value) throws IOException {
      // Fields go out in tag order with resultCode always present, and the unknown bytes are
      // appended as they were.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConnectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1, and the token from beginMessage must reach
      // endMessage. A repeated tag keeps the value read last.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by their wire type and kept, so re-encoding returns
            // them unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 was missing from the input.
      return builder.build();
    }

    @Override
    public ConnectRsp redact(ConnectRsp value) {
      // Keeps every known field, since none is marked redacted, and strips only the unknown
      // fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
