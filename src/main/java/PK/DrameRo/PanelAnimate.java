/*
 * Carries a panel animation event as an immutable protobuf message: a required integer animation
 * type plus an optional template id, descriptive text and room id. The Builder gathers values and
 * refuses to build without the animation type, while the nested adapter writes instances field by
 * field and decodes by feeding each tag into a Builder before calling build. Unrecognised tags are
 * carried as raw unknown bytes, so decoding and then encoding reproduces them.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PanelAnimate extends Message<PanelAnimate, PanelAnimate.Builder> {
  /**
   * Shared by all instances; passing it to the superclass routes generic encoding and
   * serialization of PanelAnimate through the nested adapter.
   */
  public static final ProtoAdapter<PanelAnimate> ADAPTER = new ProtoAdapter_PanelAnimate();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ANIMATETYPE = 0;

  public static final Long DEFAULT_TEMPLATEID = 0L;

  public static final String DEFAULT_TXT = "";

  public static final Long DEFAULT_ROOMID = 0L;

  /**
   * 动画类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer animateType;

  /**
   * 对应模板id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long templateId;

  /**
   * 具体描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txt;

  /**
   * 房间id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long roomId;

  /**
   * Leaves unknownFields empty and, unlike Builder.build, performs no check on animateType.
   */
  public PanelAnimate(Integer animateType, Long templateId, String txt, Long roomId) {
    this(animateType, templateId, txt, roomId, ByteString.EMPTY);
  }

  public PanelAnimate(Integer animateType, Long templateId, String txt, Long roomId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.animateType = animateType;
    this.templateId = templateId;
    this.txt = txt;
    this.roomId = roomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.animateType = animateType;
    builder.templateId = templateId;
    builder.txt = txt;
    builder.roomId = roomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PanelAnimate)) return false;
    PanelAnimate o = (PanelAnimate) other;
    // animateType is compared with equals directly since build never produces it null; the
    // optional fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && animateType.equals(o.animateType)
        && Internal.equals(templateId, o.templateId)
        && Internal.equals(txt, o.txt)
        && Internal.equals(roomId, o.roomId);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited field, zero meaning not yet computed; each step
    // multiplies by 37 and adds the next field's hash, or 0 when an optional field is absent.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + animateType.hashCode();
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + (txt != null ? txt.hashCode() : 0);
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", animateType=").append(animateType);
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (txt != null) builder.append(", txt=").append(txt);
    if (roomId != null) builder.append(", roomId=").append(roomId);
    // With animateType 2 and txt "x" set, the buffer holds ", animateType=2, txt=x" and the first
    // two characters become the class name, giving "PanelAnimate{animateType=2, txt=x}".
    return builder.replace(0, 2, "PanelAnimate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PanelAnimate, Builder> {
    public Integer animateType;

    public Long templateId;

    public String txt;

    public Long roomId;

    public Builder() {
    }

    /**
     * 动画类型
     */
    public Builder animateType(Integer animateType) {
      this.animateType = animateType;
      return this;
    }

    /**
     * 对应模板id
     */
    public Builder templateId(Long templateId) {
      this.templateId = templateId;
      return this;
    }

    /**
     * 具体描述
     */
    public Builder txt(String txt) {
      this.txt = txt;
      return this;
    }

    /**
     * 房间id
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public PanelAnimate build() {
      // animateType is the only required field; decoded input without tag 1 also ends up throwing
      // here.
      if (animateType == null) {
        throw Internal.missingRequiredFields(animateType, "animateType");
      }
      return new PanelAnimate(animateType, templateId, txt, roomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PanelAnimate extends ProtoAdapter<PanelAnimate> {
    ProtoAdapter_PanelAnimate() {
      super(FieldEncoding.LENGTH_DELIMITED, PanelAnimate.class);
    }

    @Override
    public int encodedSize(PanelAnimate value) {
      // Must count exactly what encode writes; templateId and roomId use unsigned 64-bit varints,
      // so large ids can take up to ten bytes each.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.animateType)
          + (value.templateId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.templateId) : 0)
          + (value.txt != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.txt) : 0)
          + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.roomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PanelAnimate value) throws IOException {
      // Written unconditionally because the required field is never null in a built message.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.animateType);
      if (value.templateId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.templateId);
      if (value.txt != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.txt);
      if (value.roomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.roomId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PanelAnimate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message; a repeated tag overwrites
      // the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every declared field here is a plain scalar or string, so no decoded value is diverted
          // into unknown fields except through the default case.
          case 1: builder.animateType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.templateId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.txt(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // The wire type of an unrecognised tag is peeked so its raw value can be read and
            // kept.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build applies the required-field check only after the whole message has been consumed.
      return builder.build();
    }

    @Override
    public PanelAnimate redact(PanelAnimate value) {
      // Redaction keeps all four declared fields and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
