/*
 * Holds an immutable protocol-buffer message describing one seat's user and its paired peer: mic
 * number, user id and nickname for each side, plus selecting and pair flags. Every field is
 * optional, and null means the tag is absent. The adapter therefore skips null fields when sizing
 * and encoding, and decode fills a Builder only with the tags it meets. Unknown tags survive a
 * decode and re-encode as raw bytes, and equals, hashCode and toString all accept null as a valid
 * state.
 */
package LOVE.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LovePair extends Message<LovePair, LovePair.Builder> {
  public static final ProtoAdapter<LovePair> ADAPTER = new ProtoAdapter_LovePair();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Boolean DEFAULT_SELECTING = false;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_USERID = 0L;

  /**
   * DEFAULT_PAIR reuses DEFAULT_SELECTING, so it is false; the peer defaults below likewise reuse
   * 0 and 0L from the own-side defaults.
   */
  public static final Boolean DEFAULT_PAIR = DEFAULT_SELECTING;

  public static final String DEFAULT_PEERNICKNAME = "";

  public static final Integer DEFAULT_PEERMICNO = DEFAULT_MICNO;

  public static final Long DEFAULT_PEERUSERID = DEFAULT_USERID;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * Encoded as UINT64, so an id above Long.MAX_VALUE round-trips as a negative Java long.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long userId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * selecting and pair are independent flags; nothing in this class sets or checks any relation
   * between them.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean selecting;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean pair;

  /**
   * The peer fields, tags 6 to 8, mirror tags 1 to 3 with the same types and encodings.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer peerMicNo;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long peerUserId;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String peerNickname;

  /**
   * Starts with no unknown bytes; pass null for any field that should be left out of the encoding.
   */
  public LovePair(Integer micNo, Long userId, String nickname, Boolean selecting, Boolean pair,
      Integer peerMicNo, Long peerUserId, String peerNickname) {
    this(micNo, userId, nickname, selecting, pair, peerMicNo, peerUserId, peerNickname, ByteString.EMPTY);
  }

  public LovePair(Integer micNo, Long userId, String nickname, Boolean selecting, Boolean pair,
      Integer peerMicNo, Long peerUserId, String peerNickname, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.micNo = micNo;
    this.userId = userId;
    this.nickname = nickname;
    this.selecting = selecting;
    this.pair = pair;
    this.peerMicNo = peerMicNo;
    this.peerUserId = peerUserId;
    this.peerNickname = peerNickname;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so build() on an unchanged builder returns an
    // equal message.
    Builder builder = new Builder();
    builder.micNo = micNo;
    builder.userId = userId;
    builder.nickname = nickname;
    builder.selecting = selecting;
    builder.pair = pair;
    builder.peerMicNo = peerMicNo;
    builder.peerUserId = peerUserId;
    builder.peerNickname = peerNickname;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LovePair)) return false;
    LovePair o = (LovePair) other;
    // Internal.equals treats two nulls as equal, so an absent field matches only another absent
    // field and not a default such as 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(selecting, o.selecting)
        && Internal.equals(pair, o.pair)
        && Internal.equals(peerMicNo, o.peerMicNo)
        && Internal.equals(peerUserId, o.peerUserId)
        && Internal.equals(peerNickname, o.peerNickname);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // null field and a field holding 0 or 0L add the same amount here, though equals still tells
    // them apart.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (selecting != null ? selecting.hashCode() : 0);
      result = result * 37 + (pair != null ? pair.hashCode() : 0);
      result = result * 37 + (peerMicNo != null ? peerMicNo.hashCode() : 0);
      result = result * 37 + (peerUserId != null ? peerUserId.hashCode() : 0);
      result = result * 37 + (peerNickname != null ? peerNickname.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out. When every field is null the builder is empty, replace(0, 2, ...)
    // clamps to the empty range, and the result is LovePair{}.
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (selecting != null) builder.append(", selecting=").append(selecting);
    if (pair != null) builder.append(", pair=").append(pair);
    if (peerMicNo != null) builder.append(", peerMicNo=").append(peerMicNo);
    if (peerUserId != null) builder.append(", peerUserId=").append(peerUserId);
    if (peerNickname != null) builder.append(", peerNickname=").append(peerNickname);
    return builder.replace(0, 2, "LovePair{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LovePair, Builder> {
    public Integer micNo;

    public Long userId;

    public String nickname;

    public Boolean selecting;

    public Boolean pair;

    public Integer peerMicNo;

    public Long peerUserId;

    public String peerNickname;

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder selecting(Boolean selecting) {
      this.selecting = selecting;
      return this;
    }

    public Builder pair(Boolean pair) {
      this.pair = pair;
      return this;
    }

    public Builder peerMicNo(Integer peerMicNo) {
      this.peerMicNo = peerMicNo;
      return this;
    }

    public Builder peerUserId(Long peerUserId) {
      this.peerUserId = peerUserId;
      return this;
    }

    public Builder peerNickname(String peerNickname) {
      this.peerNickname = peerNickname;
      return this;
    }

    @Override
    public LovePair build() {
      // No field is required, so build never throws; a builder left untouched yields a message
      // with every field null.
      return new LovePair(micNo, userId, nickname, selecting, pair, peerMicNo, peerUserId, peerNickname, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LovePair extends ProtoAdapter<LovePair> {
    ProtoAdapter_LovePair() {
      super(FieldEncoding.LENGTH_DELIMITED, LovePair.class);
    }

    @Override
    public int encodedSize(LovePair value) {
      // Each null field adds nothing, matching encode, which writes nothing for it; the two must
      // stay in step or the reported size will disagree with the bytes written.
      return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
          + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
          + (value.selecting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.selecting) : 0)
          + (value.pair != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.pair) : 0)
          + (value.peerMicNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.peerMicNo) : 0)
          + (value.peerUserId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.peerUserId) : 0)
          + (value.peerNickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.peerNickname) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LovePair value) throws IOException {
      // Fields go out in tag order 1 to 8, and then the saved unknown bytes are appended
      // unchanged.
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      if (value.selecting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.selecting);
      if (value.pair != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.pair);
      if (value.peerMicNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.peerMicNo);
      if (value.peerUserId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.peerUserId);
      if (value.peerNickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.peerNickname);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LovePair decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message; tags may arrive in any order,
      // and a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.selecting(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.pair(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.peerMicNo(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.peerUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.peerNickname(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and stored on the
          // builder, so it is written back on the next encode.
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
    public LovePair redact(LovePair value) {
      // Drops only the unknown bytes; user ids and nicknames are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
