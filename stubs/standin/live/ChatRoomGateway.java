// Stand-in for the live chat room's IM gateway (its control and push links), on 127.0.0.1 for tests.
package standin.live;

import PK.Draberex.CollectTask;
import PK.Draberex.CollectTaskUser;
import PK.Draberex.PropStatus;
import PK.Draberex.PropTaskResult;
import PK.DrameRo.PanelScore;
import PK.DrameRo.PropPanel;

import RM.Base.UserInfo;
import RM.DrameRo.ChatMsg;
import RM.DrameRo.ChatMsgReq;
import RM.DrameRo.ChatMsgRsp;
import RM.DrameRo.GiftMsg;
import RM.DrameRo.QueryRoomModeReq;
import RM.DrameRo.QueryRoomModeRsp;
import RM.DrameRo.RoomJoinReq;
import RM.DrameRo.RoomJoinRsp;
import RM.DrameRo.SystemMsg;
import RM.Mic.GroupOnlineUserRsp;
import RM.Mic.MicStatusReq;
import RM.Mic.MicStatusRsp;
import RM.Mic.OnlineUserReq;
import RM.Mic.OnlineUserRsp;
import RM.Mic.Model.GroupOnlineUser;
import RM.Mic.Model.OnlineUser;

import com.squareup.wire.Message;

import im.codec.PacketCodec;
import im.codec.PacketFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import okio.BufferedSource;
import okio.Okio;

import protocol.ErrorInfo;

/**
 * Stand-in for the chat room gateway the live room's IM links connect to (the addresses the IM
 * login answer names): two listening sockets on 127.0.0.1, one for the control link and one for
 * the push link, speaking the app's packet protocol. A heartbeat is answered with a heartbeat; a
 * RoomJoinReq is answered with RoomJoinRsp (result 0 for a room and user id above 0, else 1) and
 * the link is then in that room; a ChatMsgReq is answered with ChatMsgRsp (result 0 and a message
 * id for text that is not blank, else result 1) and is kept; a MicStatusReq is answered with
 * MicStatusRsp (result 0, open and joinable as {@link #openMic} set, closed until then), an
 * OnlineUserReq with OnlineUserRsp listing the users {@link #putOnMic} put on the anchor's mic. {@link #pushChat} sends a ChatMsg
 * from a user over the push links that joined, {@link #pushGift} a GiftMsg, {@link #pushRoomMode} the room's
 * mode (QueryRoomModeRsp); a QueryRoomModeReq is answered with the asked room's mode as {@link #setRoomMode}
 * set it (none until then). {@link #pushPanelScore} sends a PK's scores (PK PanelScore) with the joined
 * room as the home room; {@link #pushCollectGiftResult} a PK's collect-gift task result (PK PropPanel in
 * the task result stage), finished when the count collected reaches the total; {@link #pushGroupLink} a group
 * link's users (RM.Mic GroupOnlineUserRsp). Every request is kept as its message name; a request it does not know goes to
 * {@link #answer}, which a subclass gives its room type's answers.
 */
public class ChatRoomGateway {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<ChatMsgReq> chats = new CopyOnWriteArrayList<>();
    protected final List<Socket> joinedPush = new CopyOnWriteArrayList<>();
    private final Map<Socket, RoomJoinReq> joins = new ConcurrentHashMap<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private ServerSocket control;
    private ServerSocket push;
    private long nextMsgId = 1;
    private volatile long joinedRoom;
    private volatile boolean micOpen;
    private volatile boolean micJoinable;
    private final List<OnlineUser> micUsers = new CopyOnWriteArrayList<>();
    private final Map<Long, Integer> roomModes = new ConcurrentHashMap<>();

    public synchronized void start() throws IOException {
        control = listen(sockets, socket -> serve(socket, false));
        push = listen(sockets, socket -> serve(socket, true));
    }

    public synchronized void stop() {
        try {
            control.close();
            push.close();
            for (Socket s : sockets) {
                s.close();
            }
        } catch (IOException ignored) {
        }
    }

    public int controlPort() {
        return control.getLocalPort();
    }

    public int pushPort() {
        return push.getLocalPort();
    }

    /** Whether a push link has joined a room. */
    public boolean joined() {
        return !joinedPush.isEmpty();
    }

    /** Opens the room's mic connection (its anchor's line), joinable by the audience or not. */
    public void openMic(boolean joinable) {
        micOpen = true;
        micJoinable = joinable;
    }

    /** Puts a user on the anchor's mic (an audio line, unmuted, in the next mic seat). */
    public void putOnMic(long userId, String nickname) {
        micUsers.add(new OnlineUser.Builder().userId(userId).nickname(nickname).micNo(micUsers.size() + 1)
                .userMicType(0).muteType(0).locked(false).build());
    }

