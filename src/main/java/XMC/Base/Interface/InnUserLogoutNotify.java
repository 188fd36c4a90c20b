/*
 * Defines an immutable Wire protobuf message with two optional fields: an unsigned 64-bit
 * server_logout_time (tag 1) and an unsigned 32-bit leave_type (tag 2). Messages are built
 * directly, through the Builder, or by the nested adapter's decode, which fills a Builder as tags
 * arrive and then calls build(). Since neither field is required, build() never throws, and a
 * message may carry no fields at all, in which case it encodes to just its unknown bytes.
 * Unrecognized tags are kept in unknownFields and written back on encode.
 */
package XMC.Base.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InnUserLogoutNotify extends Message<InnUserLogoutNotify, InnUserLogoutNotify.Builder> {
  public static final ProtoAdapter<InnUserLogoutNotify> ADAPTER = new ProtoAdapter_InnUserLogoutNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the Builder applies these defaults, so an unset field stays null.
   */
  public static final Long DEFAULT_SERVER_LOGOUT_TIME = 0L;

  public static final Integer DEFAULT_LEAVE_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long server_logout_time;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer leave_type;

  public InnUserLogoutNotify(Long server_logout_time, Integer leave_type) {
    this(server_logout_time, leave_type, ByteString.EMPTY);
  }

  public InnUserLogoutNotify(Long server_logout_time, Integer leave_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.server_logout_time = server_logout_time;
    this.leave_type = leave_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.server_logout_time = server_logout_time;
    builder.leave_type = leave_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnUserLogoutNotify)) return false;
    InnUserLogoutNotify o = (InnUserLogoutNotify) other;
    // Every comparison tolerates null because either field may be absent. Unknown fields also
    // count, so two messages with equal known values but different extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(server_logout_time, o.server_logout_time)
        && Internal.equals(leave_type, o.leave_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0. With both fields null, the result is the unknown-fields hash
      // multiplied by 37 twice.
      result = result * 37 + (server_logout_time != null ? server_logout_time.hashCode() : 0);
      result = result * 37 + (leave_type != null ? leave_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (server_logout_time != null) builder.append(", server_logout_time=").append(server_logout_time);
    if (leave_type != null) builder.append(", leave_type=").append(leave_type);
    // With both fields null the buffer is empty, and replace then only inserts the prefix, giving
    // "InnUserLogoutNotify{}".
    return builder.replace(0, 2, "InnUserLogoutNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InnUserLogoutNotify, Builder> {
    public Long server_logout_time;

    public Integer leave_type;

    public Builder() {
    }

    public Builder server_logout_time(Long server_logout_time) {
      this.server_logout_time = server_logout_time;
      return this;
    }

    public Builder leave_type(Integer leave_type) {
      this.leave_type = leave_type;
      return this;
    }

    @Override
    public InnUserLogoutNotify build() {
      // There is no required-field check, so missing values pass through as null.
      return new InnUserLogoutNotify(server_logout_time, leave_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InnUserLogoutNotify extends ProtoAdapter<InnUserLogoutNotify> {
    ProtoAdapter_InnUserLogoutNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, InnUserLogoutNotify.class);
    }

    @Override
    public int encodedSize(InnUserLogoutNotify value) {
      // For example, server_logout_time 1 costs 2 bytes (a tag byte plus a one-byte varint), while
      // 2^35 needs a 6-byte varint and so costs 7 bytes. Absent fields add nothing.
      return (value.server_logout_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.server_logout_time) : 0)
          + (value.leave_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.leave_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnUserLogoutNotify value) throws IOException {
      // Fields are written in tag order and only when present, which keeps encode in step with
      // encodedSize. Unknown bytes are written last.
      if (value.server_logout_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.server_logout_time);
      if (value.leave_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.leave_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnUserLogoutNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT64 decodes into a Long, and because Java has no unsigned long, values above
          // Long.MAX_VALUE appear negative.
          case 1: builder.server_logout_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.leave_type(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Any other tag is read with the adapter for its wire encoding and kept as an unknown
            // field instead of being rejected.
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
    public InnUserLogoutNotify redact(InnUserLogoutNotify value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed. Both known fields survive redaction unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
