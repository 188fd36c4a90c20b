/*
 * Holds an immutable reply message: a required signed 32-bit code, plus an optional string and two
 * optional unsigned 64-bit ids, with its protobuf codec. Builder is the checked path to an
 * instance; build() throws if resultCode is null and leaves the other three possibly null. The
 * adapter encodes tags 1 to 4 followed by any retained unknown bytes. It decodes by reading tags
 * until the end of the message, feeding a Builder, and ending with build(). equals, hashCode and
 * toString treat resultCode as always present and guard the optional fields against null.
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

public final class GroupInviteRsp extends Message<GroupInviteRsp, GroupInviteRsp.Builder> {
  public static final ProtoAdapter<GroupInviteRsp> ADAPTER = new ProtoAdapter_GroupInviteRsp();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is used by this class; absent optional fields decode to null, not to
   * these values.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_GROUPMICID = 0L;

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

  /**
   * Java has no unsigned long, so a UINT64 value above Long.MAX_VALUE reads back here as a
   * negative Long.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long groupMicId;

  public GroupInviteRsp(Integer resultCode, String reason, Long uniqueId, Long groupMicId) {
    this(resultCode, reason, uniqueId, groupMicId, ByteString.EMPTY);
  }

  public GroupInviteRsp(Integer resultCode, String reason, Long uniqueId, Long groupMicId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.groupMicId = groupMicId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.groupMicId = groupMicId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupInviteRsp)) return false;
    GroupInviteRsp o = (GroupInviteRsp) other;
    // resultCode is compared with a direct equals call, relying on build() having set it, while
    // the three optional fields go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(groupMicId, o.groupMicId);
  }

  @Override
  public int hashCode() {
    // A result of 0 doubles as "not cached", so such a hash is rebuilt on each call; otherwise the
    // first computation is reused.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (groupMicId != null ? groupMicId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // resultCode is always written first, so the string always starts with the separator that
    // replace(0, 2, ...) turns into "GroupInviteRsp{"; for code 0 with nothing else set the output
    // is "GroupInviteRsp{resultCode=0}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (groupMicId != null) builder.append(", groupMicId=").append(groupMicId);
    return builder.replace(0, 2, "GroupInviteRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupInviteRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Long groupMicId;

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

    public Builder groupMicId(Long groupMicId) {
      this.groupMicId = groupMicId;
      return this;
    }

    @Override
    public GroupInviteRsp build() {
      // Only resultCode is enforced; any mix of the other three may be missing.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new GroupInviteRsp(resultCode, reason, uniqueId, groupMicId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupInviteRsp extends ProtoAdapter<GroupInviteRsp> {
    ProtoAdapter_GroupInviteRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupInviteRsp.class);
    }

    @Override
    public int encodedSize(GroupInviteRsp value) {
      // Each null optional field contributes zero bytes, consistent with encode writing nothing
      // for it.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.groupMicId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupInviteRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.groupMicId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupInviteRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case reads the field with the adapter matching its declared type; a tag repeated
          // in the input keeps its last value.
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.groupMicId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read by their peeked wire type and saved on the builder, so a later
            // encode writes them back after tag 4.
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
    public GroupInviteRsp redact(GroupInviteRsp value) {
      // Apart from dropping unknown fields, the copy keeps every known value; rebuilding enforces
      // resultCode again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
