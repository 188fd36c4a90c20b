/*
 * An immutable Wire protobuf message carrying image and text replacement settings, with text
 * shadow offsets, colour and blur radius. Instances come from the nested Builder or from the
 * nested adapter's decode, which reads tagged fields into a Builder and then calls build().
 * Encoding writes tags 1 to 11 in order, skips null fields, and then appends any retained unknown
 * fields unchanged. equals and hashCode cover every field plus the unknown bytes. newBuilder turns
 * an instance back into an editable Builder.
 */
package RM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

// 动效替换结构
public final class AnimateReplace extends Message<AnimateReplace, AnimateReplace.Builder> {
  /**
   * Fixed serialization version. Changing it makes previously serialized instances fail to
   * deserialize.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Shared adapter handed to the Message superclass. All encoding, decoding and size calculation
   * for this type go through it.
   */
  public static final ProtoAdapter<AnimateReplace> ADAPTER = new ProtoAdapter_AnimateReplace();

  /**
   * None of the DEFAULT_ constants is applied by the constructor, Builder or decoder here. A field
   * absent from the wire stays null rather than taking these values.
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

  // 图片类型
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer imgType;

  // 图片key
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgKey;

  // 图片值
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgValue;

  // 文本key
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txtKey;

  // 文本颜色
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txtColor;

  // 文本字体大小
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer txtSize;

  // 文本值
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txtValue;

  // 文本阴影横向偏移量
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer shadowOffsetX;

  // 文本阴影竖向偏移量
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer shadowOffsetY;

  // 文本阴影颜色
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shadowColor;

  // 文本阴影模糊半径
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer shadowBlurRadius;

  /**
   * Convenience form for building in code. It records no unknown fields, so re-encoding emits only
   * the eleven known tags.
   */
  public AnimateReplace(Integer imgType, String imgKey, String imgValue, String txtKey, String txtColor, Integer txtSize, String txtValue, Integer shadowOffsetX, Integer shadowOffsetY, String shadowColor, Integer shadowBlurRadius) {
    this(imgType, imgKey, imgValue, txtKey, txtColor, txtSize, txtValue, shadowOffsetX, shadowOffsetY, shadowColor, shadowBlurRadius, ByteString.EMPTY);
  }

  /**
   * Any argument may be null, meaning the field is absent and will be skipped when encoding.
   * unknownFields keeps bytes for tags this class does not know, so they survive a decode and
   * encode round trip.
   */
  public AnimateReplace(Integer imgType, String imgKey, String imgValue, String txtKey, String txtColor, Integer txtSize, String txtValue, Integer shadowOffsetX, Integer shadowOffsetY, String shadowColor, Integer shadowBlurRadius, ByteString unknownFields) {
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
   * Copies all eleven fields and the unknown bytes. Calling build() on the result without changes
   * yields an instance equal to this one.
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
   * The unknown bytes take part in the comparison. Two messages with identical known fields but
   * different unrecognised tags are therefore unequal.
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
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. If the
   * mix happens to come out as 0, it is simply recomputed on each call. Each null field
   * contributes 0 before the next multiply by 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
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

  /**
   * Each non-null field is appended with a leading ", ". The first two characters are then
   * replaced by the class name and brace. For example, imgType=1 and txtKey="a" gives
   * "AnimateReplace{imgType=1, txtKey=a}", and all-null fields give "AnimateReplace{}".
   */
  @Override
  public String toString() {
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
    return builder.replace(0, 2, "AnimateReplace{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields and chaining setters. It does no validation, so build()
   * succeeds even when every field is null.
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

    // 图片类型
    public Builder imgType(Integer imgType) {
      this.imgType = imgType;
      return this;
    }

    // 图片key
    public Builder imgKey(String imgKey) {
      this.imgKey = imgKey;
      return this;
    }

    // 图片值
    public Builder imgValue(String imgValue) {
      this.imgValue = imgValue;
      return this;
    }

    // 文本key
    public Builder txtKey(String txtKey) {
      this.txtKey = txtKey;
      return this;
    }

    // 文本颜色
    public Builder txtColor(String txtColor) {
      this.txtColor = txtColor;
      return this;
    }

    // 文本字体大小
    public Builder txtSize(Integer txtSize) {
      this.txtSize = txtSize;
      return this;
    }

    // 文本值
    public Builder txtValue(String txtValue) {
      this.txtValue = txtValue;
      return this;
    }

    // 文本阴影横向偏移量
    public Builder shadowOffsetX(Integer shadowOffsetX) {
      this.shadowOffsetX = shadowOffsetX;
      return this;
    }

    // 文本阴影竖向偏移量
    public Builder shadowOffsetY(Integer shadowOffsetY) {
      this.shadowOffsetY = shadowOffsetY;
      return this;
    }

    // 文本阴影颜色
    public Builder shadowColor(String shadowColor) {
      this.shadowColor = shadowColor;
      return this;
    }

    // 文本阴影模糊半径
    public Builder shadowBlurRadius(Integer shadowBlurRadius) {
      this.shadowBlurRadius = shadowBlurRadius;
      return this;
    }

    /**
     * buildUnknownFields returns the tags gathered through addUnknownField during decoding, or
     * those copied in by newBuilder.
     */
    @Override
    public AnimateReplace build() {
      return new AnimateReplace(imgType, imgKey, imgValue, txtKey, txtColor, txtSize, txtValue, shadowOffsetX, shadowOffsetY, shadowColor, shadowBlurRadius, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited encoding is what lets this message be embedded as a length-prefixed field
   * inside another message.
   */
  private static final class ProtoAdapter_AnimateReplace extends ProtoAdapter<AnimateReplace> {
    ProtoAdapter_AnimateReplace() {
      super(FieldEncoding.LENGTH_DELIMITED, AnimateReplace.class);
    }

    /**
     * The size has to match exactly what encode writes, so the null checks and tag numbers here
     * mirror encode one for one. The unknown bytes are counted at their raw length.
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
     * Fields go out in tag order, each only when non-null. The unknown bytes are written verbatim
     * at the end.
     */
    @Override
    public void encode(ProtoWriter writer, AnimateReplace value) throws IOException {
      if (value.imgType != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.imgType);
      if (value.imgKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imgKey);
      if (value.imgValue != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgValue);
      if (value.txtKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.txtKey);
      if (value.txtColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.txtColor);
      if (value.txtSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.txtSize);
      if (value.txtValue != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.txtValue);
      if (value.shadowOffsetX != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.shadowOffsetX);
      if (value.shadowOffsetY != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.shadowOffsetY);
      if (value.shadowColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.shadowColor);
      if (value.shadowBlurRadius != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.shadowBlurRadius);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage and endMessage must stay paired around the loop, and nextTag returns -1 once
     * the message's bytes are used up. If a tag repeats, the later value wins because each setter
     * overwrites the last one.
     */
    @Override
    public AnimateReplace decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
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
          // Unrecognised tags are decoded with their raw wire encoding and kept, so a later encode
          // writes them back out.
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
     * Only the unknown fields are dropped. Every known field, including the strings, is kept as
     * is.
     */
    @Override
    public AnimateReplace redact(AnimateReplace value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
