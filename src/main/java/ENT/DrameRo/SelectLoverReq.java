/*
 * Defines an immutable request message with a required flag, a required mic number and an optional
 * unique id, together with its protobuf codec. Values are assembled in the Builder, whose build()
 * throws when either required field is null. Decoding fills a Builder and ends in that build(), so
 * bytes missing tag 1 or 2 cannot decode. encodedSize and encode both write the two required
 * fields unconditionally and uniqueId only when it is set, which keeps the size and the bytes in
 * step. Unrecognised tags survive a decode and are appended on encode.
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

public final class SelectLoverReq extends Message<SelectLoverReq, SelectLoverReq.Builder> {
  public static final ProtoAdapter<SelectLoverReq> ADAPTER = new ProtoAdapter_SelectLoverReq();

  private static final long serialVersionUID = 0L;

  /**
   * Zero-value defaults that decode does not fill in, so an absent uniqueId decodes as null.
   */
  public static final Boolean DEFAULT_ISSELECT = false;

  public static final Integer DEFAULT_LOVERMICNO = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 是否是选择操作
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isSelect;

  /**
   * 要选择/取消选择的麦序
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer loverMicNo;

  /**
   * Optional; because a UINT64 is carried in a signed Long, values from 2^63 upward appear
   * negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public SelectLoverReq(Boolean isSelect, Integer loverMicNo, Long uniqueId) {
    this(isSelect, loverMicNo, uniqueId, ByteString.EMPTY);
  }

  /**
   * Takes the values without checking them, while equals and hashCode call methods on isSelect and
   * loverMicNo, so both must be non-null when this constructor is used directly.
   */
  public SelectLoverReq(Boolean isSelect, Integer loverMicNo, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isSelect = isSelect;
    this.loverMicNo = loverMicNo;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isSelect = isSelect;
    builder.loverMicNo = loverMicNo;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SelectLoverReq)) return false;
    SelectLoverReq o = (SelectLoverReq) other;
    // Required fields are compared with equals directly, and unknown fields also count, so extra
    // tags make otherwise equal requests unequal.
    return unknownFields().equals(o.unknownFields())
        && isSelect.equals(o.isSelect)
        && loverMicNo.equals(o.loverMicNo)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed; with an unknown-fields
    // hash U, isSelect true adds Boolean's 1231 to give U*37+1231, and loverMicNo 3 then gives
    // (U*37+1231)*37+3.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + isSelect.hashCode();
      result = result * 37 + loverMicNo.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // isSelect is always present, so its leading ", " is the one that replace(0, 2, ...) turns
    // into the prefix, e.g. SelectLoverReq{isSelect=true, loverMicNo=3}.
    builder.append(", isSelect=").append(isSelect);
    builder.append(", loverMicNo=").append(loverMicNo);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "SelectLoverReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SelectLoverReq, Builder> {
    public Boolean isSelect;

    public Integer loverMicNo;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 是否是选择操作
     */
    public Builder isSelect(Boolean isSelect) {
      this.isSelect = isSelect;
      return this;
    }

    /**
     * 要选择/取消选择的麦序
     */
    public Builder loverMicNo(Integer loverMicNo) {
      this.loverMicNo = loverMicNo;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public SelectLoverReq build() {
      // Both required values are passed as value/name pairs so the exception can name whichever
      // one is missing.
      if (isSelect == null
          || loverMicNo == null) {
        throw Internal.missingRequiredFields(isSelect, "isSelect",
            loverMicNo, "loverMicNo");
      }
      return new SelectLoverReq(isSelect, loverMicNo, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SelectLoverReq extends ProtoAdapter<SelectLoverReq> {
    ProtoAdapter_SelectLoverReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SelectLoverReq.class);
    }

    @Override
    public int encodedSize(SelectLoverReq value) {
      // For example, isSelect true and loverMicNo 3 with no uniqueId cost one tag byte and one
      // value byte each, 4 bytes in total; a negative loverMicNo takes a 10-byte varint because
      // INT32 is sign-extended.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isSelect)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.loverMicNo)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SelectLoverReq value) throws IOException {
      // The required fields are always written, in tag order, before the optional id and the
      // retained unknown bytes.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isSelect);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.loverMicNo);
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SelectLoverReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1 at the end of this message; a tag seen twice keeps its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isSelect(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.loverMicNo(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are kept together with their wire type so they are written back
            // unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if isSelect or loverMicNo never arrived.
      return builder.build();
    }

    @Override
    public SelectLoverReq redact(SelectLoverReq value) {
      // No field here is marked for redaction, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
