/*
 * Represents a request to join as an immutable protobuf message carrying a required UserType, an
 * optional integer micNo and an optional unsigned 64-bit uniqueId. The nested Builder gathers the
 * values, and its build() rejects a missing userType. ADAPTER sizes, encodes, decodes and redacts
 * these messages. Decoding also runs through the Builder, so parsed input faces the same required
 * check. Tags this class does not know are carried along as unknown fields, which encode writes
 * back out.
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

public final class JoinReq extends Message<JoinReq, JoinReq.Builder> {
  public static final ProtoAdapter<JoinReq> ADAPTER = new ProtoAdapter_JoinReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not used by build() or decode(), so an absent micNo or uniqueId stays null
   * rather than becoming 0.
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

  /**
   * A UINT64 value is held in a signed Long with the same 64 bits, so a value above Long.MAX_VALUE
   * reads back as negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public JoinReq(UserType userType, Integer micNo, Long uniqueId) {
    this(userType, micNo, uniqueId, ByteString.EMPTY);
  }

  public JoinReq(UserType userType, Integer micNo, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userType = userType;
    this.micNo = micNo;
    this.uniqueId = uniqueId;
  }

  @Override
  @SuppressWarnings("unchecked")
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
    if (!(other instanceof JoinReq)) return false;
    JoinReq o = (JoinReq) other;
    // userType is compared directly and so must be non-null, which build() ensures; the optional
    // fields use Internal.equals, so two nulls match.
    return unknownFields().equals(o.unknownFields())
        && userType.equals(o.userType)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 marking it as not yet computed,
    // so a result of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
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
    builder.append(", userType=").append(userType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // The leading ", " from the first append is replaced by the prefix; for example, micNo 2 with
    // no uniqueId prints as JoinReq{userType=<name>, micNo=2}.
    return builder.replace(0, 2, "JoinReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinReq, Builder> {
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
    public JoinReq build() {
      // Only userType is required; micNo and uniqueId may stay null.
      if (userType == null) {
        throw Internal.missingRequiredFields(userType, "userType");
      }
      return new JoinReq(userType, micNo, uniqueId, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinReq extends ProtoAdapter<JoinReq> {
    ProtoAdapter_JoinReq() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinReq.class);
    }

    @Override
    public int encodedSize(JoinReq value) {
      // Mirrors encode: userType is always counted, the optional fields only when non-null, plus
      // the raw unknown bytes.
      return UserType.ADAPTER.encodedSizeWithTag(1, value.userType)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.micNo) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinReq value) throws IOException {
      UserType.ADAPTER.encodeWithTag(writer, 1, value.userType);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.micNo);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number with no matching UserType constant is kept as a VARINT unknown field under
            // tag 1 instead of failing here. userType then stays unset, so build() below throws
            // unless another tag 1 holds a known value.
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are decoded by their wire encoding and stored, so re-encoding writes them
            // back unchanged.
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
    public JoinReq redact(JoinReq value) {
      // No field here is a nested message, so redaction only removes the unknown fields and copies
      // the rest as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
