/*
 * Describes a response as a protobuf message with a required INT32 result code (tag 1) and
 * optional reason text (tag 2), unsigned 64-bit unique id (tag 3) and tips text (tag 4). Built
 * instances cannot be changed. The nested Builder collects the values, and build() rejects a
 * missing result code. ADAPTER sizes, writes and reads the bytes, and keeps any tag it does not
 * recognise as an unknown field so that field survives a decode followed by a re-encode.
 */
package ENT.DrameRo;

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
 * 清除魅力值回包
 */
public final class CleanCharmValueRsp extends Message<CleanCharmValueRsp, CleanCharmValueRsp.Builder> {
  /**
   * Shared adapter for encoding and decoding; every instance hands it to the Message base class
   * through the full constructor.
   */
  public static final ProtoAdapter<CleanCharmValueRsp> ADAPTER = new ProtoAdapter_CleanCharmValueRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are constants only: decode and Builder leave an absent optional field null
   * rather than filling in these values.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final String DEFAULT_TIPS = "";

  /**
   * 结果码
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
  public final Integer resultCode;

  /**
   * 返回信息
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String reason;

  /**
   * Unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE read back as
   * negative numbers.
   */
  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
  public final Long uniqueId;

  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String tips;

  /**
   * Convenience form with no unknown fields; neither constructor checks resultCode for null, only
   * Builder.build() does.
   */
  public CleanCharmValueRsp(Integer resultCode, String reason, Long uniqueId, String tips) {
    this(resultCode, reason, uniqueId, tips, ByteString.EMPTY);
  }

  public CleanCharmValueRsp(Integer resultCode, String reason, Long uniqueId, String tips,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.tips = tips;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies every field and the unknown bytes, so an unchanged builder rebuilds an equal message;
    // later builder edits leave this instance untouched.
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.tips = tips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CleanCharmValueRsp)) return false;
    CleanCharmValueRsp o = (CleanCharmValueRsp) other;
    // Unknown fields take part in equality, so messages with equal known fields but different
    // extra tags are not equal. resultCode is compared directly because build() guarantees it is
    // set.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(tips, o.tips);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field reads 0 until computed, so a hash that itself works out to 0 is
    // recomputed on every call. Each field folds in with multiplier 37, and a null adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (tips != null) builder.append(", tips=").append(tips);
    // resultCode is always appended first, so the text always starts with ", ". Swapping those two
    // characters for the class prefix gives, for example, CleanCharmValueRsp{resultCode=0,
    // reason=ok}.
    return builder.replace(0, 2, "CleanCharmValueRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CleanCharmValueRsp, Builder> {
    /**
     * Builder fields start null and each setter overwrites, so the last value set wins.
     */
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public String tips;

    public Builder() {
    }

    /**
     * 结果码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 返回信息
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    @Override
    public CleanCharmValueRsp build() {
      // Only resultCode is enforced; the other three may stay null and are then left out of the
      // encoding.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new CleanCharmValueRsp(resultCode, reason, uniqueId, tips, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CleanCharmValueRsp extends ProtoAdapter<CleanCharmValueRsp> {
    ProtoAdapter_CleanCharmValueRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, CleanCharmValueRsp.class);
    }

    @Override
    public int encodedSize(CleanCharmValueRsp value) {
      // Must add up exactly the bytes encode writes, under the same null checks. resultCode 0
      // alone takes 1 tag byte plus 1 value byte, which is 2. A negative resultCode needs 10 value
      // bytes because INT32 sign-extends.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.tips) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CleanCharmValueRsp value) throws IOException {
      // resultCode is written unconditionally, then each optional field in tag order, then the
      // preserved unknown bytes as they were.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tips);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CleanCharmValueRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop, and nextTag
      // returns -1 at the end of the message. A tag seen twice keeps the value read last.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw according to their wire type and stored, so
            // re-encoding writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 never appeared in the input.
      return builder.build();
    }

    @Override
    public CleanCharmValueRsp redact(CleanCharmValueRsp value) {
      // Keeps every known field, since none is marked for redaction, and drops only the unknown
      // ones.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
