/*
 * Immutable protobuf message describing an animation: a required template id, optional text, an
 * integer type, a replacement image URL and a repeated list of AnimateReplace entries. Builder
 * collects the values, and build() refuses to produce a message without templateId, which is why
 * encode, equals, hashCode and toString use it without null checks. ADAPTER writes tags 1 to 5 and
 * then any unknown fields kept from decoding. The list is encoded, decoded and redacted through
 * AnimateReplace.ADAPTER, one element at a time.
 */
package ENT.DrameRo;

import ENT.Base.AnimateReplace;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * 动画
 */
public final class Animate extends Message<Animate, Animate.Builder> {
  /**
   * The one adapter for this type; passed to the superclass so every instance serializes through
   * ProtoAdapter_Animate.
   */
  public static final ProtoAdapter<Animate> ADAPTER = new ProtoAdapter_Animate();

  private static final long serialVersionUID = 0L;

  /**
   * 模版ID
   */
  public static final Long DEFAULT_TEMPLATEID = 0L;

  /**
   * 文本
   */
  public static final String DEFAULT_TXT = "";

  /**
   * 动画类型
   */
  public static final Integer DEFAULT_TYPE = 0;

  /**
   * 替换图片
   */
  public static final String DEFAULT_REPLACEURL = "";

  /**
   * 模版ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long templateId;

  /**
   * 文本
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txt;

  /**
   * 动画类型
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  /**
   * 替换图片
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String replaceUrl;

  /**
   * 模版参数替换信息
   */
  @WireField(
      tag = 5,
      adapter = "ENT.Base.AnimateReplace#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnimateReplace> replace;

  public Animate(Long templateId, String txt, Integer type, String replaceUrl,
      List<AnimateReplace> replace) {
    // Uses ByteString.EMPTY so a message built by hand carries no unknown fields.
    this(templateId, txt, type, replaceUrl, replace, ByteString.EMPTY);
  }

  public Animate(Long templateId, String txt, Integer type, String replaceUrl,
      List<AnimateReplace> replace, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.templateId = templateId;
    this.txt = txt;
    this.type = type;
    this.replaceUrl = replaceUrl;
    // The list is stored as an unmodifiable copy, so later changes to the caller's list do not
    // reach this message.
    this.replace = Internal.immutableCopyOf("replace", replace);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.templateId = templateId;
    builder.txt = txt;
    builder.type = type;
    builder.replaceUrl = replaceUrl;
    // Gives the builder its own mutable copy, so edits made through the builder leave this
    // message's list alone.
    builder.replace = Internal.copyOf("replace", replace);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Animate)) return false;
    Animate o = (Animate) other;
    // templateId is compared with equals directly because build() always sets it; the list
    // compares element by element in order.
    return unknownFields().equals(o.unknownFields())
        && templateId.equals(o.templateId)
        && Internal.equals(txt, o.txt)
        && Internal.equals(type, o.type)
        && Internal.equals(replaceUrl, o.replaceUrl)
        && replace.equals(o.replace);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // templateId is hashed without a null check, matching equals; the cached value follows the
      // same 0-means-uncomputed rule.
      result = result * 37 + templateId.hashCode();
      result = result * 37 + (txt != null ? txt.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (replaceUrl != null ? replaceUrl.hashCode() : 0);
      result = result * 37 + replace.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // templateId is always appended, so the ", " that replace(0, 2, ...) overwrites is always
    // present; an empty list is left out.
    builder.append(", templateId=").append(templateId);
    if (txt != null) builder.append(", txt=").append(txt);
    if (type != null) builder.append(", type=").append(type);
    if (replaceUrl != null) builder.append(", replaceUrl=").append(replaceUrl);
    if (!replace.isEmpty()) builder.append(", replace=").append(replace);
    // For templateId=7 and type=2, ", templateId=7, type=2" becomes "Animate{templateId=7,
    // type=2}".
    return builder.replace(0, 2, "Animate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Animate, Builder> {
    public Long templateId;

    public String txt;

    public Integer type;

    public String replaceUrl;

    public List<AnimateReplace> replace;

    public Builder() {
      // Starts with an empty mutable list so decode can append entries directly.
      replace = Internal.newMutableList();
    }

    /**
     * 模版ID
     */
    public Builder templateId(Long templateId) {
      this.templateId = templateId;
      return this;
    }

    /**
     * 文本
     */
    public Builder txt(String txt) {
      this.txt = txt;
      return this;
    }

    /**
     * 动画类型
     */
    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    /**
     * 替换图片
     */
    public Builder replaceUrl(String replaceUrl) {
      this.replaceUrl = replaceUrl;
      return this;
    }

    /**
     * 模版参数替换信息
     */
    public Builder replace(List<AnimateReplace> replace) {
      // Rejects a list containing a null element before storing it; the list is kept as given, so
      // the caller and this builder share it until build copies it.
      Internal.checkElementsNotNull(replace);
      this.replace = replace;
      return this;
    }

    @Override
    public Animate build() {
      // Since decode also ends in build(), input with no tag 1 fails to decode here instead of
      // producing a message.
      if (templateId == null) {
        throw Internal.missingRequiredFields(templateId, "templateId");
      }
      return new Animate(templateId, txt, type, replaceUrl, replace, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Animate extends ProtoAdapter<Animate> {
    ProtoAdapter_Animate() {
      super(FieldEncoding.LENGTH_DELIMITED, Animate.class);
    }

    @Override
    public int encodedSize(Animate value) {
      // templateId is always counted; the repeated adapter sizes each list element with its own
      // tag 5, so an empty list adds 0.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.templateId)
          + (value.txt != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.txt) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.type) : 0)
          + (value.replaceUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.replaceUrl) : 0)
          + AnimateReplace.ADAPTER.asRepeated().encodedSizeWithTag(5, value.replace)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Animate value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.templateId);
      if (value.txt != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.txt);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
      if (value.replaceUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.replaceUrl);
      // Writes one tagged entry per element, in list order; nothing is written for an empty list.
      AnimateReplace.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.replace);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Animate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.templateId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.txt(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.replaceUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 5 appends one element, so entries accumulate in the order read,
          // while the scalar tags overwrite.
          case 5: builder.replace.add(AnimateReplace.ADAPTER.decode(reader)); break;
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
    public Animate redact(Animate value) {
      Builder builder = value.newBuilder();
      // Replaces each list entry with AnimateReplace.ADAPTER's redacted form, working on the
      // builder's own copy from newBuilder.
      Internal.redactElements(builder.replace, AnimateReplace.ADAPTER);
      // Unknown fields are dropped as well; the scalar fields stay as they were.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
