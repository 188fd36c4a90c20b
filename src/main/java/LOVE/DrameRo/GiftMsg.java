/*
 * Defines an immutable protobuf message describing a gift sent in a room, together with a mutable
 * Builder and a Wire adapter that converts it to and from bytes. Callers fill a Builder, and its
 * build() refuses to create a message unless all nine required fields are set. The adapter's
 * decode path goes through that same builder, so parsed bytes face the same check. Encoding writes
 * tags 1 to 13 in order, skips null optional fields, and then appends any unrecognised fields kept
 * from decoding, so those fields survive a decode and re-encode round trip.
 */
package LOVE.DrameRo;

import LOVE.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GiftMsg extends Message<GiftMsg, GiftMsg.Builder> {
  /**
   * A single shared adapter. The superclass constructor receives it, and any message that nests
   * GiftMsg uses it to encode or decode this type.
   */
  public static final ProtoAdapter<GiftMsg> ADAPTER = new ProtoAdapter_GiftMsg();

  private static final long serialVersionUID = 0L;

  /**
   * The protobuf default values for each scalar field. Neither the builder nor the adapter
   * substitutes them, so an optional field that was never set stays null rather than becoming one
   * of these values.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final Integer DEFAULT_GIFTID = 0;

  public static final Integer DEFAULT_QUANTITY = 0;

  public static final Integer DEFAULT_HITS = 0;

  public static final Integer DEFAULT_DURATION = 0;

  public static final Long DEFAULT_ADDCHARMVALUE = 0L;

  public static final Long DEFAULT_TOTALCHARMVALUE = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_INNERVALUE = 0L;

  public static final Integer DEFAULT_NOBLETEMPLATEID = 0;

  public static final String DEFAULT_CONSEUNIFIEDNO = "";

  /**
   * UINT64 writes the long as an unsigned varint. A negative Long costs ten bytes on the wire, and
   * a decoded value above Long.MAX_VALUE comes back negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * A nested message whose encoding and redaction are delegated to UserInfo.ADAPTER.
   */
  @WireField(
      tag = 2,
      adapter = "LOVE.Base.UserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserInfo sender;

  @WireField(
      tag = 3,
      adapter = "LOVE.Base.UserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserInfo receiver;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String conseUnifiedNo;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer giftId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer quantity;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer hits;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer duration;

  /**
   * SINT64 uses zigzag encoding, so small negative numbers stay short. For example, -3 maps to 5
   * and fits in one byte, while plain INT64 would need ten bytes.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long addCharmValue;

  /**
   * Tags 10 to 13 are optional. A null value means the field was absent, and encoding omits it
   * entirely.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long totalCharmValue;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long innerValue;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer nobleTemplateId;

  /**
   * Creates a message with no unknown fields. It does not run the required-field check that
   * Builder.build() performs.
   */
  public GiftMsg(Long roomId, UserInfo sender, UserInfo receiver, String conseUnifiedNo,
      Integer giftId, Integer quantity, Integer hits, Integer duration, Long addCharmValue,
      Long totalCharmValue, Long timeStamp, Long innerValue, Integer nobleTemplateId) {
    this(roomId, sender, receiver, conseUnifiedNo, giftId, quantity, hits, duration, addCharmValue, totalCharmValue, timeStamp, innerValue, nobleTemplateId, ByteString.EMPTY);
  }

  public GiftMsg(Long roomId, UserInfo sender, UserInfo receiver, String conseUnifiedNo,
      Integer giftId, Integer quantity, Integer hits, Integer duration, Long addCharmValue,
      Long totalCharmValue, Long timeStamp, Long innerValue, Integer nobleTemplateId,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, which unknownFields() later
    // returns for equals, hashCode and encoding.
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.sender = sender;
    this.receiver = receiver;
    this.conseUnifiedNo = conseUnifiedNo;
    this.giftId = giftId;
    this.quantity = quantity;
    this.hits = hits;
    this.duration = duration;
    this.addCharmValue = addCharmValue;
    this.totalCharmValue = totalCharmValue;
    this.timeStamp = timeStamp;
    this.innerValue = innerValue;
    this.nobleTemplateId = nobleTemplateId;
  }

  /**
   * Copies every field and the preserved unknown fields into a fresh builder. Changing that
   * builder and calling build() yields a new message and leaves this one untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.sender = sender;
    builder.receiver = receiver;
    builder.conseUnifiedNo = conseUnifiedNo;
    builder.giftId = giftId;
    builder.quantity = quantity;
    builder.hits = hits;
    builder.duration = duration;
    builder.addCharmValue = addCharmValue;
    builder.totalCharmValue = totalCharmValue;
    builder.timeStamp = timeStamp;
    builder.innerValue = innerValue;
    builder.nobleTemplateId = nobleTemplateId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftMsg)) return false;
    GiftMsg o = (GiftMsg) other;
    // Required fields are compared with equals() directly because build() rejects nulls for them.
    // The optional fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && roomId.equals(o.roomId)
        && sender.equals(o.sender)
        && receiver.equals(o.receiver)
        && conseUnifiedNo.equals(o.conseUnifiedNo)
        && giftId.equals(o.giftId)
        && quantity.equals(o.quantity)
        && hits.equals(o.hits)
        && duration.equals(o.duration)
        && addCharmValue.equals(o.addCharmValue)
        && Internal.equals(totalCharmValue, o.totalCharmValue)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(innerValue, o.innerValue)
        && Internal.equals(nobleTemplateId, o.nobleTemplateId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means the value has not been
    // computed yet. If the real hash happens to be 0, it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + sender.hashCode();
      result = result * 37 + receiver.hashCode();
      result = result * 37 + conseUnifiedNo.hashCode();
      result = result * 37 + giftId.hashCode();
      result = result * 37 + quantity.hashCode();
      result = result * 37 + hits.hashCode();
      result = result * 37 + duration.hashCode();
      result = result * 37 + addCharmValue.hashCode();
      // An absent optional field contributes 0 to the hash, matching how equals treats two nulls
      // as equal.
      result = result * 37 + (totalCharmValue != null ? totalCharmValue.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (innerValue != null ? innerValue.hashCode() : 0);
      result = result * 37 + (nobleTemplateId != null ? nobleTemplateId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each entry is prefixed with ", ", and the first two characters are replaced at the end. For
    // example, ", roomId=5, ..." becomes "GiftMsg{roomId=5, ...}".
    builder.append(", roomId=").append(roomId);
    builder.append(", sender=").append(sender);
    builder.append(", receiver=").append(receiver);
    builder.append(", conseUnifiedNo=").append(conseUnifiedNo);
    builder.append(", giftId=").append(giftId);
    builder.append(", quantity=").append(quantity);
    builder.append(", hits=").append(hits);
    builder.append(", duration=").append(duration);
    builder.append(", addCharmValue=").append(addCharmValue);
    // Optional fields appear only when set, so an absent field leaves no "=null" entry.
    if (totalCharmValue != null) builder.append(", totalCharmValue=").append(totalCharmValue);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (innerValue != null) builder.append(", innerValue=").append(innerValue);
    if (nobleTemplateId != null) builder.append(", nobleTemplateId=").append(nobleTemplateId);
    return builder.replace(0, 2, "GiftMsg{").append('}').toString();
  }

  /**
   * A mutable staging area with public fields. Each setter returns this, so calls can be chained
   * before build().
   */
  public static final class Builder extends Message.Builder<GiftMsg, Builder> {
    public Long roomId;

    public UserInfo sender;

    public UserInfo receiver;

    public String conseUnifiedNo;

    public Integer giftId;

    public Integer quantity;

    public Integer hits;

    public Integer duration;

    public Long addCharmValue;

    public Long totalCharmValue;

    public Long timeStamp;

    public Long innerValue;

    public Integer nobleTemplateId;

    public Builder() {
    }

    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder sender(UserInfo sender) {
      this.sender = sender;
      return this;
    }

    public Builder receiver(UserInfo receiver) {
      this.receiver = receiver;
      return this;
    }

    public Builder conseUnifiedNo(String conseUnifiedNo) {
      this.conseUnifiedNo = conseUnifiedNo;
      return this;
    }

    public Builder giftId(Integer giftId) {
      this.giftId = giftId;
      return this;
    }

    public Builder quantity(Integer quantity) {
      this.quantity = quantity;
      return this;
    }

    public Builder hits(Integer hits) {
      this.hits = hits;
      return this;
    }

    public Builder duration(Integer duration) {
      this.duration = duration;
      return this;
    }

    public Builder addCharmValue(Long addCharmValue) {
      this.addCharmValue = addCharmValue;
      return this;
    }

    public Builder totalCharmValue(Long totalCharmValue) {
      this.totalCharmValue = totalCharmValue;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder innerValue(Long innerValue) {
      this.innerValue = innerValue;
      return this;
    }

    public Builder nobleTemplateId(Integer nobleTemplateId) {
      this.nobleTemplateId = nobleTemplateId;
      return this;
    }

    /**
     * Only the nine required fields are checked. Tags 10 to 13 may stay null.
     */
    @Override
    public GiftMsg build() {
      if (roomId == null
          || sender == null
          || receiver == null
          || conseUnifiedNo == null
          || giftId == null
          || quantity == null
          || hits == null
          || duration == null
          || addCharmValue == null) {
        // Internal.missingRequiredFields builds an exception that names only the null entries in
        // this list. If hits alone were unset, only "hits" would be reported.
        throw Internal.missingRequiredFields(roomId, "roomId",
            sender, "sender",
            receiver, "receiver",
            conseUnifiedNo, "conseUnifiedNo",
            giftId, "giftId",
            quantity, "quantity",
            hits, "hits",
            duration, "duration",
            addCharmValue, "addCharmValue");
      }
      // buildUnknownFields() supplies whatever addUnknownField or addUnknownFields collected,
      // which decode and newBuilder use.
      return new GiftMsg(roomId, sender, receiver, conseUnifiedNo, giftId, quantity, hits, duration, addCharmValue, totalCharmValue, timeStamp, innerValue, nobleTemplateId, super.buildUnknownFields());
    }
  }

  /**
   * The encoding is LENGTH_DELIMITED because, when this message is nested inside another, it is
   * written as a length-prefixed byte block.
   */
  private static final class ProtoAdapter_GiftMsg extends ProtoAdapter<GiftMsg> {
    ProtoAdapter_GiftMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, GiftMsg.class);
    }

    @Override
    public int encodedSize(GiftMsg value) {
      // The sum must match exactly the bytes that encode() writes, because an enclosing message
      // writes this size as the length prefix. For example, roomId 300 costs one tag byte plus a
      // two-byte varint, giving 3 bytes. Optional fields add 0 when null.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId)
          + UserInfo.ADAPTER.encodedSizeWithTag(2, value.sender)
          + UserInfo.ADAPTER.encodedSizeWithTag(3, value.receiver)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.conseUnifiedNo)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.giftId)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.quantity)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.hits)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.duration)
          + ProtoAdapter.SINT64.encodedSizeWithTag(9, value.addCharmValue)
          + (value.totalCharmValue != null ? ProtoAdapter.SINT64.encodedSizeWithTag(10, value.totalCharmValue) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.timeStamp) : 0)
          + (value.innerValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(12, value.innerValue) : 0)
          + (value.nobleTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.nobleTemplateId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftMsg value) throws IOException {
      // Fields are written in ascending tag order. Required fields are written without a null
      // check because build() has already rejected nulls for them.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      UserInfo.ADAPTER.encodeWithTag(writer, 2, value.sender);
      UserInfo.ADAPTER.encodeWithTag(writer, 3, value.receiver);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.conseUnifiedNo);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.giftId);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.quantity);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.hits);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.duration);
      ProtoAdapter.SINT64.encodeWithTag(writer, 9, value.addCharmValue);
      if (value.totalCharmValue != null) {
        ProtoAdapter.SINT64.encodeWithTag(writer, 10, value.totalCharmValue);
      }
      if (value.timeStamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.timeStamp);
      }
      if (value.innerValue != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.innerValue);
      }
      if (value.nobleTemplateId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 13, value.nobleTemplateId);
      }
      // Preserved unknown fields go out last, after all known tags, and their byte length was
      // counted in encodedSize().
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token records where this message's bounds begin. It must be passed back to endMessage
      // so the reader can confirm that exactly this message's bytes were consumed.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the end of this message is reached, so the loop stops without
      // reading into any enclosing data.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case calls a plain setter, so if the same tag appears twice, the later value
          // replaces the earlier one. This includes sender and receiver.
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.sender(UserInfo.ADAPTER.decode(reader)); break;
          case 3: builder.receiver(UserInfo.ADAPTER.decode(reader)); break;
          case 4: builder.conseUnifiedNo(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.quantity(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.hits(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.addCharmValue(ProtoAdapter.SINT64.decode(reader)); break;
          case 10: builder.totalCharmValue(ProtoAdapter.SINT64.decode(reader)); break;
          case 11: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 12: builder.innerValue(ProtoAdapter.UINT64.decode(reader)); break;
          case 13: builder.nobleTemplateId(ProtoAdapter.INT32.decode(reader)); break;
          // A tag not known here is read as raw data in its wire encoding and stored on the
          // builder, so re-encoding the message writes it back out.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A stream that lacks any required tag fails here with the missing-fields exception instead
      // of returning a partial message.
      return builder.build();
    }

    @Override
    public GiftMsg redact(GiftMsg value) {
      // Only the nested UserInfo values go through redaction. The scalar fields are copied through
      // unchanged, and build() re-runs the required check on the copy.
      Builder builder = value.newBuilder();
      builder.sender = UserInfo.ADAPTER.redact(builder.sender);
      builder.receiver = UserInfo.ADAPTER.redact(builder.receiver);
      // Unknown fields are dropped because their content cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
