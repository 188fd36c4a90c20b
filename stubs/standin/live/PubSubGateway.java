// Stand-in for the pub-sub gateway (the signal link of the 1v1 voice call) on 127.0.0.1 for tests.
package standin.live;

import XMC.Base.Interface.UserLoginReq;
import XMC.Base.Interface.UserLoginRsp;
import XMC.PubSub.Interface.SignalMessage;
import XMC.PubSub.Interface.StartSubscribeReq;
import XMC.PubSub.Interface.StartSubscribeRsp;
import XMC.PubSub.Interface.StopSubscribeReq;
import XMC.PubSub.Interface.StopSubscribeRsp;


import im.codec.PacketCodec;
import im.codec.PacketFactory;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.BufferedSource;
import okio.Okio;

import protocol.ErrorInfo;

import static standin.live.ChatRoomGateway.listen;
import static standin.live.ChatRoomGateway.nextRequest;
import static standin.live.ChatRoomGateway.packet;
import static standin.live.ChatRoomGateway.write;

/**
 * Stand-in for the pub-sub gateway the app's signal link connects to (the address the pub-sub
 * login answers, see {@link Live1v1Server#usePubSub}), which cannot be had here: a listening socket
 * on 127.0.0.1 speaking the app's packet protocol. A heartbeat is answered with a heartbeat; a
 * UserLoginReq is answered with UserLoginRsp code 0 for a user id above 0 and a token, else code 1,
 * and the link is then that user's; a StartSubscribeReq / StopSubscribeReq is answered code 0 for a
 * topic and channel, else 1; a chat line the user sends on a channel (ChatMsgReq) is kept in
 * {@link #said} and answered ChatMsgRsp ret 0; a call's heart extend (HeartCallReq) is answered
 * HeartCallRsp ret 0, its time no longer limited. An IM invite's accept (AcceptImInviteReq, JSON, on the call topic) by
 * a logged-in user U is answered ret 0 with the room {@link Live1v1Server#roomId}(invite id, U) and
 * its call record, and the call connects: U is sent its CONNECTED signal (source "im", the room's
 * anchor {@link Live1v1Server#anchorUid}); no invite id, or no login, gets ret 1.
 * {@link #pushConnected} sends the 1v1 call's CONNECTED signal
 * (SignalMessage, biz 5, type 1) over the user's links, {@link #pushChat} a chat line of the call on
 * its channel. Every request is kept as its message name.
 */
public class PubSubGateway {
    /** The pub-sub business id of the 1v1 call and its CONNECTED signal type. */
    public static final int BIZ_1V1 = 5;
    public static final int SIGNAL_CONNECTED = 1;

    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The "topic/channel" of every subscription asked for, in order. */
    public final List<String> subscribed = new CopyOnWriteArrayList<>();
    /** The "topic/channel" and body of every chat line sent (ChatMsgReq), as "topic/channel body". */
    public final List<String> said = new CopyOnWriteArrayList<>();
    private final Map<Socket, Long> users = new ConcurrentHashMap<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private long seqNo = 1;

    public synchronized void start() throws IOException {
        server = listen(sockets, this::serve);
    }

