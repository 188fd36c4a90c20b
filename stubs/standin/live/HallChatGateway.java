// Stand-in for the hall (PGC chat room) side of the live chat room gateway: seats, mic joins, the mic wait list, the room's mode start and the love mode's steps and pairs, on 127.0.0.1 for tests.
package standin.live;

import ENT.Base.EntMode;
import ENT.Base.EntUserInfo;
import ENT.Base.LovePair;
import ENT.Base.LoveSelect;
import ENT.Base.OnlineUser;
import ENT.Base.UserType;
import ENT.Base.WaitUser;
import ENT.DrameRo.DirectGiftMsg;
import ENT.DrameRo.JoinReq;
import ENT.DrameRo.JoinRsp;
import ENT.DrameRo.LoveInfo;
import ENT.DrameRo.LoveNextStepReq;
import ENT.DrameRo.LoveNextStepRsp;
import ENT.DrameRo.LovePairReq;
import ENT.DrameRo.LovePairRsp;
import ENT.DrameRo.OnlineUserReq;
import ENT.DrameRo.OnlineUserRsp;
import ENT.DrameRo.SelectLoverReq;
import ENT.DrameRo.SelectLoverRsp;
import ENT.DrameRo.StartReq;
import ENT.DrameRo.StartRsp;
import ENT.DrameRo.UserStatusSynRsp;
import ENT.DrameRo.UserStatusSyncReq;
import ENT.DrameRo.WaitUserReq;
import ENT.DrameRo.WaitUserRsp;
import ENT.DrameRo.WaitUserUpdate;

import RM.Base.MuteType;
import RM.Base.UserInfo;
import RM.Base.UserStatus;
import RM.DrameRo.RoomJoinReq;

