/*
 * Immutable protobuf response with a required INT32 resultCode, an optional reason string and an
 * optional UINT64 uniqueId. Builder.build() refuses a missing resultCode, and ADAPTER.decode
 * builds through the same Builder, so decoded responses meet the same rule. ADAPTER writes tags 1,
 * 2 and 3 in order, skipping null optional fields, and then appends unknown fields kept from
 * decoding. newBuilder copies a response into a Builder for changes, and hashCode caches its
 * result in the Message base class.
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

public final class GroupInviteRejectRsp extends Message<GroupInviteRejectRsp, GroupInviteRejectRsp.Builder> {
  /**
   * Codec instance that each constructor registers with Message, so all encoding and decoding of
   * this type runs through ProtoAdapter_GroupInviteRejectRsp.
   */
  public static final ProtoAdapter<GroupInviteRejectRsp> ADAPTER = new ProtoAdapter_GroupInviteRejectRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class substitutes these values: a reason or uniqueId missing from the wire
   * decodes as null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public GroupInviteRejectRsp(Integer resultCode, String reason, Long uniqueId) {
    // Builds a response carrying no unknown fields.
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public GroupInviteRejectRsp(Integer resultCode, String reason, Long uniqueId,
      ByteString unknownFields) {
    // There is no null check on resultCode here, yet equals and hashCode call methods on it, so
    // direct callers must supply it.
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
    // Unknown fields travel with the copy, so rebuilding after an edit still writes them out.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupInviteRejectRsp)) return false;
    GroupInviteRejectRsp o = (GroupInviteRejectRsp) other;
    // resultCode is compared directly because build() and decode guarantee it. The optional fields
    // use a null-tolerant comparison, and unknown fields must match too.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // A cached 0 is treated as not yet computed, so a true hash of 0 gets recomputed every time.
    // Fields are combined as previous * 37 + field hash, with a null optional field counting as 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // The first ", " is replaced with the class name. For example, resultCode=0 and reason "busy"
    // give "GroupInviteRejectRsp{resultCode=0, reason=busy}".
    return builder.replace(0, 2, "GroupInviteRejectRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupInviteRejectRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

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
    public GroupInviteRejectRsp build() {
      if (resultCode == null) {
        // Rejects a response with no resultCode, whether it comes from the Builder or from
        // decoding.
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new GroupInviteRejectRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupInviteRejectRsp extends ProtoAdapter<GroupInviteRejectRsp> {
    ProtoAdapter_GroupInviteRejectRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupInviteRejectRsp.class);
    }

    @Override
    public int encodedSize(GroupInviteRejectRsp value) {
      // Must equal what encode writes. A negative resultCode costs 11 bytes (1 key byte plus a
      // 10-byte sign-extended varint), while 0 costs 2. reason "ok" adds 4 bytes: key, length and
      // 2 characters.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupInviteRejectRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      // Raw unknown bytes go last, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupInviteRejectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message. The last occurrence of
      // a repeated tag wins, and unrecognised tags are stored through the raw adapter for their
      // wire type.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 was absent from the input.
      return builder.build();
    }

    @Override
    public GroupInviteRejectRsp redact(GroupInviteRejectRsp value) {
      Builder builder = value.newBuilder();
      // Drops only the unknown fields. resultCode, reason and uniqueId are all kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
