/*
 * Immutable Wire protobuf message that carries two required uint64 values, localMsgId and
 * uniqueId. Values are gathered in the Builder, and build() refuses to create a message while
 * either is null. The adapter's decode reads tags into a Builder and ends with build(), so parsed
 * bytes lacking either tag are rejected. Tags other than 1 and 2 are kept as unknown fields, which
 * are compared in equals, folded into hashCode and written back on encode.
 */
package IMC.Group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupSyncReq extends Message<GroupSyncReq, GroupSyncReq.Builder> {
  public static final ProtoAdapter<GroupSyncReq> ADAPTER = new ProtoAdapter_GroupSyncReq();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the Builder nor the decoder applies these defaults; an absent field is rejected rather
   * than filled with 0.
   */
  public static final Long DEFAULT_LOCALMSGID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Unsigned 64-bit values are held in a signed Long, so values above Long.MAX_VALUE appear
   * negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long localMsgId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public GroupSyncReq(Long localMsgId, Long uniqueId) {
    this(localMsgId, uniqueId, ByteString.EMPTY);
  }

  /**
   * No null checks here; equals, hashCode and encode assume both values are non-null, which only
   * Builder.build() guarantees.
   */
  public GroupSyncReq(Long localMsgId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.localMsgId = localMsgId;
    this.uniqueId = uniqueId;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.localMsgId = localMsgId;
    builder.uniqueId = uniqueId;
    // Carries the unknown fields over so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupSyncReq)) return false;
    GroupSyncReq o = (GroupSyncReq) other;
    return unknownFields().equals(o.unknownFields())
        && localMsgId.equals(o.localMsgId)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a hash that is
    // itself 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localMsgId.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", localMsgId=").append(localMsgId);
    builder.append(", uniqueId=").append(uniqueId);
    // Turns ", localMsgId=5, uniqueId=9" into "GroupSyncReq{localMsgId=5, uniqueId=9}" by swapping
    // the leading ", " for the prefix.
    return builder.replace(0, 2, "GroupSyncReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupSyncReq, Builder> {
    public Long localMsgId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder localMsgId(Long localMsgId) {
      this.localMsgId = localMsgId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public GroupSyncReq build() {
      if (localMsgId == null
          || uniqueId == null) {
        // The exception lists each of the two fields that is still null.
        throw Internal.missingRequiredFields(localMsgId, "localMsgId",
            uniqueId, "uniqueId");
      }
      return new GroupSyncReq(localMsgId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupSyncReq extends ProtoAdapter<GroupSyncReq> {
    ProtoAdapter_GroupSyncReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupSyncReq.class);
    }

    @Override
    public int encodedSize(GroupSyncReq value) {
      // Must match what encode writes; for example, localMsgId=1 and uniqueId=300 with no unknown
      // fields give 1 key byte + 1 varint byte, plus 1 key byte + 2 varint bytes, for 5 bytes in
      // total.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.localMsgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupSyncReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.localMsgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupSyncReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end with -1; a repeated tag 1 or 2 overwrites, so the last
      // occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.localMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by wire type and kept, so they survive a decode and
            // re-encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage before build() is called.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GroupSyncReq redact(GroupSyncReq value) {
      Builder builder = value.newBuilder();
      // Neither field is marked for redaction, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
