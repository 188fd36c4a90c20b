/*
 * Defines an immutable protocol-buffer message that answers a history request. It carries a
 * required result code, an optional reason text, a repeated list of ChatMsg entries and an
 * optional uniqueId. The Builder collects values, and build refuses to create a message without
 * resultCode. The private adapter reads and writes the wire format through that Builder and hands
 * each list element to ChatMsg.ADAPTER. A built message holds an immutable list, while the Builder
 * holds a mutable one.
 */
package RM.DrameRo;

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

/**
 * 历史消息返回
 * **/
public final class HistoryMsgRsp extends Message<HistoryMsgRsp, HistoryMsgRsp.Builder> {
  public static final ProtoAdapter<HistoryMsgRsp> ADAPTER = new ProtoAdapter_HistoryMsgRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * REQUIRED makes build throw when this is null, so decoded input that lacks tag 1 fails. equals,
   * hashCode, toString and encode use the value without a null check.
   */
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
   * An empty list means there are no entries, and it encodes to nothing.
   */
  @WireField(
      tag = 3,
      adapter = "RM.DrameRo.ChatMsg#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ChatMsg> historyMsg;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public HistoryMsgRsp(Integer resultCode, String reason, List<ChatMsg> historyMsg,
      Long uniqueId) {
    this(resultCode, reason, historyMsg, uniqueId, ByteString.EMPTY);
  }

  public HistoryMsgRsp(Integer resultCode, String reason, List<ChatMsg> historyMsg,
      Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    // Keeps an immutable copy, so later changes to the caller's list do not reach the message.
    this.historyMsg = Internal.immutableCopyOf("historyMsg", historyMsg);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    // A mutable copy lets the builder add or remove entries without touching this message's
    // immutable list.
    builder.historyMsg = Internal.copyOf("historyMsg", historyMsg);
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HistoryMsgRsp)) return false;
    HistoryMsgRsp o = (HistoryMsgRsp) other;
    // resultCode and historyMsg are compared directly because a message from build always has both
    // non-null; list equality checks elements one by one, in order.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && historyMsg.equals(o.historyMsg)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + historyMsg.hashCode();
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
    if (!historyMsg.isEmpty()) builder.append(", historyMsg=").append(historyMsg);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // resultCode is always printed and the list only when non-empty, and then the leading ", " is
    // swapped for the prefix: resultCode=0 with reason "ok" gives "HistoryMsgRsp{resultCode=0,
    // reason=ok}".
    return builder.replace(0, 2, "HistoryMsgRsp{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<HistoryMsgRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public List<ChatMsg> historyMsg;

    public Long uniqueId;

    public Builder() {
      // Starting with an empty mutable list lets decode append each tag-3 entry straight into
      // historyMsg.
      historyMsg = Internal.newMutableList();
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder historyMsg(List<ChatMsg> historyMsg) {
      // Rejects a list that holds null elements; the list itself is stored, not copied, until the
      // constructor copies it during build.
      Internal.checkElementsNotNull(historyMsg);
      this.historyMsg = historyMsg;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public HistoryMsgRsp build() {
      // resultCode is the only required field, so leaving it unset aborts build, and with it
      // decode, with the exception from Internal.missingRequiredFields.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new HistoryMsgRsp(resultCode, reason, historyMsg, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HistoryMsgRsp extends ProtoAdapter<HistoryMsgRsp> {
    ProtoAdapter_HistoryMsgRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, HistoryMsgRsp.class);
    }

    @Override
    public int encodedSize(HistoryMsgRsp value) {
      // Must match what encode writes byte for byte; resultCode is sized without a null check
      // because it is required.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + ChatMsg.ADAPTER.asRepeated().encodedSizeWithTag(3, value.historyMsg)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HistoryMsgRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      // asRepeated writes each ChatMsg as its own length-delimited tag-3 entry, and an empty list
      // adds no bytes.
      ChatMsg.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.historyMsg);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HistoryMsgRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.resultCode(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.reason(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            // Each tag-3 occurrence decodes one ChatMsg and appends it, so entries keep their wire
            // order, whereas the scalar tags overwrite on a repeat.
            builder.historyMsg.add(ChatMsg.ADAPTER.decode(reader));
            break;
          }
          case 4: {
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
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
    public HistoryMsgRsp redact(HistoryMsgRsp value) {
      Builder builder = value.newBuilder();
      // Each ChatMsg is replaced by its own redacted form before unknown fields are cleared;
      // resultCode, reason and uniqueId keep their values.
      Internal.redactElements(builder.historyMsg, ChatMsg.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
