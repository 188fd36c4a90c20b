/*
 * Defines an immutable protobuf request with two required fields, an int32 micNo (tag 1) and a
 * bool isLock (tag 2), plus an optional uint64 uniqueId (tag 3). Instances come from the nested
 * Builder, whose build rejects a missing micNo or isLock. They also come from the nested adapter,
 * whose decode fills a Builder tag by tag and then calls that same build. Unknown tags seen while
 * decoding are stored with the message and written back after the known fields when it is encoded
 * again.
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

public final class LockPositionReq extends Message<LockPositionReq, LockPositionReq.Builder> {
  public static final ProtoAdapter<LockPositionReq> ADAPTER = new ProtoAdapter_LockPositionReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Boolean DEFAULT_ISLOCK = false;

  /**
   * None of the DEFAULT_ constants is read by this class, so decode and build leave an absent
   * uniqueId as null rather than 0.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer micNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isLock;

  /**
   * The uint64 value is held in a signed Java long, so values above Long.MAX_VALUE appear negative
   * here while keeping the same 64 bits on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Starts with no unknown fields. Unlike Builder.build, neither constructor checks that micNo and
   * isLock are set.
   */
  public LockPositionReq(Integer micNo, Boolean isLock, Long uniqueId) {
    this(micNo, isLock, uniqueId, ByteString.EMPTY);
  }

  public LockPositionReq(Integer micNo, Boolean isLock, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.micNo = micNo;
    this.isLock = isLock;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so newBuilder().build() yields a message equal to
    // this one.
    Builder builder = new Builder();
    builder.micNo = micNo;
    builder.isLock = isLock;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LockPositionReq)) return false;
    LockPositionReq o = (LockPositionReq) other;
    // micNo and isLock are compared directly as required fields, and uniqueId null-safely. Unknown
    // fields count too, so different extra bytes make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && micNo.equals(o.micNo)
        && isLock.equals(o.isLock)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. It is
    // built up with multiplier 37 over unknown fields, micNo, isLock and uniqueId in that order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + micNo.hashCode();
      result = result * 37 + isLock.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", micNo=").append(micNo);
    builder.append(", isLock=").append(isLock);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Produces, for example, LockPositionReq{micNo=2, isLock=true} after the leading ", " is
    // replaced; uniqueId is added only when set.
    return builder.replace(0, 2, "LockPositionReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LockPositionReq, Builder> {
    public Integer micNo;

    public Boolean isLock;

    public Long uniqueId;

    public Builder() {
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder isLock(Boolean isLock) {
      this.isLock = isLock;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public LockPositionReq build() {
      // Both required fields are checked together, so the thrown error can name every missing one.
      // For example, a builder with only micNo set reports isLock.
      if (micNo == null
          || isLock == null) {
        throw Internal.missingRequiredFields(micNo, "micNo",
            isLock, "isLock");
      }
      return new LockPositionReq(micNo, isLock, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LockPositionReq extends ProtoAdapter<LockPositionReq> {
    ProtoAdapter_LockPositionReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LockPositionReq.class);
    }

    @Override
    public int encodedSize(LockPositionReq value) {
      // Kept in step with encode. For example, micNo 3 and isLock true with nothing else give 2 +
      // 2 = 4 bytes, since each value is one varint byte after its one-byte tag.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isLock)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LockPositionReq value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isLock);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LockPositionReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the message end. A tag seen twice overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.isLock(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded raw according to its wire encoding and kept on the
            // builder, so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Because build checks required fields, a payload lacking tag 1 or tag 2 becomes a decode
      // failure here.
      return builder.build();
    }

    @Override
    public LockPositionReq redact(LockPositionReq value) {
      // Keeps micNo, isLock and uniqueId as they are, since none is marked for redaction, and
      // strips only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
