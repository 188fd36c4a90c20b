/*
 * Holds a medal id and its level as an immutable Wire message; ADAPTER sizes, writes and reads the
 * level at tag 1 and the medal id at tag 2, both signed varints. Null values mean absent and are
 * skipped everywhere, while tags it does not know are kept from decode to encode and take part in
 * equals and hashCode. Builder collects the two values and newBuilder copies a message back for
 * edits.
 */
package ENT.Base;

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
 * Pilot medal shown on an ENT mic seat.
 */
public final class NavigationInfo extends Message<NavigationInfo, NavigationInfo.Builder> {
  public static final ProtoAdapter<NavigationInfo> ADAPTER = new ProtoAdapter_NavigationInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not filled in by decode or build; an absent level or medal id stays null.
   */
  public static final Integer DEFAULT_LEVEL = 0;
  public static final Long DEFAULT_MEDALID = 0L;

  /**
   * 等级
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  /**
   * 勋章id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long medalId;

  public NavigationInfo(Integer level, Long medalId) {
    this(level, medalId, ByteString.EMPTY);
  }

  public NavigationInfo(Integer level, Long medalId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.level = level;
    this.medalId = medalId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.level = level;
    builder.medalId = medalId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NavigationInfo)) return false;
    NavigationInfo o = (NavigationInfo) other;
    // Unknown bytes are compared first, then level and medal id, each null-aware.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(level, o.level)
        && Internal.equals(medalId, o.medalId);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Computed on first use and cached in the Message field, where 0 means not computed.
      result = unknownFields().hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (medalId != null ? medalId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (level != null) builder.append(", level=").append(level);
    if (medalId != null) builder.append(", medalId=").append(medalId);
    // A null level with medal 9 gives NavigationInfo{medalId=9}; the leading ", " is replaced by
    // the class name.
    return builder.replace(0, 2, "NavigationInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NavigationInfo, Builder> {
    public Integer level;
    public Long medalId;

    public Builder() {
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder medalId(Long medalId) {
      this.medalId = medalId;
      return this;
    }

    @Override
    public NavigationInfo build() {
      return new NavigationInfo(level, medalId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NavigationInfo extends ProtoAdapter<NavigationInfo> {
    ProtoAdapter_NavigationInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, NavigationInfo.class);
    }

    @Override
    public int encodedSize(NavigationInfo value) {
      // Level 1 and medal id 1000 size to 2 + 3 = 5 bytes plus unknown bytes; a negative value in
      // either field costs 10 varint bytes, since INT32 and INT64 sign-extend.
      return (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.level) : 0)
          + (value.medalId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.medalId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NavigationInfo value) throws IOException {
      // Known fields go out in tag order, then the unknown bytes as they were read.
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level);
      if (value.medalId != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.medalId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NavigationInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1; a tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.medalId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire encoding to keep the reader aligned and are
            // stored for re-encoding.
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
    public NavigationInfo redact(NavigationInfo value) {
      // Only the unknown fields are cleared; level and medal id are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