import com.squareup.wire.Message;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat room gateway of a hall room (see {@link ChatRoomGateway}), which also answers the hall's
 * mic requests on a link that joined room N. The seats ({@code OnlineUserReq}) are computed from N:
 * the preside seat holds the hall's owner ({@link HallRoomServer#hostUid}(N), or the uid set by
 * {@link #setOwner}, named {@link HallRoomServer#hostName}(N)) and mic seats 1..{@link #takenSeats}(N) hold the users
 * {@link #seatUid}(N, k) named {@link #seatName}(N, k): two seats in a room of odd id, all eight (a
 * full room) in a room of even id; the other seats are empty. A mic join ({@code JoinReq}) of mic
 * 0..8 puts the link's user in room N's wait list of that user type, named {@link #userName}(uid),
 * answers result 0 with status waiting, and pushes the wait list change ({@code WaitUserUpdate}) to
 * the room's push links; a join to a full room is refused with result {@value #RESULT_REFUSED} and
 * the reason {@value #FULL_REASON}, and so is a mic number out of range or a user already waiting. The wait list ({@code WaitUserReq}) and
 * the user's own status ({@code UserStatusSyncReq}: waiting, or off the mic) are answered from
 * the joins kept (the room's owner, who holds the preside seat: on the preside mic). Every mic join is kept in {@link #micJoins}. {@link #pushGift} pushes a hall gift
 * ({@code DirectGiftMsg}) of room N from a user named {@link #userName}(uid) to the mic seat k's user.
 * A mode start ({@code StartReq}) is kept in {@link #modeStarts}, makes its mode room N's (the seats'
 * {@code entMode}, 0 until then) and is answered result 0; after the answer the seats are pushed with
 * the new mode to the room's push links. In the love mode the seats carry the room's love info: its
 * step, 0 until the host's next step ({@code LoveNextStepReq}, kept in {@link #loveSteps}, answered result 0 and followed by the
 * love info pushed to the room's push links), and the lovers that the mic seats' users chose
 * ({@link #selectLover}) or chose themselves ({@code SelectLoverReq} of a user a test seated with {@link #seatUser},
 * kept in {@link #loverSelects}, answered result 0 and followed by the love info); the pairs
 * ({@code LovePairReq}) are the seats that chose each other. {@link #setMode} sets a room's mode and love step.
 */
public class HallChatGateway extends ChatRoomGateway {
    public static final String FULL_REASON = "麦位已满";
    public static final int RESULT_REFUSED = 1;

    public final List<JoinReq> micJoins = new CopyOnWriteArrayList<>();
    public final List<StartReq> modeStarts = new CopyOnWriteArrayList<>();
    public final List<LoveNextStepReq> loveSteps = new CopyOnWriteArrayList<>();
    private final Map<Long, Integer> modes = new ConcurrentHashMap<>();
    private final Map<Long, List<WaitUser>> waiting = new ConcurrentHashMap<>();
    private final Map<Long, Long> owners = new ConcurrentHashMap<>();
    private final Map<Long, Integer> steps = new ConcurrentHashMap<>();
    private final Map<Long, Map<Integer, Integer>> lovers = new ConcurrentHashMap<>();
    private final Map<Long, Map<Integer, Long>> seated = new ConcurrentHashMap<>();
    public final List<SelectLoverReq> loverSelects = new CopyOnWriteArrayList<>();

    /** Makes the user room N's owner, who holds its preside seat (as {@link HallRoomServer#setOwner}). */
    public void setOwner(long roomId, long uid) {
        owners.put(roomId, uid);
    }

    public static long seatUid(long roomId, int micNo) {
        return roomId * 100 + micNo;
    }

    public static String seatName(long roomId, int micNo) {
        return "mic" + roomId + "-" + micNo;
    }

    /** The mic seats taken in room N: all eight in a room of even id, else two. */
    public static int takenSeats(long roomId) {
        return roomId % 2 == 0 ? 8 : 2;
    }

    public static String userName(long uid) {
        return "user" + uid;
    }

    /** Pushes a gift (ENT DirectGiftMsg) in room N: the sender sent quantity of the gift to mic seat k's user, over every push link that joined. */
    public void pushGift(long roomId, long senderUid, int giftId, int quantity, int micNo) throws IOException {
        UserInfo receiver = new UserInfo.Builder().userId(seatUid(roomId, micNo)).nickName(seatName(roomId, micNo)).build();
        DirectGiftMsg msg = new DirectGiftMsg.Builder().appId(0L).roomId(roomId)
            .sender(new UserInfo.Builder().userId(senderUid).nickName(userName(senderUid)).build())
            .receivers(Collections.singletonList(new EntUserInfo.Builder().userInfo(receiver).charmValue(0L).build()))
            .conseUnifiedNo(senderUid + "-" + giftId).giftId(giftId).quantity(quantity).hits(1).duration(3).addCharmValue((long) quantity)
            .timeStamp(System.currentTimeMillis()).build();
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, msg));
        }
    }

    /** Sets room N's mode and love step, as the seats tell them (as if its host had started them). */
    public void setMode(long roomId, int mode, int loveStep) {
        modes.put(roomId, mode);
        steps.put(roomId, loveStep);
    }

    /** Puts the user, named {@link #userName}(uid), on room N's mic seat k in place of {@link #seatName}(N, k). */
    public void seatUser(long roomId, int micNo, long uid) {
        seated.computeIfAbsent(roomId, k -> new ConcurrentHashMap<>()).put(micNo, uid);
    }

    private long uidAt(long roomId, int micNo) {
        return seated.getOrDefault(roomId, Collections.emptyMap()).getOrDefault(micNo, seatUid(roomId, micNo));
    }

    private String nameAt(long roomId, int micNo) {
        Long uid = seated.getOrDefault(roomId, Collections.emptyMap()).get(micNo);
        return uid == null ? seatName(roomId, micNo) : userName(uid);
    }

    /** Mic seat k's user (on a client of their own) chooses mic seat j's user as lover in room N; the room's love info is pushed. */
    public void selectLover(long roomId, int micNo, int loverMicNo) throws IOException {
        lovers.computeIfAbsent(roomId, k -> new ConcurrentHashMap<>()).put(micNo, loverMicNo);
        for (Socket s : joinedPush) {
            write(s, packet(20, 0, loveInfo(roomId)));
        }
    }

    @Override
    protected Message<?, ?> answer(RoomJoinReq join, String uri, byte[] body) throws IOException {
        if (join == null) {
            return null;
        }
        long roomId = join.roomId;
        List<WaitUser> queue = waiting.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>());
        if (uri.equals(OnlineUserReq.class.getName())) {
            OnlineUserReq req = OnlineUserReq.ADAPTER.decode(body);
            return seats(roomId, owners.getOrDefault(roomId, HallRoomServer.hostUid(roomId)), modes.getOrDefault(roomId, 0), req.uniqueId);
        }
        if (uri.equals(StartReq.class.getName())) {
            StartReq req = StartReq.ADAPTER.decode(body);
            modeStarts.add(req);
            modes.put(roomId, req.entMode == null ? 0 : req.entMode);
            return new StartRsp.Builder().resultCode(0).reason("").uniqueId(req.uniqueId).build();
        }
        if (uri.equals(LoveNextStepReq.class.getName())) {
            LoveNextStepReq req = LoveNextStepReq.ADAPTER.decode(body);
            loveSteps.add(req);
            steps.put(roomId, req.nextStep == null ? 0 : req.nextStep);
            return new LoveNextStepRsp.Builder().resultCode(0).reason("").uniqueId(req.uniqueId).build();
        }
        if (uri.equals(SelectLoverReq.class.getName())) {
            SelectLoverReq req = SelectLoverReq.ADAPTER.decode(body);
            loverSelects.add(req);
            Map<Integer, Integer> chosen = lovers.computeIfAbsent(roomId, k -> new ConcurrentHashMap<>());
            seated.getOrDefault(roomId, Collections.emptyMap()).forEach((k, uid) -> {
                if (uid.equals(join.userId) && Boolean.TRUE.equals(req.isSelect)) {
                    chosen.put(k, req.loverMicNo);
                } else if (uid.equals(join.userId)) {
                    chosen.remove(k);
                }
            });
            return new SelectLoverRsp.Builder().resultCode(0).reason("").uniqueId(req.uniqueId).build();
        }
        if (uri.equals(LovePairReq.class.getName())) {
            LovePairReq req = LovePairReq.ADAPTER.decode(body);
            List<LovePair> pairs = new ArrayList<>();
            lovers.getOrDefault(roomId, Collections.emptyMap()).forEach((k, j) -> {
                if (k < j && Integer.valueOf(k).equals(lovers.get(roomId).get(j))) {
                    pairs.add(new LovePair.Builder().micNo(k).userId(uidAt(roomId, k)).nickname(nameAt(roomId, k))
                        .peerMicNo(j).peerUserId(uidAt(roomId, j)).peerNickname(nameAt(roomId, j))
                        .totalCharmValue((long) (k + j)).templateId(0L).build());
                }
            });
            return new LovePairRsp.Builder().resultCode(0).reason("").uniqueId(req.uniqueId).pairs(pairs).build();
        }
        if (uri.equals(JoinReq.class.getName())) {
            JoinReq req = JoinReq.ADAPTER.decode(body);
            micJoins.add(req);
            int micNo = req.micNo == null ? 0 : req.micNo;
            UserType type = req.userType == null ? UserType.USER_TYPE_MICUSER : req.userType;
            boolean already = queue.stream().anyMatch(w -> w.userId.equals(join.userId));
            boolean full = takenSeats(roomId) == 8;
            if (micNo < 0 || micNo > 8 || already || full) {
                return new JoinRsp.Builder().resultCode(RESULT_REFUSED)
                    .reason(full ? FULL_REASON : already ? "already waiting" : "bad mic")
                    .uniqueId(req.uniqueId).build();
            }
            WaitUser user = new WaitUser.Builder().userId(join.userId).nickname(userName(join.userId)).micNo(micNo)
                .wealthGrade(0).build();
            queue.add(user);
            WaitUserUpdate update = new WaitUserUpdate.Builder().appId(join.appId == null ? 0L : join.appId.longValue())
                .roomId(roomId).userType(type).waitUser(user)
                .isJoin(true).timestamp(System.currentTimeMillis()).build();
            for (Socket s : joinedPush) {
                write(s, packet(20, 0, update));
            }
            return new JoinRsp.Builder().resultCode(0).reason("").status(UserStatus.USER_STATUS_WAITING)
                .muteType(MuteType.MUTE_TYPE_UNMUTE).userType(type).micNo(micNo)
                .timestamp(System.currentTimeMillis()).uniqueId(req.uniqueId).build();
        }
        if (uri.equals(WaitUserReq.class.getName())) {
            WaitUserReq req = WaitUserReq.ADAPTER.decode(body);
            return new WaitUserRsp.Builder().resultCode(0).reason("").userType(req.userType)
                .waitUsers(new ArrayList<>(queue)).timestamp(System.currentTimeMillis()).uniqueId(req.uniqueId).build();
        }
        if (uri.equals(UserStatusSyncReq.class.getName())) {
            UserStatusSyncReq req = UserStatusSyncReq.ADAPTER.decode(body);
            WaitUser mine = queue.stream().filter(w -> w.userId.equals(join.userId)).findFirst().orElse(null);
            if (join.userId.equals(owners.getOrDefault(roomId, HallRoomServer.hostUid(roomId)))) {
                return new UserStatusSynRsp.Builder().resultCode(0).reason("").status(UserStatus.USER_STATUS_MICING)
                    .muteType(MuteType.MUTE_TYPE_UNMUTE).userType(UserType.USER_TYPE_PRESIDE).micNo(0)
                    .timestamp(System.currentTimeMillis()).uniqueId(req.uniqueId).build();
            }
            return new UserStatusSynRsp.Builder().resultCode(0).reason("")
                .status(mine != null ? UserStatus.USER_STATUS_WAITING : UserStatus.USER_STATUS_OFFLINE)
                .muteType(MuteType.MUTE_TYPE_UNMUTE).userType(UserType.USER_TYPE_MICUSER)
                .micNo(mine != null ? mine.micNo : 0).timestamp(System.currentTimeMillis()).uniqueId(req.uniqueId).build();
        }
        return null;
    }

    /** After a mode start's answer, the room's push links get the seats with the room's new mode; after a love step's or a lover choice's, the love info. */
    @Override
    protected void answered(RoomJoinReq join, Message<?, ?> reply) throws IOException {
        if (reply instanceof LoveNextStepRsp || reply instanceof SelectLoverRsp) {
            for (Socket s : joinedPush) {
                write(s, packet(20, 0, loveInfo(join.roomId)));
            }
        }
        if (reply instanceof StartRsp) {
            OnlineUserRsp now = seats(join.roomId, owners.getOrDefault(join.roomId, HallRoomServer.hostUid(join.roomId)),
                modes.getOrDefault(join.roomId, 0), 0L);
            for (Socket s : joinedPush) {
                write(s, packet(20, 0, now));
            }
        }
    }

    private LoveInfo loveInfo(long roomId) {
        Map<Integer, Integer> chosen = lovers.getOrDefault(roomId, Collections.emptyMap());
        List<LoveSelect> selects = new ArrayList<>();
        chosen.forEach((k, j) -> selects.add(new LoveSelect.Builder().micNo(k).userId(uidAt(roomId, k)).nickname(nameAt(roomId, k))
            .pair(Integer.valueOf(k).equals(chosen.get(j))).peerMicNo(j).peerUserId(uidAt(roomId, j)).peerNickname(nameAt(roomId, j)).build()));
        return new LoveInfo.Builder().currentStep(steps.getOrDefault(roomId, 0)).selects(selects)
            .timestamp(System.currentTimeMillis()).build();
    }

    private OnlineUserRsp seats(long roomId, long ownerUid, int mode, Long uniqueId) {
        List<OnlineUser> mics = new ArrayList<>();
        for (int k = 1; k <= takenSeats(roomId); k++) {
            mics.add(new OnlineUser.Builder().userId(uidAt(roomId, k)).nickname(nameAt(roomId, k)).micNo(k)
                .muteType(MuteType.MUTE_TYPE_UNMUTE).locked(false).totalCharmValue((long) k).build());
        }
        OnlineUser preside = new OnlineUser.Builder().userId(ownerUid)
            .nickname(HallRoomServer.hostName(roomId)).micNo(0).muteType(MuteType.MUTE_TYPE_UNMUTE).locked(false)
            .totalCharmValue(0L).build();
        return new OnlineUserRsp.Builder().resultCode(0).reason("").entMode(mode).preside(preside)
            .guests(new ArrayList<>()).onlineUsers(mics).timestamp(System.currentTimeMillis()).uniqueId(uniqueId)
            .loveInfo(mode == EntMode.ENT_MODE_LOVE.getValue() ? loveInfo(roomId) : null).build();
    }
}
