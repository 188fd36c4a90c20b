/*
 * Wire protobuf response carrying a required INT32 resultCode, an optional reason string and an
 * optional uniqueId. Builder.build() throws when resultCode is absent, so decoding input without
 * tag 1 fails. Unrecognized tags are kept as unknown fields, written back after the known fields
 * on encode and included in equals and hashCode.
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

public final class PkMuteRsp extends Message<PkMuteRsp, PkMuteRsp.Builder> {
  public static final ProtoAdapter<PkMuteRsp> ADAPTER = new ProtoAdapter_PkMuteRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Reference values only; decode leaves absent fields null, not set to these.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * The one field always written; as INT32, a negative code is encoded as a ten-byte varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Optional; null means absent and is skipped by encode, encodedSize and toString.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * UINT64 held in a signed Long, so values above Long.MAX_VALUE read as negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public PkMuteRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public PkMuteRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof PkMuteRsp)) return false;
    PkMuteRsp o = (PkMuteRsp) other;
    // resultCode is compared directly, relying on build() having ensured it is non-null; the
    // optional fields go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, 0 meaning not yet computed; with unknown hash U,
    // resultCode 0 and both optionals null the result is ((U*37+0)*37+0)*37+0, that is U*50653.
    int result = hashCode;
    if (result == 0) {
      int hash = unknownFields().hashCode();
      hash = ((hash * 37) + resultCode.hashCode()) * 37;
      hash = (hash + (reason != null ? reason.hashCode() : 0)) * 37;
      hash = hash + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = hash;
      hashCode = hash;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Always appended first, so the replace below always finds the leading ", " to swap for
    // "PkMuteRsp{".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "PkMuteRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkMuteRsp, Builder> {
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
    public PkMuteRsp build() {
      // Only resultCode is required; reason and uniqueId may stay null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new PkMuteRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkMuteRsp extends ProtoAdapter<PkMuteRsp> {
    ProtoAdapter_PkMuteRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, PkMuteRsp.class);
    }

    @Override
    public int encodedSize(PkMuteRsp value) {
      // Mirrors encode: resultCode always counted, the two optionals only when non-null, plus the
      // raw unknown bytes.
      return 0
          + ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkMuteRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkMuteRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1; a repeated tag overwrites the earlier value and unrecognized
      // tags are stored raw.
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
      // Throws when tag 1 never appeared.
      return builder.build();
    }

    @Override
    public PkMuteRsp redact(PkMuteRsp value) {
      // No field is marked for redaction, so the copy differs only in having its unknown fields
      // cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
