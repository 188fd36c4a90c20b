/*
 * Builds a room page on the main screen, asks the audience component registry for the chat list,
 * and feeds it messages built per kind. Each message is awaited until the list grows by exactly
 * one row, then every row is scrolled into view and its visible text is checked for the parts
 * expected of its kind. The page must be committed and idle before the registry is built so the
 * component can find the page's chat container. nextId is the only state the helpers share: each
 * test instance counts from it, so every message gets a distinct id, content and sender.
 */
package livebase;

import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.chatlist.model.MessageType2;
import app.resources4.LiveViewIds;

import chatlist.IChatListComponent;

import com.obratec.ting.android.calravio.components.component2.AudienceComponentFactory;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentHost;
import com.obratec.ting.android.calravio.components.component2.AudienceRoomFragmentBridge;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.host.components.LiveRoomComponentManager;
import com.obratec.ting.android.live.common.chatlist.view.LiveChatListContainer;
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lifecycle.HostDataReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live room's chat list (LiveChatComponent over AbstractChatListComponent, its
 * LiveChatListContainer and ChatListRecyclerView with ChatItemViewDelegate's holders), made as the
 * audience room makes it: its component registry (LiveRoomComponentManager over an
 * AudienceComponentHost with AudienceComponentFactory) creates "ChatListComponent" for a room page
 * shown in the main screen, and each incoming message goes in as LiveRoomBaseFragment hands it on
 * (the component as IChatListComponent, showMessage).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {


  /** A room page of the main screen with the room layout's chat list container in it. */
  public static class RoomPage extends BaseFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The chat container carries the room layout's chat container id, the id the chat list
      // component looks up in the page. It fills the page so the list has room to lay out its
      // rows.
      FrameLayout root = new FrameLayout(inflater.getContext());
      FrameLayout chat = new FrameLayout(inflater.getContext());
      chat.setId(LiveViewIds.livecomm_chat_list_container);
      root.addView(chat, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return root;
    }

    @Override
    public int getContainerLayoutId() {
      return 0;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected String getPageLogicName() {
      return "RoomPage";
    }
  }

  /**
   * The job: an incoming message of each kind that the list has a row for shows in the list, in
   * its own row (the sender's name and the text, or the kind's own wording).
   */
  @Test
  public void incomingMessagesOfEachKindShowInTheChatList() throws Exception {
    MainActivity main = startMainAfterLogin();
    RoomPage page = new RoomPage();
    // commitNow creates the page's view at once, so the container exists before the registry makes
    // the component.
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    idle(1);
    LiveRoomComponentManager registry = new LiveRoomComponentManager(
        new AudienceComponentHost(page, new AudienceRoomFragmentBridge()), new AudienceComponentFactory());
    // Asking the registry for "ChatListComponent" is what creates the component over this page.
    IChatListComponent chatList = (IChatListComponent) registry.getComponent("ChatListComponent");
    idle(1);
    // The container is searched for depth-first under the page's view; null means the component
    // put no list into the chat container.
    LiveChatListContainer container = find(page.getView(), LiveChatListContainer.class);
    assertNotNull("the chat list in the room's container", container);

    // Insertion order follows KINDS, and each message object is the key, so the row check can look
    // up what each list entry must show by the message the list holds.
    Map<CommonChatMessage, List<String>> shown = new LinkedHashMap<>();
    for (MessageType2 kind : KINDS) {
      CommonChatMessage msg = incoming(kind);
      shown.put(msg, expected(msg));
      // The size taken before each send lets the wait below notice exactly one new row.
      int before = size(container);
      chatList.showMessage(msg);
      // the list's dispatcher hands messages on from its own thread, a batch a second
      for (int i = 0; i < 250 && size(container) == before; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
      }
      // Exactly one more row is required, so a kind the list drops or splits into two rows fails
      // here, naming the kind.
      assertEquals(kind + " reached the list", before + 1, size(container));
    }

    RecyclerView list = container.getRecyclerView();
    List<CommonChatMessage> rows = container.getListData();
    List<String> missing = new ArrayList<>();
    for (int i = 0; i < rows.size(); i++) {
      // A RecyclerView only binds rows near the viewport, so each position is scrolled to and
      // idled before its holder is fetched.
      list.scrollToPosition(i);
      idle(1);
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      // A missing holder becomes "(no row)", which then fails every expected part of that row.
      String text = row == null ? "(no row)" : shownText(row.itemView);
      for (String part : shown.get(rows.get(i))) {
        if (!text.contains(part)) {
          // Misses are collected rather than asserted at once, so one run reports every kind whose
          // row lacks a part.
          missing.add(rows.get(i).itemViewType + " row lacks '" + part + "': " + text);
        }
      }
    }
    assertTrue(String.join("\n", missing), missing.isEmpty());
  }

  /** A red packet and a lucky bag that the room's host sends show the host label, not the host's name. */
  @Test
  @SuppressWarnings("unchecked")
  public void theHostsRedPacketAndLuckyBagShowTheHostLabel() throws Exception {
    MainActivity main = startMainAfterLogin();
    RoomPage page = new RoomPage();
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    idle(1);
    LiveRoomComponentManager registry = new LiveRoomComponentManager(
        new AudienceComponentHost(page, new AudienceRoomFragmentBridge()), new AudienceComponentFactory());
    IChatListComponent chatList = (IChatListComponent) registry.getComponent("ChatListComponent");
    idle(1);
    // the room detail as the host hands it to its components
    PersonLiveDetail room = new PersonLiveDetail("{\"userInfo\":{\"uid\":9001}}");
    ((HostDataReceiver<PersonLiveDetail>) chatList).receiveHostData(room);
    LiveChatListContainer container = find(page.getView(), LiveChatListContainer.class);
    for (MessageType2 kind : new MessageType2[] {MessageType2.TYPE_COMMON_SEND_RED_PACKET, MessageType2.TYPE_COMMON_SEND_LUCKY_BAG}) {
      CommonChatMessage msg = incoming(kind);
      // The sender keeps its own nickname, for example "user101", but takes the host uid, so the
      // row must show the host label and not that nickname.
      msg.mSender.mUid = room.getHostUid();
      int before = size(container);
      chatList.showMessage(msg);
      for (int i = 0; i < 250 && size(container) == before; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
      }
      // The message is found by position in the list's data so that its row can be scrolled to and
      // read.
      int at = container.getListData().indexOf(msg);
      container.getRecyclerView().scrollToPosition(at);
      idle(1);
      String text = shownText(container.getRecyclerView().findViewHolderForAdapterPosition(at).itemView);
      assertTrue(kind + ": " + text, text.contains("主播") && !text.contains(msg.mSender.mNickname));
    }
  }

  /**
   * Every kind the test sends, in sending order; kinds absent from the switches in incoming and
   * expected fall to their default cases.
   */
  private static final MessageType2[] KINDS = {
      MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT,
      MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT,
      MessageType2.TYPE_COMMON_SYSTEM_HINT,
      MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION,
      MessageType2.TYPE_COMMON_SYSTEM_NOTICE,
      MessageType2.TYPE_COMMON_SYSTEM_WARNING,
      MessageType2.TYPE_COMMON_GIFT,
      MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK,
      MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK,
      MessageType2.TYPE_COMMON_ADMIN_CHANGE,
      MessageType2.TYPE_COMMON_SEND_RED_PACKET,
      MessageType2.TYPE_COMMON_CLAIM_RED_PACKET,
      MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,
      MessageType2.TYPE_COMMON_SEND_LUCKY_BAG,
      MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG,
      MessageType2.TYPE_COMMON_WELCOME,
      MessageType2.TYPE_COMMON_FREE_DANMU,
      MessageType2.TYPE_COMMON_TOPIC,
      MessageType2.TYPE_COMMON_SHARE_ROOM,
      MessageType2.TYPE_COMMON_FOLLOW_HOST,
      MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE,
      MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
      MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
      MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM,
      MessageType2.TYPE_COMMON_JOIN_FANS_CLUB,
      MessageType2.TYPE_COMMON_WANT_PLAY_GAME,
      MessageType2.TYPE_PERSONAL_REWARD_HOST,
      MessageType2.TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE,
      MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG,
  };

  /**
   * Pre-incremented before use, so the first message of a test gets id 101.
   */
  private long nextId = 100;

  /** A message of that kind as the room's message parsers hand it on, from another user. */
  private CommonChatMessage incoming(MessageType2 kind) {
    // Every message gets the same base fields from its id. For id 101: content "words 101", sender
    // uid 2101, nickname "user101".
    long id = ++nextId;
    CommonChatMessage msg = new CommonChatMessage();
    msg.mMsgId = id;
    msg.itemViewType = kind;
    msg.mMsgContent = "words " + id;
    msg.mSender = user(id);
    switch (kind) {
      case TYPE_COMMON_SYSTEM_CALL_TO_ACTION:
      case TYPE_COMMON_SYSTEM_NOTICE: {
        // Both notice kinds carry their wording in the extend info, and that text is all their row
        // is expected to show.
        CommonChatRoomNoticeMessage notice = new CommonChatRoomNoticeMessage();
        notice.text = "notice " + id;
        msg.extendInfo = notice;
        break;
      }
      case TYPE_COMMON_GIFT:
        msg.mGiftAttachInfo = new CommonChatMessage.GiftAttachInfo();
        msg.mGiftAttachInfo.mGiftName = "Rose" + id;
        // A quantity of 3 is why the gift row must show "x3".
        msg.mGiftAttachInfo.mGiftQuantity = 3;
        break;
      case TYPE_COMMON_ADMIN_CHANGE:
        msg.extendInfo = Boolean.TRUE;
        break;
      case TYPE_COMMON_SEND_RED_PACKET: {
        CommonChatRedPacketMessage packet = new CommonChatRedPacketMessage();
        packet.mUserInfo = msg.mSender;
        packet.mContent = msg.mMsgContent;
        msg.extendInfo = packet;
        break;
      }
      case TYPE_COMMON_CLAIM_RED_PACKET:
      case TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET: {
        CommonChatGetRedPacketMessage packet = new CommonChatGetRedPacketMessage();
        packet.mUserInfo = msg.mSender;
        // The second user is built from id plus 5000, so for id 101 it is "user5101" with uid
        // 7101, distinct from the sender. The claim rows must name both users.
        packet.mAtUserInfo = user(id + 5000);
        packet.mContent = msg.mMsgContent;
        msg.extendInfo = packet;
        break;
      }
      case TYPE_COMMON_SEND_LUCKY_BAG:
      case TYPE_COMMON_CLAIM_LUCKY_BAG: {
        CommonChatAudienceMessage bag = new CommonChatAudienceMessage();
        bag.mUserInfo = msg.mSender;
        // Lucky bags reuse the sender for both the sender and the audience info; the lucky bag
        // rows are checked only for the sender's name and the content.
        bag.mAtUserInfo = user(id + 5000);
        bag.mNewContent = msg.mMsgContent;
        msg.extendInfo = bag;
        break;
      }
      case TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM:
      case TYPE_COMMON_FANS_CLUB_ENTER_ROOM:
      case TYPE_COMMON_NORMAL_ENTER_ROOM: {
        CommonChatUserJoinMessage join = new CommonChatUserJoinMessage();
        join.mUserInfo = msg.mSender;
        msg.extendInfo = join;
        break;
      }
      case TYPE_COMMON_WANT_PLAY_GAME: {
        CommonChatWantPlayGameMessage game = new CommonChatWantPlayGameMessage();
        // The game name carries the id, so each row's expected game name is unique.
        game.setGameName("Chess" + id);
        game.setUserName(msg.mSender.mNickname);
        game.setUid(msg.mSender.mUid);
        msg.extendInfo = game;
        break;
      }
      case TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG:
        // The audit row is expected to show whatever getContent returns for this notice.
        msg.extendInfo = new LiveAuditNotify("audit " + id, "edit");
        break;
      default:
        break;
    }
    return msg;
  }

  private static CommonChatUser user(long id) {
    CommonChatUser user = new CommonChatUser();
    // The uid is offset by 2000 from the id, so senders stay distinct from each other and from the
    // second users built at id plus 5000.
    user.mUid = 2000 + id;
    user.mNickname = "user" + id;
    return user;
  }

  /** What the message's row must show. */
  private static List<String> expected(CommonChatMessage msg) {
    // Returns the substrings the message's row must contain, drawn from the same fields incoming
    // filled in, so the two switches must agree kind by kind.
    String name = msg.mSender.mNickname;
    String words = msg.mMsgContent;
    switch (msg.itemViewType) {
      case TYPE_COMMON_DEFAULT_PLAINTEXT:
      case TYPE_COMMON_ANCHOR_AUTO_SPEAK:
      case TYPE_COMMON_AUDIENCE_AUTO_SPEAK:
      case TYPE_COMMON_SEND_RED_PACKET:
      case TYPE_COMMON_SEND_LUCKY_BAG:
      case TYPE_COMMON_CLAIM_LUCKY_BAG:
        return Arrays.asList(name, words);
      case TYPE_COMMON_SYSTEM_CALL_TO_ACTION:
      case TYPE_COMMON_SYSTEM_NOTICE:
        return Arrays.asList(((CommonChatRoomNoticeMessage) msg.extendInfo).text);
      case TYPE_COMMON_GIFT:
        return Arrays.asList(name, msg.mGiftAttachInfo.mGiftName, "x3");
      case TYPE_COMMON_ADMIN_CHANGE:
        return Arrays.asList("设置为直播间管理员");
      case TYPE_COMMON_CLAIM_RED_PACKET:
      case TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET:
        return Arrays.asList(name, ((CommonChatGetRedPacketMessage) msg.extendInfo).mAtUserInfo.mNickname);
      case TYPE_COMMON_WELCOME:
        return Arrays.asList("欢迎来到直播间");
      case TYPE_COMMON_SHARE_ROOM:
      case TYPE_COMMON_FOLLOW_HOST:
      case TYPE_COMMON_JOIN_FANS_CLUB:
        return Arrays.asList(name);
      case TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM:
      case TYPE_COMMON_FANS_CLUB_ENTER_ROOM:
      case TYPE_COMMON_NORMAL_ENTER_ROOM:
        // The three enter-room kinds must show the nickname followed by a space and the phrase, as
        // one unbroken string.
        return Arrays.asList(name + " 来了");
      case TYPE_COMMON_WANT_PLAY_GAME:
        return Arrays.asList(name, ((CommonChatWantPlayGameMessage) msg.extendInfo).getGameName());
      case TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG:
        return Arrays.asList(((LiveAuditNotify) msg.extendInfo).getContent());
      default:
        // The kinds not named above (the hint and warning kinds, free danmu, topic, old system
        // notice, reward host, fans club guide) are checked only for the message content.
        return Arrays.asList(words);
    }
  }

  private static int size(LiveChatListContainer container) {
    // Null list data counts as zero rows, so the size checks work before the list holds any data.
    return container.getListData() == null ? 0 : container.getListData().size();
  }

  /** The texts a row shows (views on screen only). */
  static String shownText(View view) {
    StringBuilder all = new StringBuilder();
    // Only text views that are shown count, so hidden labels in a reused row cannot satisfy a
    // check. Each text ends in '|', so neighbouring texts are kept apart in the joined string.
    if (view instanceof TextView && view.isShown()) {
      all.append(((TextView) view).getText()).append('|');
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      all.append(shownText(((ViewGroup) view).getChildAt(i)));
    }
    return all.toString();
  }

  /**
   * Returns the first view of the type in depth-first order, the view itself first, or null when
   * the tree has none.
   */
  static <V> V find(View view, Class<V> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      V found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
