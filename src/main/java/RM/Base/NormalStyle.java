/*
 * Holds six optional scalar values as an immutable protobuf message and converts it to and from
 * its wire form. A field left null is absent: it is skipped when sizing, writing and printing, and
 * stays null after decoding when its tag is missing. The nested Builder collects values and
 * build() makes the message, while newBuilder() goes the other way for copy-and-change edits. The
 * private adapter behind ADAPTER does the byte work, and tags it does not know are kept as unknown
 * fields, so decoding and then encoding passes them through.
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

public final class NormalStyle extends Message<NormalStyle, NormalStyle.Builder> {
  /**
   * Single codec shared by every instance and handed to the Message base class by the constructor;
   * use it to encode a message to bytes or decode one from them.
   */
  public static final ProtoAdapter<NormalStyle> ADAPTER = new ProtoAdapter_NormalStyle();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values for each field; neither the constructors nor decode fill them in, so an absent
   * field stays null and a caller wanting a value for it has to apply these itself.
   */
  public static final Boolean DEFAULT_FRESHFLAG = false;

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_GRADE = 0;

  public static final Long DEFAULT_TEMPLATEID = 0L;

  public static final Boolean DEFAULT_WELCOMEFRESHFLAG = false;

  public static final Boolean DEFAULT_ONLYADMINSHOW = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean freshFlag;

  /**
   * INT32 writes negatives sign-extended, so type = -1 costs one tag byte plus ten value bytes;
   * grade behaves the same.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer grade;

  /**
   * Read and written as an unsigned 64-bit varint but held in a signed Long, so a Java value below
   * zero stands for a number above 2^63-1 and takes ten bytes after the tag.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long templateId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean welcomeFreshFlag;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean onlyAdminShow;

  /**
   * Builds a message with no unknown fields by passing an empty ByteString on.
   */
  public NormalStyle(Boolean freshFlag, Integer type, Integer grade, Long templateId,
      Boolean welcomeFreshFlag, Boolean onlyAdminShow) {
    this(freshFlag, type, grade, templateId, welcomeFreshFlag, onlyAdminShow, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, null included, with no checks; unknownFields are the raw bytes
   * of unrecognised tags and take part in equals, hashCode and encoding.
   */
  public NormalStyle(Boolean freshFlag, Integer type, Integer grade, Long templateId,
      Boolean welcomeFreshFlag, Boolean onlyAdminShow, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.freshFlag = freshFlag;
    this.type = type;
    this.grade = grade;
    this.templateId = templateId;
    this.welcomeFreshFlag = welcomeFreshFlag;
    this.onlyAdminShow = onlyAdminShow;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder; the message fields are final
    // and the boxed values immutable, so editing the builder never changes this instance.
    Builder builder = new Builder();
    builder.freshFlag = freshFlag;
    builder.type = type;
    builder.grade = grade;
    builder.templateId = templateId;
    builder.welcomeFreshFlag = welcomeFreshFlag;
    builder.onlyAdminShow = onlyAdminShow;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NormalStyle)) return false;
    NormalStyle o = (NormalStyle) other;
    // Unknown bytes are compared too, so two messages with equal known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(freshFlag, o.freshFlag)
        && Internal.equals(type, o.type)
        && Internal.equals(grade, o.grade)
        && Internal.equals(templateId, o.templateId)
        && Internal.equals(welcomeFreshFlag, o.welcomeFreshFlag)
        && Internal.equals(onlyAdminShow, o.onlyAdminShow);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, with 0 meaning not yet computed; this is
    // sound because every field is final, and a result that happens to be 0 is just recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      // Seeds with the unknown bytes' hash, then folds each field in with multiplier 37, counting
      // null as 0, so the order of these lines changes the value.
      result = unknownFields().hashCode();
      result = result * 37 + (freshFlag != null ? freshFlag.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (grade != null ? grade.hashCode() : 0);
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + (welcomeFreshFlag != null ? welcomeFreshFlag.hashCode() : 0);
      result = result * 37 + (onlyAdminShow != null ? onlyAdminShow.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (freshFlag != null) builder.append(", freshFlag=").append(freshFlag);
    if (type != null) builder.append(", type=").append(type);
    if (grade != null) builder.append(", grade=").append(grade);
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (welcomeFreshFlag != null) builder.append(", welcomeFreshFlag=").append(welcomeFreshFlag);
    if (onlyAdminShow != null) builder.append(", onlyAdminShow=").append(onlyAdminShow);
    // Each present field was appended with a leading comma and space; replacing the first two
    // characters drops that lead, so only type = 3 gives NormalStyle{type=3}. With all fields null
    // the builder is empty, replace clamps its end to the length, and the result is NormalStyle{}.
    return builder.replace(0, 2, "NormalStyle{").append('}').toString();
  }

  /**
   * Mutable collector for the six fields; its public fields and chaining setters write the same
   * slots, and nothing is checked, not even in build().
   */
  public static final class Builder extends Message.Builder<NormalStyle, Builder> {
    public Boolean freshFlag;

    public Integer type;

    public Integer grade;

    public Long templateId;

    public Boolean welcomeFreshFlag;

    public Boolean onlyAdminShow;

    public Builder() {
    }

    /**
     * Each setter stores the value, with null marking the field absent again, and returns this for
     * chaining.
     */
    public Builder freshFlag(Boolean freshFlag) {
      this.freshFlag = freshFlag;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder grade(Integer grade) {
      this.grade = grade;
      return this;
    }

    public Builder templateId(Long templateId) {
      this.templateId = templateId;
      return this;
    }

    public Builder welcomeFreshFlag(Boolean welcomeFreshFlag) {
      this.welcomeFreshFlag = welcomeFreshFlag;
      return this;
    }

    public Builder onlyAdminShow(Boolean onlyAdminShow) {
      this.onlyAdminShow = onlyAdminShow;
      return this;
    }

    @Override
    public NormalStyle build() {
      // Takes the current slots plus any unknown fields gathered through addUnknownField or copied
      // in by newBuilder.
      return new NormalStyle(freshFlag, type, grade, templateId, welcomeFreshFlag, onlyAdminShow, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NormalStyle extends ProtoAdapter<NormalStyle> {
    ProtoAdapter_NormalStyle() {
      // LENGTH_DELIMITED is the wire type a message takes when nested inside another.
      super(FieldEncoding.LENGTH_DELIMITED, NormalStyle.class);
    }

    @Override
    public int encodedSize(NormalStyle value) {
      // Must equal the number of bytes encode writes for the same value. Example: freshFlag = true
      // and type = 2, all else null, gives 2 bytes for tag 1 plus 2 bytes for tag 2, so 4 plus the
      // unknown bytes.
      return (value.freshFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.freshFlag) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.grade != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.grade) : 0)
          + (value.templateId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.templateId) : 0)
          + (value.welcomeFreshFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.welcomeFreshFlag) : 0)
          + (value.onlyAdminShow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.onlyAdminShow) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NormalStyle value) throws IOException {
      if (value.freshFlag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.freshFlag);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
      if (value.grade != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.grade);
      if (value.templateId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.templateId);
      if (value.welcomeFreshFlag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.welcomeFreshFlag);
      if (value.onlyAdminShow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.onlyAdminShow);
      // Unknown fields go last, after the known tags in ascending order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NormalStyle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the tag loop so reading
      // stays within this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag seen twice keeps its last value
      // because each case overwrites the builder slot.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.freshFlag(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.grade(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.templateId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.welcomeFreshFlag(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.onlyAdminShow(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire type and kept, so a later encode writes
            // them back.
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
    public NormalStyle redact(NormalStyle value) {
      // Clears only unknown fields; no field here is marked redacted, so all six known values
      // survive.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
