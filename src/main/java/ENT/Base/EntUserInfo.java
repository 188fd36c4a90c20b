/*
 * Pairs a nested user record with a charm value as an immutable Wire message; ADAPTER writes the
 * user as tag 1 and the value as tag 2, and reads them back through a Builder. Null fields are
 * absent and skipped when sizing and writing, unknown tags are carried from decode to encode
 * untouched, and equals and hashCode compare them too. Redaction reaches into the nested user
 * through its own adapter.
 */
package ENT.Base;

import RM.Base.UserInfo;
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
 * Receiver of an ENT room gift with the charm value it brings.
 */
public final class EntUserInfo extends Message<EntUserInfo, EntUserInfo.Builder> {
  public static final ProtoAdapter<EntUserInfo> ADAPTER = new ProtoAdapter_EntUserInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode or build; a missing charm value stays null.
   */
  public static final Long DEFAULT_CHARMVALUE = 0L;

  /**
   * 用户信息
   */
  @WireField(
      tag = 1,
      adapter = "RM.Base.UserInfo#ADAPTER"
  )
  public final UserInfo userInfo;

  /**
   * 魅力值
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long charmValue;

  public EntUserInfo(UserInfo userInfo, Long charmValue) {
    this(userInfo, charmValue, ByteString.EMPTY);
  }

  public EntUserInfo(UserInfo userInfo, Long charmValue, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userInfo = userInfo;
    this.charmValue = charmValue;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userInfo = userInfo;
    builder.charmValue = charmValue;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EntUserInfo)) return false;
    EntUserInfo o = (EntUserInfo) other;
    // The nested user is compared with its own equals, not by identity.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userInfo, o.userInfo)
        && Internal.equals(charmValue, o.charmValue);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Computed once and stored in the Message field; 0 means not yet computed.
      result = unknownFields().hashCode();
      result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
      result = result * 37 + (charmValue != null ? charmValue.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userInfo != null) builder.append(", userInfo=").append(userInfo);
    if (charmValue != null) builder.append(", charmValue=").append(charmValue);
    // The leading ", " of the first part is replaced by the class name; with both fields null the
    // result is EntUserInfo{}.
    return builder.replace(0, 2, "EntUserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EntUserInfo, Builder> {
    public UserInfo userInfo;
    public Long charmValue;

    public Builder() {
    }

    public Builder userInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public Builder charmValue(Long charmValue) {
      this.charmValue = charmValue;
      return this;
    }

    @Override
    public EntUserInfo build() {
      return new EntUserInfo(userInfo, charmValue, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EntUserInfo extends ProtoAdapter<EntUserInfo> {
    ProtoAdapter_EntUserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, EntUserInfo.class);
    }

    @Override
    public int encodedSize(EntUserInfo value) {
      // The user costs a tag byte, a length varint and its body. INT64 writes a negative charm
      // value as a 10-byte varint, so -1 costs 11 bytes with its tag, while 100 costs 2.
      return (value.userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.userInfo) : 0)
          + (value.charmValue != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.charmValue) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EntUserInfo value) throws IOException {
      if (value.userInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.userInfo);
      if (value.charmValue != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.charmValue);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EntUserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested decode reads one length-delimited user; if tag 1 repeats, the later user
          // replaces the earlier one rather than merging.
          case 1: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.charmValue(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Reading the unknown value keeps the reader aligned on the next tag, and storing it
            // lets encode write it back after the known fields.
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
    public EntUserInfo redact(EntUserInfo value) {
      Builder builder = value.newBuilder();
      // The nested user is redacted too, so its own redaction applies before this message's
      // unknown fields are dropped.
      if (builder.userInfo != null) builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
