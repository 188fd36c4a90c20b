/*
 * Protobuf response to a room-mode query: a required result code, room ID and current mode, an
 * optional update timestamp, and two repeated fields, a list of mode numbers and a list of nested
 * ModeStatus messages. Messages come from the Builder, which starts with empty mutable lists so
 * the decoder can append each repeated element as it arrives, and whose build() requires the three
 * required fields. The constructor freezes both lists into immutable copies while newBuilder hands
 * out mutable copies, so editing a builder never changes an existing message.
 * ProtoAdapter_QueryRoomModeRsp writes tags 1 to 6 in order, appends unknown fields, and its
 * redact also redacts each ModeStatus.
 */
package RM.DrameRo;

import RM.Base.ModeStatus;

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

public final class QueryRoomModeRsp extends Message<QueryRoomModeRsp, QueryRoomModeRsp.Builder> {
    public static final ProtoAdapter<QueryRoomModeRsp> ADAPTER;
    /**
     * Declared defaults; when decoded input lacks it, timeStamp stays null and the repeated fields
     * stay empty lists rather than taking values from here.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_ROOMID = 0L;
    public static final Integer DEFAULT_MODE = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    private static final long serialVersionUID = 0;
    /**
     * 结果码
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    /**
     * 房间ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;
    /**
     * 房间模式
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer mode;
    /**
     * 更新时间戳
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;
    /**
     * 模式列表
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> modeList;
    /**
     * 模式详细信息
     */
    @WireField(
            tag = 6,
            adapter = "RM.Base.ModeStatus#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ModeStatus> modeStatus;

    public QueryRoomModeRsp(Integer resultCode, Long roomId, Integer mode, Long timeStamp, List<Integer> modeList, List<ModeStatus> modeStatus) {
        this(resultCode, roomId, mode, timeStamp, modeList, modeStatus, ByteString.EMPTY);
    }

    /**
     * Both lists are frozen with Internal.immutableCopyOf, so later changes to the caller's lists
     * do not reach this message; resultCode, roomId and mode must be non-null for equals, hashCode
     * and encode.
     */
    public QueryRoomModeRsp(Integer resultCode, Long roomId, Integer mode, Long timeStamp, List<Integer> modeList, List<ModeStatus> modeStatus, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.roomId = roomId;
        this.mode = mode;
        this.timeStamp = timeStamp;
        this.modeList = Internal.immutableCopyOf("modeList", modeList);
        this.modeStatus = Internal.immutableCopyOf("modeStatus", modeStatus);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.roomId = this.roomId;
        builder.mode = this.mode;
        builder.timeStamp = this.timeStamp;
        // Internal.copyOf gives the builder its own mutable lists, so adding to builder.modeList
        // leaves this message's list untouched.
        builder.modeList = Internal.copyOf("modeList", this.modeList);
        builder.modeStatus = Internal.copyOf("modeStatus", this.modeStatus);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof QueryRoomModeRsp)) {
            return false;
        } else {
            QueryRoomModeRsp o = (QueryRoomModeRsp) other;
            // Lists compare element by element in order, so the same modes in a different order
            // make two messages unequal.
            return this.unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && this.roomId.equals(o.roomId) && this.mode.equals(o.mode) && Internal.equals(this.timeStamp, o.timeStamp) && this.modeList.equals(o.modeList) && this.modeStatus.equals(o.modeStatus);
        }
    }

    public int hashCode() {
        // Cached after the first call, with 0 meaning not yet computed; all fields are final, so
        // recomputing gives the same value.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + this.roomId.hashCode();
            result = result * 37 + this.mode.hashCode();
            result = result * 37 + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
            result = result * 37 + this.modeList.hashCode();
            result = result * 37 + this.modeStatus.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", mode=");
        builder.append(this.mode);
        if (this.timeStamp != null) {
            builder.append(", timeStamp=");
            builder.append(this.timeStamp);
        }

        // Empty lists and a null timeStamp are left out; resultCode 0, roomId 7, mode 1 and
        // nothing else give QueryRoomModeRsp{resultCode=0, roomId=7, mode=1}.
        if (!this.modeList.isEmpty()) {
            builder.append(", modeList=");
            builder.append(this.modeList);
        }

        if (!this.modeStatus.isEmpty()) {
            builder.append(", modeStatus=");
            builder.append(this.modeStatus);
        }

        return builder.replace(0, 2, "QueryRoomModeRsp{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_QueryRoomModeRsp();
    }

    private static final class ProtoAdapter_QueryRoomModeRsp extends ProtoAdapter<QueryRoomModeRsp> {
        ProtoAdapter_QueryRoomModeRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryRoomModeRsp.class);
        }

        public int encodedSize(QueryRoomModeRsp value) {
            // Each repeated element is sized with its own tag; resultCode 0, roomId 7, mode 1, no
            // timeStamp, modeList [1, 2] and no modeStatus give 2 + 2 + 2 + 4 = 10 bytes, which
            // must equal what encode writes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.mode) + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0) + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, value.modeList) + ModeStatus.ADAPTER.asRepeated().encodedSizeWithTag(6, value.modeStatus) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryRoomModeRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mode);
            if (value.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            }

            // Each list element is written with its own tag, and an empty list writes nothing.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 5, value.modeList);
            ModeStatus.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.modeStatus);
            writer.writeBytes(value.unknownFields());
        }

        public QueryRoomModeRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                // -1 ends the message and build() then checks the required fields, so a response
                // missing tag 1, 2 or 3 fails decoding.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.mode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        // Repeated tags append instead of overwriting, so element order follows
                        // the byte stream; this relies on the Builder constructor's mutable lists.
                        builder.modeList.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        // Each tag 6 occurrence is decoded as one nested ModeStatus by that type's
                        // own adapter.
                        builder.modeStatus.add(ModeStatus.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are stored with their wire type and written back by
                        // encode.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public QueryRoomModeRsp redact(QueryRoomModeRsp value) {
            Builder builder = value.newBuilder();
            // Each nested ModeStatus is redacted by its adapter before the unknown fields are
            // dropped; the scalar fields and modeList are kept.
            Internal.redactElements(builder.modeStatus, ModeStatus.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryRoomModeRsp, Builder> {
        public Integer resultCode;
        public Long roomId;
        public Integer mode;
        public Long timeStamp;
        public List<Integer> modeList;
        public List<ModeStatus> modeStatus;

        /**
         * Lists start empty and mutable, so decode can add to them and an untouched builder hands
         * build() empty lists rather than null.
         */
        public Builder() {
            this.modeList = Internal.newMutableList();
            this.modeStatus = Internal.newMutableList();
        }

        /**
         * 房间模式
         */
        public Builder mode(Integer mode) {
            this.mode = mode;
            return this;
        }

        /**
         * 模式列表
         */
        public Builder modeList(List<Integer> modeList) {
            // Elements are checked for null but the caller's list itself is stored, so the
            // caller's changes made before build() are seen; build() then freezes a copy.
            Internal.checkElementsNotNull(modeList);
            this.modeList = modeList;
            return this;
        }

        /**
         * 模式详细信息
         */
        public Builder modeStatus(List<ModeStatus> modeStatus) {
            // Same rule as modeList: elements are checked, the list reference is kept, and build()
            // copies it.
            Internal.checkElementsNotNull(modeStatus);
            this.modeStatus = modeStatus;
            return this;
        }

        /**
         * 结果码
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 房间ID
         */
        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * 更新时间戳
         */
        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public QueryRoomModeRsp build() {
            // All three required fields must be set; otherwise Internal.missingRequiredFields
            // receives value and name pairs and names the null ones, for example only mode when
            // resultCode and roomId are set.
            if (this.resultCode != null && this.roomId != null && this.mode != null) {
                return new QueryRoomModeRsp(this.resultCode, this.roomId, this.mode, this.timeStamp, this.modeList, this.modeStatus, this.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode", this.roomId, "roomId", this.mode, "mode");
            }
        }
    }
}
