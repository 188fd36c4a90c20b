/*
 * Defines an immutable protobuf request message on the Wire runtime that carries an optional
 * uniqueId and two required fields, appId and groupId. Instances come from the Builder, whose
 * build() stops unless both required fields are set, or from the nested adapter, which decodes
 * tags into a Builder and then calls build(). The adapter also sizes and encodes instances. Its
 * redaction only strips unknown fields, because there are no nested elements to redact.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OnlineUserReq extends Message<OnlineUserReq, OnlineUserReq.Builder> {
  public static final ProtoAdapter<OnlineUserReq> ADAPTER = new ProtoAdapter_OnlineUserReq();

  private static final long serialVersionUID = 0L;

  /**
   * No code here applies these defaults; an absent uniqueId stays null after decoding.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required; equals, hashCode, toString and the adapter use it with no null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * Required, and declared as uint64 but held in a signed Long, so values above Long.MAX_VALUE
   * read back as negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  public OnlineUserReq(Long uniqueId, Integer appId, Long groupId) {
    this(uniqueId, appId, groupId, ByteString.EMPTY);
  }

  /**
   * Performs no required-field check; direct callers must pass non-null appId and groupId, because
   * equals, hashCode and encodedSize dereference them.
   */
  public OnlineUserReq(Long uniqueId, Integer appId, Long groupId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.groupId = groupId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.groupId = groupId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserReq)) return false;
    OnlineUserReq o = (OnlineUserReq) other;
    // Unknown fields count toward equality, so extra decoded tags make otherwise identical
    // requests unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && groupId.equals(o.groupId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a true hash
    // of 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    // The leading ", " of the first part is replaced by the class name; for example, appId 7 and
    // groupId 9 with no uniqueId give "OnlineUserReq{appId=7, groupId=9}".
    return builder.replace(0, 2, "OnlineUserReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long groupId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    @Override
    public OnlineUserReq build() {
      if (appId == null
          || groupId == null) {
        // Receives each required value paired with its name, so the error can report which of the
        // two was unset.
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId");
      }
      return new OnlineUserReq(uniqueId, appId, groupId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserReq extends ProtoAdapter<OnlineUserReq> {
    ProtoAdapter_OnlineUserReq() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserReq.class);
    }

    @Override
    public int encodedSize(OnlineUserReq value) {
      // Must equal the bytes encode() writes. For example, a null uniqueId with appId 1 and
      // groupId 1 gives 0 + 2 + 2 = 4 bytes, each field being one key byte plus one varint byte.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; if a tag repeats, the last value
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() enforces the required fields, so input that lacks tag 2 or tag 3 fails here, after
      // the whole message has been read.
      return builder.build();
    }

    @Override
    public OnlineUserReq redact(OnlineUserReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; all three known values are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
