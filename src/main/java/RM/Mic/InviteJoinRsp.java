/*
 * Holds an immutable reply with a required int32 result code, an optional reason and an optional
 * uint64 unique id, and converts it to and from protobuf bytes with Wire. The nested adapter's
 * decode fills a Builder tag by tag and then calls build, so input lacking tag 1 raises an
 * exception. Unrecognised tags are kept as raw bytes and written back after the known fields on
 * encode.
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

/**
 * Answer to InviteJoinReq.
 */
public final class InviteJoinRsp extends Message<InviteJoinRsp, InviteJoinRsp.Builder> {
  public static final ProtoAdapter<InviteJoinRsp> ADAPTER = new ProtoAdapter_InviteJoinRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Required: Builder.build throws when this is null, though the constructors do not check.
   * Negative codes cost ten varint bytes.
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

  /**
   * Read into a signed Long, so ids above Long.MAX_VALUE come back negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public InviteJoinRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public InviteJoinRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
  }

  /**
   * Copies the fields and the kept unknown bytes, so an untouched builder builds an equal message.
   */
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
    if (!(other instanceof InviteJoinRsp)) return false;
    InviteJoinRsp o = (InviteJoinRsp) other;
    // Kept unknown bytes count here, so equal known fields with different unknown bytes are
    // unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(resultCode, o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, with 0 meaning not yet computed; a real hash of 0 is
    // recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resultCode != null ? resultCode.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resultCode != null) builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Each present field adds a leading comma and space, which replace turns into the prefix:
    // resultCode 0 and uniqueId 5 give InviteJoinRsp{resultCode=0, uniqueId=5}, and nothing set
    // gives InviteJoinRsp{}.
    return builder.replace(0, 2, "InviteJoinRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteJoinRsp, Builder> {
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
    public InviteJoinRsp build() {
      // Decode reaches this check too, so bytes with no tag 1 end in an exception that names
      // resultCode.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new InviteJoinRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteJoinRsp extends ProtoAdapter<InviteJoinRsp> {
    ProtoAdapter_InviteJoinRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteJoinRsp.class);
    }

    @Override
    public int encodedSize(InviteJoinRsp value) {
      // Must match encode, since an enclosing message uses it as a length prefix: resultCode 0 is
      // 2 bytes, and uniqueId 300 adds a tag byte plus a two-byte varint, 5 in all.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteJoinRsp value) throws IOException {
      // resultCode has no null guard because it is required, optional fields are skipped when
      // null, and kept unknown bytes always go last.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteJoinRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes run out; a repeated tag overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw in their wire encoding and stored on the builder so
            // encode can write them back.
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
    public InviteJoinRsp redact(InviteJoinRsp value) {
      // No field is marked redacted, so only unknown bytes are dropped; build still enforces
      // resultCode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