    public synchronized void stop() {
        try {
            server.close();
            for (Socket s : sockets) {
                s.close();
            }
        } catch (IOException ignored) {
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Whether a link of the user has logged in. */
    public boolean loggedIn(long uid) {
        return users.containsValue(uid);
    }

    /**
     * Sends the 1v1 call's CONNECTED signal for the room and call record over the user's links
     * (none before the user's login); returns how many links it went to.
     */
    public int pushConnected(long uid, long roomId, long recordId) throws IOException {
        SignalMessage signal = new SignalMessage.Builder()
                .seqNo(nextSeqNo())
                .bizId(BIZ_1V1)
                .type(SIGNAL_CONNECTED)
                .msg("{\"roomId\":" + roomId + ",\"recordId\":" + recordId + ",\"source\":\"match\",\"userId\":" + uid + "}")
                .build();
        int sent = 0;
        for (Map.Entry<Socket, Long> link : users.entrySet()) {
            if (link.getValue() == uid) {
                write(link.getKey(), packet(20, 0, signal));
                sent++;
            }
        }
        return sent;
    }

    /**
     * Sends a text chat line of the 1v1 call (ChatMsg, text type 1) from a user to the call's
     * channel ("one_voice_call_topic" / "in_room_{room}_{record}", in the packet's attributes) over
     * the receiver's links; returns how many links it went to.
     */
    public int pushChat(long uid, long roomId, long recordId, long fromUid, String nickName, String text)
            throws IOException {
        long msgId = nextSeqNo();
        ErrorInfo packet = PacketFactory.newPacket();
        packet.msgType = 20;
        packet.priority = 0x14;
        packet.uri = "ChatMsg";
        packet.uriLength = packet.uri.getBytes().length;
        packet.attrs = new java.util.HashMap<>();
        packet.attrs.put("topic", "one_voice_call_topic".getBytes(PacketCodec.UTF8));
        packet.attrs.put("channel", ("in_room_" + roomId + "_" + recordId).getBytes(PacketCodec.UTF8));
        packet.attrNum = packet.attrs.size();
        packet.pbBytes = ("{\"roomId\":" + roomId + ",\"msgId\":" + msgId + ",\"uniqueId\":" + msgId
                + ",\"timeStamp\":" + System.currentTimeMillis() / 1000 + ",\"type\":1,\"content\":"
                + org.json.JSONObject.quote(text) + ",\"userInfo\":{\"userId\":" + fromUid
                + ",\"nickName\":" + org.json.JSONObject.quote(nickName) + "}}").getBytes(PacketCodec.UTF8);
        packet.pbLength = packet.pbBytes.length;
        int sent = 0;
        for (Map.Entry<Socket, Long> link : users.entrySet()) {
            if (link.getValue() == uid) {
                write(link.getKey(), PacketCodec.encode(packet));
                sent++;
            }
        }
        return sent;
    }

    private synchronized long nextSeqNo() {
        return seqNo++;
    }

    private void serve(Socket socket) {
        try {
            BufferedSource in = Okio.buffer(Okio.source(socket.getInputStream()));
            while (true) {
                ErrorInfo frame = nextRequest(socket, in);
                requests.add(frame.uri);
                if (frame.uri.equals(UserLoginReq.class.getName())) {
                    UserLoginReq login = UserLoginReq.ADAPTER.decode(frame.pbBytes);
                    boolean ok = login.user_id != null && login.user_id > 0
                            && login.token != null && !login.token.isEmpty();
                    if (ok) {
                        users.put(socket, login.user_id);
                    }
                    write(socket, packet(18, frame.msgId, new UserLoginRsp.Builder().code(ok ? 0 : 1)
                            .msg(ok ? "" : "bad login").build()));
                } else if (frame.uri.equals(StartSubscribeReq.class.getName())) {
                    StartSubscribeReq req = StartSubscribeReq.ADAPTER.decode(frame.pbBytes);
                    String topic = req.subscribe == null ? null : req.subscribe.topic;
                    String channel = req.subscribe == null ? null : req.subscribe.channel;
                    boolean ok = topic != null && !topic.isEmpty() && channel != null && !channel.isEmpty();
                    if (ok) {
                        subscribed.add(topic + "/" + channel);
                    }
                    write(socket, packet(18, frame.msgId, new StartSubscribeRsp.Builder().code(ok ? 0 : 1)
                            .message(ok ? "" : "no topic or channel").build()));
                } else if (frame.uri.equals("ChatMsgReq") && frame.attrs != null) {
                    said.add(new String(frame.attrs.get("topic"), PacketCodec.UTF8) + "/"
                            + new String(frame.attrs.get("channel"), PacketCodec.UTF8) + " "
                            + new String(frame.pbBytes, PacketCodec.UTF8));
                    ErrorInfo rsp = PacketFactory.newPacket();
                    rsp.msgType = 18;
                    rsp.priority = 0x14;
                    rsp.uri = "ChatMsgRsp";
                    rsp.uriLength = rsp.uri.getBytes().length;
                    rsp.msgId = frame.msgId;
                    rsp.pbBytes = ("{\"ret\":0,\"msg\":\"\",\"msgId\":" + nextSeqNo() + "}").getBytes(PacketCodec.UTF8);
                    rsp.pbLength = rsp.pbBytes.length;
                    write(socket, PacketCodec.encode(rsp));
                } else if (frame.uri.equals("HeartCallReq")) {
                    ErrorInfo rsp = PacketFactory.newPacket();
                    rsp.msgType = 18;
                    rsp.priority = 0x14;
                    rsp.uri = "HeartCallRsp";
                    rsp.uriLength = rsp.uri.getBytes().length;
                    rsp.msgId = frame.msgId;
                    rsp.pbBytes = "{\"ret\":0,\"msg\":\"\",\"durationUnlimited\":true}".getBytes(PacketCodec.UTF8);
                    rsp.pbLength = rsp.pbBytes.length;
                    write(socket, PacketCodec.encode(rsp));
                } else if (frame.uri.equals(StopSubscribeReq.class.getName())) {
                    write(socket, packet(18, frame.msgId, new StopSubscribeRsp.Builder().code(0).message("").build()));
                } else if (frame.uri.equals("AcceptImInviteReq")) {
                    acceptInvite(socket, frame);
                }
            }
        } catch (IOException ignored) {
        } finally {
            users.remove(socket);
        }
    }

    private void acceptInvite(Socket socket, ErrorInfo frame) throws IOException {
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"inviteId\":(\\d+)")
                .matcher(new String(frame.pbBytes, PacketCodec.UTF8));
        Long uid = users.get(socket);
        long invite = id.find() ? Long.parseLong(id.group(1)) : 0;
        long roomId = uid == null || invite <= 0 ? 0 : Live1v1Server.roomId(invite, uid);
        long recordId = roomId == 0 ? 0 : Live1v1Server.recordId(invite, uid);
        ErrorInfo rsp = PacketFactory.newPacket();
        rsp.msgType = 18;
        rsp.priority = 0x14;
        rsp.msgId = frame.msgId;
        rsp.uri = "AcceptImInviteRsp";
        rsp.uriLength = rsp.uri.getBytes().length;
        rsp.pbBytes = (roomId == 0 ? "{\"ret\":1,\"msg\":\"邀请不存在\"}"
                : "{\"ret\":0,\"msg\":\"\",\"roomId\":" + roomId + ",\"recordId\":" + recordId + "}")
                .getBytes(PacketCodec.UTF8);
        rsp.pbLength = rsp.pbBytes.length;
        write(socket, PacketCodec.encode(rsp));
        if (roomId != 0) {
            write(socket, packet(20, 0, new SignalMessage.Builder().seqNo(nextSeqNo()).bizId(BIZ_1V1)
                    .type(SIGNAL_CONNECTED).msg("{\"roomId\":" + roomId + ",\"recordId\":" + recordId
                            + ",\"source\":\"im\",\"anchorId\":" + Live1v1Server.anchorUid(roomId)
                            + ",\"userId\":" + uid + "}").build()));
        }
    }
}
