/*
 * Holds an immutable protobuf message made of a required int32 resultCode at tag 1, an optional
 * string reason at tag 2 and an optional unsigned 64-bit uniqueId at tag 3. ADAPTER turns it into
 * protobuf bytes and back. The nested Builder collects field values, and its build() rejects a
 * null resultCode. decode parses each tag into a Builder and finishes with that same build(), so
 * bytes without tag 1 fail to decode. Unrecognised tags are kept as unknownFields and written back
 * after the known fields when the message is encoded.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class JoinSwitchRsp extends Message<JoinSwitchRsp, JoinSwitchRsp.Builder> {
  public static final ProtoAdapter<JoinSwitchRsp> ADAPTER = new ProtoAdapter_JoinSwitchRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Like the other DEFAULT_ constants, this is not substituted for a missing field; decode leaves
   * absent optional fields null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Integer resultCode;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String reason;

  /**
   * UINT64 is held in a signed Long, so wire values above Long.MAX_VALUE read back as negative
   * numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
  )
  public final Long uniqueId;

  public JoinSwitchRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * Constructing directly does not check resultCode; equals and hashCode dereference it and assume
   * it is non-null.
   */
  public JoinSwitchRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    // Copying unknownFields keeps a round trip through newBuilder().build() byte-for-byte equal on
    // encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinSwitchRsp)) return false;
    JoinSwitchRsp o = (JoinSwitchRsp) other;
    // The instanceof test means a message of another type with the same field values is never
    // equal to this one.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field; 0 marks it as not yet computed, so a real
    // hash of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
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
    // Parts start with ", " and the first two characters are replaced by the class name;
    // resultCode 0 with no reason or uniqueId gives JoinSwitchRsp{resultCode=0}.
    return builder.replace(0, 2, "JoinSwitchRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinSwitchRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public JoinSwitchRsp build() {
      // Enforces the REQUIRED label on tag 1; a Builder with only reason or uniqueId set cannot
      // produce a message.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new JoinSwitchRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinSwitchRsp extends ProtoAdapter<JoinSwitchRsp> {
    ProtoAdapter_JoinSwitchRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinSwitchRsp.class);
    }

    @Override
    public int encodedSize(JoinSwitchRsp value) {
      // Example: resultCode 0 costs 2 bytes and reason "ok" costs 4 (key, length, two characters);
      // a negative resultCode such as -1 costs 11, because protobuf writes a negative int32 as a
      // 10-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinSwitchRsp value) throws IOException {
      // resultCode is written unconditionally because build() makes it non-null; the optional
      // fields are written only when present, matching encodedSize.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinSwitchRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag reports -1 for the end of this message; a repeated tag overwrites the
      // value set earlier in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked wire type reads the unrecognised value, so parsing
            // stays aligned and the field is preserved.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage lets the reader confirm the message was read to its exact end.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JoinSwitchRsp redact(JoinSwitchRsp value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only unknown fields are removed and the known fields pass
      // through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
