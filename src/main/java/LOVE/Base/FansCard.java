/*
 * Holds an immutable protocol-buffer message with a required name (tag 1) and level (tag 2), plus
 * any unrecognised fields kept as raw bytes. Instances are made through Builder, which refuses to
 * build without both values, or by the nested adapter while decoding. The adapter writes tag 1,
 * then tag 2, then the saved unknown bytes. It reads tags in any order into a Builder before
 * calling build. equals and hashCode cover the unknown bytes as well as the two fields.
 */
package LOVE.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FansCard extends Message<FansCard, FansCard.Builder> {
  public static final ProtoAdapter<FansCard> ADAPTER = new ProtoAdapter_FansCard();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_LEVEL = 0;

  /**
   * 名字
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 等级
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer level;

  public FansCard(String name, Integer level) {
    this(name, level, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags this class does not know, so re-encoding a decoded
   * message keeps them.
   */
  public FansCard(String name, Integer level, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.level = level;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.level = level;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FansCard)) return false;
    FansCard o = (FansCard) other;
    return unknownFields().equals(o.unknownFields())
        && name.equals(o.name)
        && level.equals(o.level);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a message
    // whose hash works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + level.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    builder.append(", level=").append(level);
    // Every part starts with ", ", so replacing the first two characters yields the prefix; name
    // "a" and level 3 give FansCard{name=a, level=3}.
    return builder.replace(0, 2, "FansCard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FansCard, Builder> {
    public String name;

    public Integer level;

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    @Override
    public FansCard build() {
      if (name == null
          || level == null) {
        // Throws an exception naming whichever of name and level is still null, so a decoded
        // message lacking either tag fails here.
        throw Internal.missingRequiredFields(name, "name",
            level, "level");
      }
      return new FansCard(name, level, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FansCard extends ProtoAdapter<FansCard> {
    ProtoAdapter_FansCard() {
      super(FieldEncoding.LENGTH_DELIMITED, FansCard.class);
    }

    @Override
    public int encodedSize(FansCard value) {
      // Must agree with encode byte for byte; the unknown bytes are counted as they are because
      // they are written unchanged.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FansCard value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FansCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice is set twice, so the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public FansCard redact(FansCard value) {
      // Only the unknown bytes are dropped; name and level are copied over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
