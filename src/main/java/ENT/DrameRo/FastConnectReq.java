/*
 * Represents a protobuf request with a required UserType enum (tag 1), an optional int32 micNo
 * (tag 2) and an optional unsigned 64-bit uniqueId (tag 3), encoded and decoded through its Wire
 * adapter. The Builder collects values, and build() throws when userType is missing. Decode feeds
 * each recognised tag into a Builder, so the same check applies to incoming bytes. Unknown tags
 * and unknown UserType numbers are kept in unknownFields and written back after the known fields.
 */
package ENT.DrameRo;

import ENT.Base.UserType;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FastConnectReq extends Message<FastConnectReq, FastConnectReq.Builder> {
  public static final ProtoAdapter<FastConnectReq> ADAPTER = new ProtoAdapter_FastConnectReq();

  private static final long serialVersionUID = 0L;

  /**
   * build() rejects a missing userType instead of substituting this value, and micNo and uniqueId
   * stay null when unset.
   */
  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "ENT.Base.UserType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserType userType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public FastConnectReq(UserType userType, Integer micNo, Long uniqueId) {
    this(userType, micNo, uniqueId, ByteString.EMPTY);
  }

  public FastConnectReq(UserType userType, Integer micNo, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userType = userType;
    this.micNo = micNo;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userType = userType;
    builder.micNo = micNo;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FastConnectReq)) return false;
    FastConnectReq o = (FastConnectReq) other;
    // userType compares by enum constant; micNo and uniqueId go through Internal.equals, which
    // treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && userType.equals(o.userType)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are combined as result * 37 + hash in declaration order, with 0 for a null optional
      // field; the total is cached in the inherited field unless it is 0.
      result = result * 37 + userType.hashCode();
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // userType is always printed first, so replacing the leading ", " gives for example
    // FastConnectReq{userType=X, micNo=2}.
    builder.append(", userType=").append(userType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "FastConnectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FastConnectReq, Builder> {
    public UserType userType;

    public Integer micNo;

    public Long uniqueId;

    public Builder() {
    }

    public Builder userType(UserType userType) {
      this.userType = userType;
      return this;
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public FastConnectReq build() {
      // userType is the only required field; the thrown exception names it.
      if (userType == null) {
        throw Internal.missingRequiredFields(userType, "userType");
      }
      return new FastConnectReq(userType, micNo, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FastConnectReq extends ProtoAdapter<FastConnectReq> {
    ProtoAdapter_FastConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, FastConnectReq.class);
    }

    @Override
    public int encodedSize(FastConnectReq value) {
      // Optional fields add nothing when null, so a bare request counts only the enum key and
      // value. The sum must match encode because it serves as the length prefix.
      return UserType.ADAPTER.encodedSizeWithTag(1, value.userType)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.micNo) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FastConnectReq value) throws IOException {
      UserType.ADAPTER.encodeWithTag(writer, 1, value.userType);
      // Null optionals are skipped entirely rather than written as 0, so a decoder sees the field
      // as absent.
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.micNo);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FastConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown UserType number is saved as a varint unknown field so re-encoding keeps
              // it, but userType stays unset unless another tag 1 set it, and build() then throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          // If a tag repeats, the later value replaces the earlier one.
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read by its wire encoding and stored verbatim in the unknown
            // fields.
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
    public FastConnectReq redact(FastConnectReq value) {
      Builder builder = value.newBuilder();
      // Field values are kept; redaction only removes unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
