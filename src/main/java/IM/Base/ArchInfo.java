/*
 * Wraps a repeated string field of node ids as an immutable protobuf message built on the Wire
 * library. The constructor stores an unmodifiable copy of the list, and newBuilder() hands back a
 * mutable copy, so edits made through a builder never reach an existing message. The adapter
 * writes each id as its own tag-1 record followed by any unknown fields. Its decode appends one id
 * per tag-1 record to a fresh builder's list and then calls build().
 */
package IM.Base;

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
 * 系统架构相关信息
 */
public final class ArchInfo extends Message<ArchInfo, ArchInfo.Builder> {
  public static final ProtoAdapter<ArchInfo> ADAPTER = new ProtoAdapter_ArchInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 节点id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> nodeId;

  public ArchInfo(List<String> nodeId) {
    this(nodeId, ByteString.EMPTY);
  }

  public ArchInfo(List<String> nodeId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The copy is unmodifiable, so later changes to the caller's list do not alter this message.
    this.nodeId = Internal.immutableCopyOf("nodeId", nodeId);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.nodeId = Internal.copyOf("nodeId", nodeId);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ArchInfo)) return false;
    ArchInfo o = (ArchInfo) other;
    return unknownFields().equals(o.unknownFields())
        && nodeId.equals(o.nodeId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + nodeId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out. With no other pieces, the replace on an empty builder yields
    // "ArchInfo{}"; the list ["a","b"] yields "ArchInfo{nodeId=[a, b]}".
    if (!nodeId.isEmpty()) builder.append(", nodeId=").append(nodeId);
    return builder.replace(0, 2, "ArchInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ArchInfo, Builder> {
    public List<String> nodeId;

    public Builder() {
      // Starts with an empty mutable list so decode can add ids to it directly.
      nodeId = Internal.newMutableList();
    }

    /**
     * 节点id
     */
    public Builder nodeId(List<String> nodeId) {
      // A list holding a null element is rejected. The caller's list itself is kept, not a copy,
      // so changes the caller makes before build() appear in the message.
      Internal.checkElementsNotNull(nodeId);
      this.nodeId = nodeId;
      return this;
    }

    @Override
    public ArchInfo build() {
      // There are no required fields, so an empty list builds a valid message.
      return new ArchInfo(nodeId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ArchInfo extends ProtoAdapter<ArchInfo> {
    ProtoAdapter_ArchInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ArchInfo.class);
    }

    @Override
    public int encodedSize(ArchInfo value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.nodeId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ArchInfo value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.nodeId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ArchInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one id, keeping the input order and any duplicates.
          case 1: builder.nodeId.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public ArchInfo redact(ArchInfo value) {
      Builder builder = value.newBuilder();
      // No field needs redacting, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
