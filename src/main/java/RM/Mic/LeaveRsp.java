/*
 * Holds an immutable protobuf response with a required int32 resultCode (tag 1), an optional
 * string reason (tag 2) and an optional uint64 uniqueId (tag 3). Instances are built through the
 * nested Builder and converted to and from bytes by the nested adapter. Decoding feeds each tag
 * into a fresh Builder and finishes with build, so bytes lacking tag 1 fail to decode. Encoding
 * writes the set fields in tag order and then any unknown fields kept from decoding, so fields
 * this class does not know survive a decode and encode round trip.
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

public final class LeaveRsp extends Message<LeaveRsp, LeaveRsp.Builder> {
  /**
   * Each constructor passes this stateless codec to the Message superclass, so encoding an
   * instance goes through it.
   */
  public static final ProtoAdapter<LeaveRsp> ADAPTER = new ProtoAdapter_LeaveRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are not read anywhere in this class: a decoded message without tag 2 or
   * tag 3 keeps reason or uniqueId as null.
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

  /**
   * Creates a message with no unknown fields. Neither constructor checks resultCode; only
   * Builder.build enforces the required field.
   */
  public LeaveRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public LeaveRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof LeaveRsp)) return false;
    LeaveRsp o = (LeaveRsp) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown bytes are not equal. The optional reason and uniqueId are compared
    // null-safely.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. Fields
    // are mixed with multiplier 37 in declaration order, and a hash that happens to be 0 is
    // recomputed on each call.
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
    // Each field is appended with a leading ", " and the first two characters are then replaced by
    // the class prefix. For example, resultCode 0 and reason "busy" give LeaveRsp{resultCode=0,
    // reason=busy}, and null optional fields are left out.
    return builder.replace(0, 2, "LeaveRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveRsp, Builder> {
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
    public LeaveRsp build() {
      // Throws the exception built by Internal, naming resultCode, instead of creating a message
      // without it; reason and uniqueId may stay null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new LeaveRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaveRsp extends ProtoAdapter<LeaveRsp> {
    ProtoAdapter_LeaveRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveRsp.class);
    }

    @Override
    public int encodedSize(LeaveRsp value) {
      // Must match exactly what encode writes, because a nested message's length prefix comes from
      // this size. For example, resultCode 0 alone costs 2 bytes, 1 tag byte plus 1 varint byte,
      // while a negative int32 takes a 10-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaveRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaveRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag overwrites the
      // earlier value through the builder setter, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with a raw adapter chosen by its wire encoding and
            // stored on the builder, so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage using its token; the build that follows throws if
      // tag 1 never appeared.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LeaveRsp redact(LeaveRsp value) {
      // Copies the known fields through newBuilder and drops only the unknown fields. No field
      // here is marked for redaction, so all three values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
