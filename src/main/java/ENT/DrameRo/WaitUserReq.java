/*
 * Defines a Wire protobuf message that carries an optional user type enum (tag 1) and an unsigned
 * 64-bit id (tag 2), together with its builder and binary adapter. Instances come from the builder
 * or the constructors. The adapter's encodedSize sizes an instance and encode writes it. decode
 * rebuilds one by filling a fresh Builder tag by tag and then calling build. Tags the reader does
 * not know, and enum numbers UserType cannot map, are kept as unknown fields and written back
 * after the known ones, so a decode-then-encode round trip preserves them.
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

public final class WaitUserReq extends Message<WaitUserReq, WaitUserReq.Builder> {
  public static final ProtoAdapter<WaitUserReq> ADAPTER = new ProtoAdapter_WaitUserReq();

  private static final long serialVersionUID = 0L;

  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Decode leaves any field that is absent from the input as null; these default constants are not
   * substituted for it.
   */
  @WireField(
      tag = 1,
      adapter = "ENT.Base.UserType#ADAPTER"
  )
  public final UserType userType;

  /**
   * Encoded as an unsigned varint, so a value with the top bit set reads back as a negative Long.
   * A value of 300 costs one key byte plus two value bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public WaitUserReq(UserType userType, Long uniqueId) {
    this(userType, uniqueId, ByteString.EMPTY);
  }

  public WaitUserReq(UserType userType, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userType = userType;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userType = userType;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserReq)) return false;
    WaitUserReq o = (WaitUserReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(userType, o.userType)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and zero means not yet computed. A
    // message whose hash truly comes out as zero therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userType != null ? userType.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userType != null) builder.append(", userType=").append(userType);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Each part starts with a two-character separator, and replacing the first one with the prefix
    // yields, for example, WaitUserReq{uniqueId=5}. With both fields null, the empty buffer
    // becomes WaitUserReq{}.
    return builder.replace(0, 2, "WaitUserReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserReq, Builder> {
    public UserType userType;

    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder userType(UserType userType) {
      this.userType = userType;
      return this;
    }

    @Override
    public WaitUserReq build() {
      return new WaitUserReq(userType, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserReq extends ProtoAdapter<WaitUserReq> {
    ProtoAdapter_WaitUserReq() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserReq.class);
    }

    @Override
    public int encodedSize(WaitUserReq value) {
      // Null fields cost nothing because encode skips them. For example, uniqueId 300 alone gives
      // 1 key byte plus 2 varint bytes, 3 in total, plus any retained unknown bytes.
      return (value.userType != null ? UserType.ADAPTER.encodedSizeWithTag(1, value.userType) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserReq value) throws IOException {
      if (value.userType != null) UserType.ADAPTER.encodeWithTag(writer, 1, value.userType);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag appears twice, the last
      // value stays, because the setters overwrite.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored
            // unchanged.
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
    public WaitUserReq redact(WaitUserReq value) {
      // Neither field is treated as sensitive, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