    /** Pushes a text chat message from the user over every push link that joined. */
    public void pushChat(long userId, String nickname, String content) throws IOException {
        ChatMsg msg = new ChatMsg.Builder()
                .userInfo(new UserInfo.Builder().userId(userId).nickName(nickname).build())
                .msgId(nextMsgId())
                .timeStamp(System.currentTimeMillis() / 1000)
                .clientType(1)
                .content(content)
                .type(0)
                .groupType(0)
                .uniqueId(nextMsgId())
                .build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /** Pushes a gift message (RM GiftMsg) in the joined room: the user sent quantity of the gift, over every push link that joined. */
    public void pushGift(long userId, String nickname, long giftId, long quantity) throws IOException {
        GiftMsg msg = new GiftMsg.Builder()
                .chatId(joinedRoom)
                .userInfo(new UserInfo.Builder().userId(userId).nickName(nickname).build())
                .giftId(giftId)
                .quantity(quantity)
                .hits(1L)
                .duration(3)
                .sendTime(System.currentTimeMillis())
                .conseUnifiedNo(userId + "-" + giftId + "-" + nextMsgId())
                .build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /** Pushes a system message (RM SystemMsg) of the type with its JSON content in the joined room, over every push link that joined. */
    public void pushSystem(int type, String content) throws IOException {
        SystemMsg msg = new SystemMsg.Builder().chatId(joinedRoom).type(type).content(content).build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /** Pushes a room's mode (RM QueryRoomModeRsp, result 0, the mode as its single mode list entry) over every push link that joined. */
    public void pushRoomMode(long roomId, int mode) throws IOException {
        QueryRoomModeRsp msg = new QueryRoomModeRsp.Builder()
                .resultCode(0)
                .roomId(roomId)
                .mode(mode)
                .modeList(Collections.singletonList(mode))
                .timeStamp(System.currentTimeMillis())
                .build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /**
     * Pushes a group link's users (RM.Mic GroupOnlineUserRsp, result 0: the group link's id and each
     * user, "anchorU", in the joined room, linked (status normal)) over every push link that joined.
     */
    public void pushGroupLink(long groupMicId, long... userIds) throws IOException {
        List<GroupOnlineUser> users = new ArrayList<>();
        for (long userId : userIds) {
            users.add(new GroupOnlineUser.Builder().userId(userId).nickname("anchor" + userId).roomId(joinedRoom)
                    .groupMicStatus(RM.Mic.Model.GroupMicStatus.GROUP_MIC_STATUS_NORMAL.getValue()).build());
        }
        GroupOnlineUserRsp msg = new GroupOnlineUserRsp.Builder().resultCode(0).reason("").groupMicId(groupMicId)
                .onlineUsers(users).maxCnt(9).timestamp(System.currentTimeMillis()).build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /** Sets a room's mode, as the answer to the room's mode query gives it. */
    public void setRoomMode(long roomId, int mode) {
        roomModes.put(roomId, mode);
    }

    /** Pushes a PK's scores (PK PanelScore: the joined room as home, the other room as visitor) over every push link that joined. */
    public void pushPanelScore(long visitorRoomId, long homeScore, long visitorScore) throws IOException {
        PanelScore msg = new PanelScore.Builder()
                .homeRoomId(joinedRoom)
                .homeScore(homeScore)
                .visitorRoomId(visitorRoomId)
                .visitorScore(visitorScore)
                .timeStamp(System.currentTimeMillis())
                .build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /**
     * Pushes a PK's collect-gift task result (PK PropPanel, status task result) over every push link
     * that joined: the task of collecting total of the gift, of which finish were collected, all by
     * the user; finished when finish reaches total, with the result text. The user's invisible flag is
     * left unset, as for a visible user.
     */
    public void pushCollectGiftResult(String resultContent, int giftId, int finish, int total,
            long userId, String nickname) throws IOException {
        PropTaskResult result = new PropTaskResult.Builder()
                .isFinish(finish >= total)
                .resultContent(resultContent)
                .collectTaskList(Collections.singletonList(new CollectTask.Builder()
                        .giftId(giftId).finish(finish).total(total).taskPrefixion("收集").build()))
                .collectTaskUserList(Collections.singletonList(new CollectTaskUser.Builder()
                        .userInfo(new PK.Draberex.UserInfo.Builder().userId(userId).nickname(nickname).build())
                        .giftId(giftId).giftCount(finish).build()))
                .build();
        PropPanel msg = new PropPanel.Builder()
                .propStatus(PropStatus.PROP_STATUS_TASK_RESULT.getValue())
                .taskResult(result)
                .build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /**
     * The answer to a request this gateway does not know itself, from the room join of its link
     * (null before a join); null sends none. A gateway of another room type adds its requests here.
     */
    protected Message<?, ?> answer(RoomJoinReq join, String uri, byte[] body) throws IOException {
        return null;
    }

    private synchronized long nextMsgId() {
        return nextMsgId++;
    }

    /** A socket listening on 127.0.0.1 whose links are kept in sockets and each served on a thread of its own. */
    protected static ServerSocket listen(List<Socket> sockets, Consumer<Socket> serve) throws IOException {
        ServerSocket server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    Thread reader = new Thread(() -> serve.accept(socket));
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    /** The link's next frame that has a uri; heartbeats on the way are answered with a heartbeat. */
    protected static ErrorInfo nextRequest(Socket socket, BufferedSource in) throws IOException {
        while (true) {
            ErrorInfo frame = PacketCodec.decode(in);
            if (frame != null && frame.msgType == 0x01) {
                write(socket, PacketCodec.encode(PacketFactory.heartbeatPacket(true, false, null)));
            } else if (frame != null && frame.uri != null) {
                return frame;
            }
        }
    }

    private void serve(Socket socket, boolean isPush) {
        try {
            BufferedSource in = Okio.buffer(Okio.source(socket.getInputStream()));
            while (true) {
                ErrorInfo frame = nextRequest(socket, in);
                requests.add(frame.uri);
                if (frame.uri.equals(RoomJoinReq.class.getName())) {
                    RoomJoinReq join = RoomJoinReq.ADAPTER.decode(frame.pbBytes);
                    boolean ok = join.roomId != null && join.roomId > 0 && join.userId != null && join.userId > 0;
                    write(socket, packet(18, frame.msgId, new RoomJoinRsp.Builder().resultCode(ok ? 0 : 1)
                            .reason(ok ? "" : "bad join").uniqueId(join.uniqueId).build()));
                    if (ok && isPush) {
                        joinedRoom = join.roomId;
                        joinedPush.add(socket);
                    }
                    if (ok) {
                        joins.put(socket, join);
                    }
                } else if (frame.uri.equals(MicStatusReq.class.getName())) {
                    MicStatusReq req = MicStatusReq.ADAPTER.decode(frame.pbBytes);
                    write(socket, packet(18, frame.msgId, new MicStatusRsp.Builder().resultCode(0).reason("")
                            .uniqueId(req.uniqueId).isOpen(micOpen).joinFlag(micOpen && micJoinable).groupMicId(0L).build()));
                } else if (frame.uri.equals(OnlineUserReq.class.getName())) {
                    OnlineUserReq req = OnlineUserReq.ADAPTER.decode(frame.pbBytes);
                    write(socket, packet(18, frame.msgId, new OnlineUserRsp.Builder().resultCode(0).reason("")
                            .uniqueId(req.uniqueId).onlineUsers(new ArrayList<>(micUsers)).maxCnt(4)
                            .timestamp(System.currentTimeMillis()).build()));
                } else if (frame.uri.equals(QueryRoomModeReq.class.getName())) {
                    QueryRoomModeReq req = QueryRoomModeReq.ADAPTER.decode(frame.pbBytes);
                    Integer mode = req.roomId == null ? null : roomModes.get(req.roomId);
                    write(socket, packet(18, frame.msgId, new QueryRoomModeRsp.Builder().resultCode(0).roomId(req.roomId)
                            .mode(mode == null ? 0 : mode)
                            .modeList(mode == null ? Collections.emptyList() : Collections.singletonList(mode))
                            .timeStamp(System.currentTimeMillis()).build()));
                } else if (frame.uri.equals(ChatMsgReq.class.getName())) {
                    ChatMsgReq req = ChatMsgReq.ADAPTER.decode(frame.pbBytes);
                    chats.add(req);
                    boolean ok = req.content != null && !req.content.trim().isEmpty();
                    write(socket, packet(18, frame.msgId, new ChatMsgRsp.Builder().resultCode(ok ? 0 : 1)
                            .reason(ok ? "" : "empty").uniqueId(req.uniqueId).msgId(ok ? nextMsgId() : 0L).build()));
                } else {
                    Message<?, ?> reply = answer(joins.get(socket), frame.uri, frame.pbBytes);
                    if (reply != null) {
                        write(socket, packet(18, frame.msgId, reply));
                        answered(joins.get(socket), reply);
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** Called once a reply of {@link #answer} is written: what the room is told after it. */
    protected void answered(RoomJoinReq join, Message<?, ?> reply) throws IOException {
    }

    protected static void write(Socket socket, byte[] bytes) throws IOException {
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        }
    }

    protected static byte[] packet(int type, long msgId, Message<?, ?> message) {
        ErrorInfo packet = PacketFactory.newPacket();
        packet.msgType = (byte) type;
        packet.priority = 0x14;
        packet.uri = message.getClass().getName();
        packet.uriLength = packet.uri.getBytes().length;
        packet.msgId = msgId;
        byte[] body = message.encode();
        packet.pbLength = body.length;
        packet.pbBytes = body;
        return PacketCodec.encode(packet);
    }
}
