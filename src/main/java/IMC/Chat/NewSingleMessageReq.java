/*
 * Holds an immutable protobuf message with four required fields (userId, maxId, firstReq,
 * uniqueId) and one optional field (peerId), plus any unrecognised tags carried as unknown fields.
 * Callers fill a mutable Builder, and its build() rejects missing required fields. The private
 * adapter turns the message into bytes in tag order, and decoding goes back through a fresh
 * Builder, so the same required-field check applies to parsed input. equals, hashCode and toString
 * treat peerId as nullable and the other four fields as always present.
 */
package IMC.Chat;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class NewSingleMessageReq extends Message<NewSingleMessageReq, NewSingleMessageReq.Builder> {
  /**
   * ADAPTER is created when the class loads, before any instance exists, so every constructor can
   * pass it to the superclass.
   */
  public static final ProtoAdapter<NewSingleMessageReq> ADAPTER = new ProtoAdapter_NewSingleMessageReq();

  private static final long serialVersionUID = 0L;

  /**
   * build() never fills in these defaults; a required field left null makes build() throw instead.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_PEERID = 0L;

  public static final Long DEFAULT_MAXID = 0L;

  public static final Boolean DEFAULT_FIRSTREQ = false;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 消息接收方id，可选
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long peerId;

  /**
   * 查询条件的id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long maxId;

  /**
   * 是否是第一次拉取
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean firstReq;

  /**
   * 唯一标识
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public NewSingleMessageReq(Long userId, Long peerId, Long maxId, Boolean firstReq,
      Long uniqueId) {
    // Starts with no unknown fields, so a hand-made message encodes only its five declared fields.
    this(userId, peerId, maxId, firstReq, uniqueId, ByteString.EMPTY);
  }

  public NewSingleMessageReq(Long userId, Long peerId, Long maxId, Boolean firstReq, Long uniqueId,
      ByteString unknownFields) {
    // Precondition: userId, maxId, firstReq and uniqueId must be non-null, because equals,
    // hashCode and encode call into them; only Builder.build() checks this.
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.peerId = peerId;
    this.maxId = maxId;
    this.firstReq = firstReq;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.peerId = peerId;
    builder.maxId = maxId;
    builder.firstReq = firstReq;
    builder.uniqueId = uniqueId;
    // Carrying the unknown fields over lets newBuilder().build() round-trip a decoded message
    // without losing tags it did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewSingleMessageReq)) return false;
    NewSingleMessageReq o = (NewSingleMessageReq) other;
    // The required fields are compared with equals directly, while the optional peerId goes
    // through the null-safe Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && Internal.equals(peerId, o.peerId)
        && maxId.equals(o.maxId)
        && firstReq.equals(o.firstReq)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed; a hash that
    // really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (peerId != null ? peerId.hashCode() : 0);
      result = result * 37 + maxId.hashCode();
      result = result * 37 + firstReq.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first ", " for the class name.
    // For userId=1, no peerId, maxId=0, firstReq=true and uniqueId=7 this gives
    // NewSingleMessageReq{userId=1, maxId=0, firstReq=true, uniqueId=7}.
    builder.append(", userId=").append(userId);
    if (peerId != null) builder.append(", peerId=").append(peerId);
    builder.append(", maxId=").append(maxId);
    builder.append(", firstReq=").append(firstReq);
    builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "NewSingleMessageReq{").append('}').toString();
  }

  /**
   * Mutable and not shared: the setters only assign and return this for chaining, and nothing is
   * checked until build().
   */
  public static final class Builder extends Message.Builder<NewSingleMessageReq, Builder> {
    public Long userId;

    public Long peerId;

    public Long maxId;

    public Boolean firstReq;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 用户id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 消息接收方id，可选
     */
    public Builder peerId(Long peerId) {
      this.peerId = peerId;
      return this;
    }

    /**
     * 查询条件的id
     */
    public Builder maxId(Long maxId) {
      this.maxId = maxId;
      return this;
    }

    /**
     * 是否是第一次拉取
     */
    public Builder firstReq(Boolean firstReq) {
      this.firstReq = firstReq;
      return this;
    }

    /**
     * 唯一标识
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public NewSingleMessageReq build() {
      if (userId == null
          || maxId == null
          || firstReq == null
          || uniqueId == null) {
        // The exception names only the required fields that are still null.
        throw Internal.missingRequiredFields(userId, "userId",
            maxId, "maxId",
            firstReq, "firstReq",
            uniqueId, "uniqueId");
      }
      // buildUnknownFields collects what addUnknownField gathered during decode.
      return new NewSingleMessageReq(userId, peerId, maxId, firstReq, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewSingleMessageReq extends ProtoAdapter<NewSingleMessageReq> {
    ProtoAdapter_NewSingleMessageReq() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, NewSingleMessageReq.class);
    }

    @Override
    public int encodedSize(NewSingleMessageReq value) {
      // Must match encode byte for byte, with peerId counted under the same null test. For
      // example, userId=1 costs one tag byte and one varint byte, so 2.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + (value.peerId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.peerId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.maxId)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.firstReq)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewSingleMessageReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.peerId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.peerId);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.maxId);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.firstReq);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      // Unknown fields go out raw after the declared tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewSingleMessageReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Every beginMessage needs its endMessage with the same token; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.peerId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.maxId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.firstReq(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read by its wire type alone and kept, so that encoding the
            // message again reproduces it.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input that lacks a required tag fails here with the missing-fields exception.
      return builder.build();
    }

    @Override
    public NewSingleMessageReq redact(NewSingleMessageReq value) {
      Builder builder = value.newBuilder();
      // Redaction keeps all five declared fields and drops only the unknown ones.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
