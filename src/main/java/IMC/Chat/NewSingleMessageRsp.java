/*
 * Holds an immutable protobuf reply with required resultCode, userId and uniqueId, optional reason
 * and peerId, and a repeated list of SingleMessage entries, which may be empty. Builder gathers
 * the values, and build() checks only the three required fields before the constructor takes an
 * immutable copy of the list. The private adapter encodes the fields in tag order, writing one
 * tag-5 record per list element and delegating those elements to SingleMessage.ADAPTER. Decoding
 * appends each tag-5 record to the Builder's list and then goes through build(), and redaction
 * also passes every list element through SingleMessage's redaction.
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
import java.util.List;

import okio.ByteString;

public final class NewSingleMessageRsp extends Message<NewSingleMessageRsp, NewSingleMessageRsp.Builder> {
  /**
   * This adapter is the codec passed to the superclass by every constructor.
   */
  public static final ProtoAdapter<NewSingleMessageRsp> ADAPTER = new ProtoAdapter_NewSingleMessageRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * These defaults are never applied by build(); missing required fields throw rather than
   * default.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_PEERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 拉取结果标识
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 结果详情
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 用户id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 消息接收方id，可选
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long peerId;

  /**
   * 接收到的消息列表
   */
  @WireField(
      tag = 5,
      adapter = "IMC.Chat.SingleMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SingleMessage> msgList;

  /**
   * 唯一标识
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public NewSingleMessageRsp(Integer resultCode, String reason, Long userId, Long peerId,
      List<SingleMessage> msgList, Long uniqueId) {
    this(resultCode, reason, userId, peerId, msgList, uniqueId, ByteString.EMPTY);
  }

  public NewSingleMessageRsp(Integer resultCode, String reason, Long userId, Long peerId,
      List<SingleMessage> msgList, Long uniqueId, ByteString unknownFields) {
    // Precondition: resultCode, userId and uniqueId must be non-null, since equals, hashCode and
    // encode call into them; only Builder.build() enforces this.
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.userId = userId;
    this.peerId = peerId;
    // Taking an immutable copy means later changes to the caller's or builder's list cannot change
    // this message.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.userId = userId;
    builder.peerId = peerId;
    // The builder gets its own mutable copy, so that redact and further add calls can change it
    // without touching this message.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewSingleMessageRsp)) return false;
    NewSingleMessageRsp o = (NewSingleMessageRsp) other;
    // msgList is compared with List.equals, so element order matters; reason and peerId use the
    // null-safe Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && userId.equals(o.userId)
        && Internal.equals(peerId, o.peerId)
        && msgList.equals(o.msgList)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 means not yet computed; a real hash of 0 is recomputed on every call, which still gives
    // the same answer.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + (peerId != null ? peerId.hashCode() : 0);
      result = result * 37 + msgList.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    builder.append(", userId=").append(userId);
    if (peerId != null) builder.append(", peerId=").append(peerId);
    // An empty list is left out of the text, just like null optional fields. With resultCode=0,
    // userId=5, uniqueId=9 and nothing else this yields NewSingleMessageRsp{resultCode=0,
    // userId=5, uniqueId=9}.
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    builder.append(", uniqueId=").append(uniqueId);
    // replace(0, 2, ...) swaps the first ", " for the class name.
    return builder.replace(0, 2, "NewSingleMessageRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewSingleMessageRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long userId;

    public Long peerId;

    public List<SingleMessage> msgList;

    public Long uniqueId;

    public Builder() {
      // Starting from an empty mutable list lets decode call msgList.add directly, without
      // checking for null first.
      msgList = Internal.newMutableList();
    }

    /**
     * 拉取结果标识
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 结果详情
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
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
     * 接收到的消息列表
     */
    public Builder msgList(List<SingleMessage> msgList) {
      // Null elements are rejected here. The list itself is kept by reference until build() copies
      // it, so changes the caller makes before build() still show up.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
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
    public NewSingleMessageRsp build() {
      // msgList is not checked, so a reply with no messages is valid.
      if (resultCode == null
          || userId == null
          || uniqueId == null) {
        // The exception names only the required fields that are still null.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            userId, "userId",
            uniqueId, "uniqueId");
      }
      return new NewSingleMessageRsp(resultCode, reason, userId, peerId, msgList, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewSingleMessageRsp extends ProtoAdapter<NewSingleMessageRsp> {
    ProtoAdapter_NewSingleMessageRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, NewSingleMessageRsp.class);
    }

    @Override
    public int encodedSize(NewSingleMessageRsp value) {
      // The size must match encode exactly. The repeated adapter adds up one tagged,
      // length-prefixed entry per element, so an empty msgList adds 0.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + (value.peerId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.peerId) : 0)
          + SingleMessage.ADAPTER.asRepeated().encodedSizeWithTag(5, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewSingleMessageRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      if (value.peerId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.peerId);
      }
      // Writes one tag-5 record for each element, in list order; an empty list writes nothing.
      SingleMessage.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      // Unknown fields are appended raw after the declared tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewSingleMessageRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token; nextTag returns -1 at the
      // end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.peerId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag-5 occurrence appends one element rather than replacing the list, so the order
          // on the wire becomes list order.
          case 5: builder.msgList.add(SingleMessage.ADAPTER.decode(reader)); break;
          case 6: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is kept by its wire type so it survives encoding again.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if the input lacked resultCode, userId or uniqueId.
      return builder.build();
    }

    @Override
    public NewSingleMessageRsp redact(NewSingleMessageRsp value) {
      Builder builder = value.newBuilder();
      // This works because newBuilder gave a mutable copy; each SingleMessage in it is replaced by
      // its redacted form before the unknown fields are cleared.
      Internal.redactElements(builder.msgList, SingleMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
