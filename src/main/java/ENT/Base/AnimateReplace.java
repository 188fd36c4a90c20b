/*
 * Immutable Wire protobuf message holding eleven nullable values in three groups: image (type,
 * key, value), text (key, color, size, value) and shadow (x and y offsets, color, blur radius).
 * Instances come from the Builder or from ADAPTER.decode, and newBuilder copies a message back
 * into a Builder so it can be changed and rebuilt. ADAPTER converts messages to and from protobuf
 * bytes, skipping null fields. It keeps tags it does not recognise in unknownFields, so they
 * survive a decode and re-encode. equals and hashCode cover every field plus those unknown bytes,
 * while toString lists only non-null fields.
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

public final class AnimateReplace extends Message<AnimateReplace, AnimateReplace.Builder> {
  /**
   * Single shared codec; both constructors hand it to the superclass, so every instance reports
   * this adapter as its encoder.
   */
  public static final ProtoAdapter<AnimateReplace> ADAPTER = new ProtoAdapter_AnimateReplace();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never substitute these DEFAULT_ values, so a field absent from the
   * input stays null rather than taking the value listed here.
   */
  public static final Integer DEFAULT_IMGTYPE = 0;

  public static final String DEFAULT_IMGKEY = "";

  public static final String DEFAULT_IMGVALUE = "";

  public static final String DEFAULT_TXTKEY = "";

  public static final String DEFAULT_TXTCOLOR = "";

  public static final Integer DEFAULT_TXTSIZE = 0;

  public static final String DEFAULT_TXTVALUE = "";

  public static final Integer DEFAULT_SHADOWOFFSETX = 0;

  public static final Integer DEFAULT_SHADOWOFFSETY = 0;

  public static final String DEFAULT_SHADOWCOLOR = "";

  public static final Integer DEFAULT_SHADOWBLURRADIUS = 0;

  /**
   * /////////////// 图片 ///////////////
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer imgType;

  /**
   * Tag numbers 1 to 11 define the wire format, so renumbering a field stops it matching bytes
   * encoded with the old number.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgKey;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgValue;

  /**
   * /////////////// 文字 ///////////////
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txtKey;

  /**
   * Held as raw text; nothing here parses or validates the color string.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txtColor;

  /**
   * INT32 on the wire; a negative value encodes as a ten-byte varint.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer txtSize;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txtValue;

  /**
   * /////////////// 阴影 ///////////////
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer shadowOffsetX;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer shadowOffsetY;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shadowColor;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer shadowBlurRadius;

  /**
   * Convenience form with no unknown fields, equivalent to passing ByteString.EMPTY as the last
   * argument.
   */
  public AnimateReplace(Integer imgType, String imgKey, String imgValue, String txtKey,
      String txtColor, Integer txtSize, String txtValue, Integer shadowOffsetX,
      Integer shadowOffsetY, String shadowColor, Integer shadowBlurRadius) {
    this(imgType, imgKey, imgValue, txtKey, txtColor, txtSize, txtValue, shadowOffsetX, shadowOffsetY, shadowColor, shadowBlurRadius, ByteString.EMPTY);
  }

  /**
   * Performs no null or range checks, so any argument may be null and every null field is later
   * left out of encoding and toString.
   */
  public AnimateReplace(Integer imgType, String imgKey, String imgValue, String txtKey,
      String txtColor, Integer txtSize, String txtValue, Integer shadowOffsetX,
      Integer shadowOffsetY, String shadowColor, Integer shadowBlurRadius, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imgType = imgType;
    this.imgKey = imgKey;
    this.imgValue = imgValue;
    this.txtKey = txtKey;
    this.txtColor = txtColor;
    this.txtSize = txtSize;
    this.txtValue = txtValue;
    this.shadowOffsetX = shadowOffsetX;
    this.shadowOffsetY = shadowOffsetY;
    this.shadowColor = shadowColor;
    this.shadowBlurRadius = shadowBlurRadius;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder; edits to that Builder never
   * touch this immutable message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imgType = imgType;
    builder.imgKey = imgKey;
    builder.imgValue = imgValue;
    builder.txtKey = txtKey;
    builder.txtColor = txtColor;
    builder.txtSize = txtSize;
    builder.txtValue = txtValue;
    builder.shadowOffsetX = shadowOffsetX;
    builder.shadowOffsetY = shadowOffsetY;
    builder.shadowColor = shadowColor;
    builder.shadowBlurRadius = shadowBlurRadius;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first, so two messages with equal known fields but different
   * unrecognised tags are unequal; Internal.equals treats null as equal only to null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AnimateReplace)) return false;
    AnimateReplace o = (AnimateReplace) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imgType, o.imgType)
        && Internal.equals(imgKey, o.imgKey)
        && Internal.equals(imgValue, o.imgValue)
        && Internal.equals(txtKey, o.txtKey)
        && Internal.equals(txtColor, o.txtColor)
        && Internal.equals(txtSize, o.txtSize)
        && Internal.equals(txtValue, o.txtValue)
        && Internal.equals(shadowOffsetX, o.shadowOffsetX)
        && Internal.equals(shadowOffsetY, o.shadowOffsetY)
        && Internal.equals(shadowColor, o.shadowColor)
        && Internal.equals(shadowBlurRadius, o.shadowBlurRadius);
  }

  /**
   * Caches into the inherited hashCode field, using 0 to mean "not yet computed", so a message
   * whose hash really is 0 recomputes it on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; int
    // overflow wraps silently, which is harmless for a hash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (imgType != null ? imgType.hashCode() : 0);
      result = result * 37 + (imgKey != null ? imgKey.hashCode() : 0);
      result = result * 37 + (imgValue != null ? imgValue.hashCode() : 0);
      result = result * 37 + (txtKey != null ? txtKey.hashCode() : 0);
      result = result * 37 + (txtColor != null ? txtColor.hashCode() : 0);
      result = result * 37 + (txtSize != null ? txtSize.hashCode() : 0);
      result = result * 37 + (txtValue != null ? txtValue.hashCode() : 0);
      result = result * 37 + (shadowOffsetX != null ? shadowOffsetX.hashCode() : 0);
      result = result * 37 + (shadowOffsetY != null ? shadowOffsetY.hashCode() : 0);
      result = result * 37 + (shadowColor != null ? shadowColor.hashCode() : 0);
      result = result * 37 + (shadowBlurRadius != null ? shadowBlurRadius.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", giving for example ", imgType=1,
    // txtSize=12".
    StringBuilder builder = new StringBuilder();
    if (imgType != null) builder.append(", imgType=").append(imgType);
    if (imgKey != null) builder.append(", imgKey=").append(imgKey);
    if (imgValue != null) builder.append(", imgValue=").append(imgValue);
    if (txtKey != null) builder.append(", txtKey=").append(txtKey);
    if (txtColor != null) builder.append(", txtColor=").append(txtColor);
    if (txtSize != null) builder.append(", txtSize=").append(txtSize);
    if (txtValue != null) builder.append(", txtValue=").append(txtValue);
    if (shadowOffsetX != null) builder.append(", shadowOffsetX=").append(shadowOffsetX);
    if (shadowOffsetY != null) builder.append(", shadowOffsetY=").append(shadowOffsetY);
    if (shadowColor != null) builder.append(", shadowColor=").append(shadowColor);
    if (shadowBlurRadius != null) builder.append(", shadowBlurRadius=").append(shadowBlurRadius);
    // Swaps the first two characters for the class name, so the example becomes
    // "AnimateReplace{imgType=1, txtSize=12}"; with every field null, the replace on an empty
    // builder still yields "AnimateReplace{}".
    return builder.replace(0, 2, "AnimateReplace{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chaining setters; it is
   * not synchronized, so it should not be shared across threads while being filled.
   */
  public static final class Builder extends Message.Builder<AnimateReplace, Builder> {
    public Integer imgType;

    public String imgKey;

    public String imgValue;

    public String txtKey;

    public String txtColor;

    public Integer txtSize;

    public String txtValue;

    public Integer shadowOffsetX;

    public Integer shadowOffsetY;

    public String shadowColor;

    public Integer shadowBlurRadius;

    public Builder() {
    }

    public Builder imgType(Integer imgType) {
      this.imgType = imgType;
      return this;
    }

    public Builder imgKey(String imgKey) {
      this.imgKey = imgKey;
      return this;
    }

    public Builder imgValue(String imgValue) {
      this.imgValue = imgValue;
      return this;
    }

    public Builder txtKey(String txtKey) {
      this.txtKey = txtKey;
      return this;
    }

    public Builder txtColor(String txtColor) {
      this.txtColor = txtColor;
      return this;
    }

    public Builder txtSize(Integer txtSize) {
      this.txtSize = txtSize;
      return this;
    }

    public Builder txtValue(String txtValue) {
      this.txtValue = txtValue;
      return this;
    }

    public Builder shadowOffsetX(Integer shadowOffsetX) {
      this.shadowOffsetX = shadowOffsetX;
      return this;
    }

    public Builder shadowOffsetY(Integer shadowOffsetY) {
      this.shadowOffsetY = shadowOffsetY;
      return this;
    }

    public Builder shadowColor(String shadowColor) {
      this.shadowColor = shadowColor;
      return this;
    }

    public Builder shadowBlurRadius(Integer shadowBlurRadius) {
      this.shadowBlurRadius = shadowBlurRadius;
      return this;
    }

    /**
     * Passes buildUnknownFields so tags gathered during decode or copied by newBuilder are carried
     * into the new message.
     */
    @Override
    public AnimateReplace build() {
      return new AnimateReplace(imgType, imgKey, imgValue, txtKey, txtColor, txtSize, txtValue, shadowOffsetX, shadowOffsetY, shadowColor, shadowBlurRadius, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
   * bytes.
   */
  private static final class ProtoAdapter_AnimateReplace extends ProtoAdapter<AnimateReplace> {
    ProtoAdapter_AnimateReplace() {
      super(FieldEncoding.LENGTH_DELIMITED, AnimateReplace.class);
    }

    /**
     * Must stay in step with encode, with the same fields, tags and null checks, because the
     * length prefix for a nested message is taken from this sum; unknown bytes count at their raw
     * size.
     */
    @Override
    public int encodedSize(AnimateReplace value) {
      return (value.imgType != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.imgType) : 0)
          + (value.imgKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.imgKey) : 0)
          + (value.imgValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgValue) : 0)
          + (value.txtKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.txtKey) : 0)
          + (value.txtColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.txtColor) : 0)
          + (value.txtSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.txtSize) : 0)
          + (value.txtValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.txtValue) : 0)
          + (value.shadowOffsetX != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.shadowOffsetX) : 0)
          + (value.shadowOffsetY != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.shadowOffsetY) : 0)
          + (value.shadowColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.shadowColor) : 0)
          + (value.shadowBlurRadius != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.shadowBlurRadius) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes known fields in tag order, then appends the unknown bytes verbatim, so tags this
     * class does not model are re-emitted unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, AnimateReplace value) throws IOException {
      if (value.imgType != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.imgType);
      }
      if (value.imgKey != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imgKey);
      }
      if (value.imgValue != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgValue);
      }
      if (value.txtKey != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.txtKey);
      }
      if (value.txtColor != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.txtColor);
      }
      if (value.txtSize != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.txtSize);
      }
      if (value.txtValue != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.txtValue);
      }
      if (value.shadowOffsetX != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.shadowOffsetX);
      }
      if (value.shadowOffsetY != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 9, value.shadowOffsetY);
      }
      if (value.shadowColor != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.shadowColor);
      }
      if (value.shadowBlurRadius != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 11, value.shadowBlurRadius);
      }
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads until nextTag returns -1 at the end of the message; the token from beginMessage must
     * be passed to endMessage to close this nesting level.
     */
    @Override
    public AnimateReplace decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag repeats, its setter runs again and the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imgType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.imgKey(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgValue(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.txtKey(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.txtColor(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.txtSize(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.txtValue(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.shadowOffsetX(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.shadowOffsetY(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.shadowColor(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.shadowBlurRadius(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are read in their own wire encoding and stored on the builder rather
          // than dropped, which preserves them for a later encode.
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

    /**
     * Keeps every known field, since none is marked redacted, and removes only the unknown bytes.
     */
    @Override
    public AnimateReplace redact(AnimateReplace value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
