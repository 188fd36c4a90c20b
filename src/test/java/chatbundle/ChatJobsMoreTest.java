package chatbundle;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.imLoggedIn;
import static appjobs.MainScreenStart.openThroughMainBundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Chat.NewSingleMessageReq;
import IMC.Chat.SingleMessageReadAck;
import IMC.Chat.SingleMessageSyncReq;

import XMC.Base.KickOut;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.imdb.ImMessageDao;
import app.resources6.ViewIds;
import app.imdb.ImSharedPrefs;
import app.chat.bridge.SingleChatManager;
import app.sync.SingleChatSyncManager;
import app.util3.TingDataHelper;

import appjobs.CaptureProxy;

import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.fragment.imchat.TalkSettingFragment;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import chatlistener.ChatGroupInfoListener;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.view.bar.SwitchButton;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.IMSession;

import csinfo.EnvironmentUrls;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import login.LoginUtil;
import login.UserInfoManager;

import net2.MessageCodec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImGatewayServer;

/**
 * More chat bundle jobs from the app's start. As in ChatBundleJobTest the main screen logs the IM
 * client in (cs-info and the gateway from the IM stand-in, stubs/standin/im); here the gateway
 * also answers the client's first sync and its fetch of new single messages, and pushes the
 * notification of a new message, as the IM server does. The chat settings page's requests reach a
 * local capture proxy that the JVM's proxy settings point at (the messenger-web host is a constant
 * of the app; only the IM login host has a setting).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatJobsMoreTest {

  private static final long ME = 1001L;
  private static final long PEER = 2002L;
  private static final long OTHER = 3003L;
  /**
   * A picture message as the IM server sends it, with its size and no address yet: a text row
   * cannot be drawn here (HtmlTextUtils' patterns are not in the tree) and a picture with an
   * address needs its loading drawable (chat_group_img_picloading_left), which is not among the
   * app's resources either.
   */
  private static final String PICTURE = "{\"fullWidth\":64,\"fullHeight\":48}";

  private ImGatewayServer im;
  private String savedBaseUrl;
  private CaptureProxy proxy;

  private static Field baseUrlField() throws Exception {
    Field field = EnvironmentUrls.class.getDeclaredField("baseUrl");
    field.setAccessible(true);
    return field;
  }

  @Before
  public void setUp() throws Exception {
    im = new ImGatewayServer();
    im.start();
    // The IM join carries the device id, which the maker's native library gives on a device (null
    // here): the app's own debug setting for a test device gives one.
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("uuid_for_test", "device-1");
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean2("key_is_new_device_set", true);
    savedBaseUrl = (String) baseUrlField().get(null);
    baseUrlField().set(null, im.loginBaseUrl());
  }

  @After
  public void tearDown() throws Exception {
    idle(4);
    // the screens leave as the app's do (the open chat gives up its place as the active chat)
    if (mainController != null) {
      mainController.pause().stop();
      idle(1);
      mainController = null;
    }
    baseUrlField().set(null, savedBaseUrl);
    im.stop();
    if (proxy != null) {
      proxy.stopAsTheJvmProxy();
    }
  }

  /**
   * The IM server's way of delivering a message: the stand-in keeps it and notifies the client of
   * its id; the client then asks for the new messages.
   */
  private void deliver(long from, long msgId, int msgType, String content) throws Exception {
    im.push(from, ME, msgId, msgType, content);
  }

  private List<NewSingleMessageReq> fetches() {
    return im.received(NewSingleMessageReq.class);
  }

  private List<SingleMessageReadAck> readAcks() {
    return im.received(SingleMessageReadAck.class);
  }

  /** The app logged in to the IM gateway and its first single-chat sync is done. */
  private MainActivity startMainWithImReady() throws Exception {
    MainActivity main = startMainAfterLogin();
    idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && imLoggedIn() && SingleChatSyncManager.getInstance().isSyncDone());
    assertFalse(im.received(SingleMessageSyncReq.class).isEmpty());
    return main;
  }

  /**
   * With the private chat open, the gateway notifies a new message of the peer, then one of
   * another user. The app keeps its IM client in static singletons that log in once per JVM (one
   * test class), so both messages go through the one login of this test, which runs first (by
   * name: the settings tests need no IM).
   */
  @Test
  public void messagesArrivingOnTheImConnectionAreStoredAndTheOpenChatShowsOnlyItsPeers() throws Exception {
    MainActivity main = startMainWithImReady();
    List<IMChatSession> updates = new CopyOnWriteArrayList<>();
    SingleChatManager.getInstance(main).addListener(new ChatGroupInfoListener() {
      @Override
      public void onSessionsUpdated(List<IMChatSession> sessions) {
        updates.addAll(sessions);
      }

      @Override
      public void onSessionEvent(int event, long sessionId, int count) {
      }
    });
    openThroughMainBundle(main, "iting://open?msg_type=10&uid=" + PEER, PrivateChatViewFragmentV2.class);
    PrivateChatViewFragmentV2 chat = find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class);

    deliver(PEER, 101L, 2, PICTURE);
    idleUntil(() -> !storedMessages(PEER).isEmpty());

    // the notification made the client ask the gateway for what is new, for this user
    assertEquals(1, fetches().size());
    assertEquals(Long.valueOf(ME), fetches().get(0).userId);
    // stored in the IM database under the peer's session, as received
    IMMessage stored = storedMessages(PEER).get(0);
    assertEquals(PICTURE, stored.getContent());
    assertEquals(2, stored.getMessageType());
    assertEquals(101L, stored.getMessageId());
    assertEquals(PEER, stored.getSenderId());
    assertEquals(2, stored.getMessageDirection());
    // shown in the open chat's list
    idleUntil(() -> talks(chat).size() == 1);
    SingleTalkModel shown = talks(chat).get(0);
    assertEquals(101L, shown.mMsgId);
    assertEquals(PEER, shown.mSenderUid);
    assertEquals(64, shown.mPicMsgInfo.fullWidth);
    // the open chat reads it at once: the gateway gets the read ack and no unread is left
    idleUntil(() -> !readAcks().isEmpty());
    assertEquals(Long.valueOf(PEER), readAcks().get(0).peerId);
    assertEquals(Long.valueOf(101L), readAcks().get(0).endId);
    idleUntil(() -> session(PEER) != null && session(PEER).getUnreadCount() == 0);

    // a message of someone else: stored, unread, handed to the session listeners, not shown here
    deliver(OTHER, 102L, 1, "hello from someone else");
    idleUntil(() -> session(OTHER) != null
        && updates.stream().anyMatch(u -> u.getSessionId() == OTHER));
    idle(2);
    assertEquals(2, fetches().size());
    assertEquals(1, storedMessages(OTHER).size());
    assertEquals("hello from someone else", storedMessages(OTHER).get(0).getContent());
    assertEquals(1, session(OTHER).getUnreadCount());
    assertEquals(1, updates.stream().filter(u -> u.getSessionId() == OTHER)
        .reduce((a, b) -> b).get().getUnreadCount());
    assertEquals(1, talks(chat).size());
    // the open chat acks its own peer again (it does on every arrival); nothing is acked for OTHER
    assertTrue(readAcks().stream().allMatch(ack -> ack.peerId == PEER));

    // a large-picture notice (custom kind 4) whose card has no items still gets its row, no crash
    im.push(PEER, ME, 103L, 7, 4, null, "{\"materialType\":2,\"contents\":[]}");
    idleUntil(() -> talks(chat).size() == 2);
    idle(2);
    assertEquals(103L, talks(chat).get(1).mMsgId);
    ViewGroup rows = chat.getView().findViewById(ViewIds.chat_listview_groupchat_view);
    View picture = null;
    for (int i = 0; i < rows.getChildCount() && picture == null; i++) {
      picture = rows.getChildAt(i).findViewById(ViewIds.chat_iv_larger);
    }
    assertNotNull("the notice's row is in the list", picture);
    assertEquals(View.VISIBLE, picture.getVisibility());

    // the app is in front: when the IM server turns its link away as too busy (KickOut 6001), the
    // app logs in again and the open chat keeps getting its peer's messages
    int joins = im.received(JoinReq.class).size();
    int syncs = im.received(SingleMessageSyncReq.class).size();
    kickOutAsBusy();
    for (int i = 0; i < 30 && im.received(SingleMessageSyncReq.class).size() == syncs; i++) {
      idle(1);
      Thread.sleep(100);
    }
    assertTrue("the app in front logs in again", im.received(JoinReq.class).size() > joins);
    assertTrue(im.received(SingleMessageSyncReq.class).size() > syncs);
    idle(2);
    deliver(PEER, 104L, 2, PICTURE);
    idleUntil(() -> talks(chat).size() == 3);
    assertEquals(104L, talks(chat).get(2).mMsgId);
  }

  /** The IM server's busy kick-out (KickOut 6001) on each of its links, as it sends one under load. */
  private void kickOutAsBusy() throws Exception {
    Field links = ImGatewayServer.class.getDeclaredField("links");
    links.setAccessible(true);
    for (Object link : (List<?>) links.get(im)) {
      Field out = link.getClass().getDeclaredField("out");
      out.setAccessible(true);
      OutputStream stream = (OutputStream) out.get(link);
      synchronized (stream) {
        stream.write(MessageCodec.encodeMessage(new KickOut(6001, "server busy")));
        stream.flush();
      }
    }
  }

  @Test
  public void settingsOpenFromTheChatScreenAndSaveThePin() throws Exception {
    startProxy("{\"ret\":0,\"msg\":\"ok\"}");
    MainActivity main = startMainAfterLogin();
    TalkSettingFragment settings = openChatSettings(main);
    SwitchButton pin = (SwitchButton) settings.getView()
        .findViewById(ViewIds.chat_btn_pin_switch);
    assertFalse(pin.isChecked());

    pin.performClick();
    idleUntil(() -> proxy.body("/messenger-web/v1/message/json") != null);
    idle(1);

    JSONObject sent = new JSONObject(proxy.body("/messenger-web/v1/message/json"));
    assertEquals(PEER, sent.getLong("peerUserId"));
    assertTrue(sent.getBoolean("peerTop"));
    assertFalse(sent.getBoolean("block"));
    assertFalse(sent.getBoolean("noDisturb"));
    assertTrue(pin.isChecked());
  }

  @Test
  public void settingsRollBackARefusedPinAndShowTheServersReason() throws Exception {
    startProxy("{\"ret\":50,\"msg\":\"too many pinned chats\"}");
    MainActivity main = startMainAfterLogin();
    TalkSettingFragment settings = openChatSettings(main);
    SwitchButton pin = (SwitchButton) settings.getView()
        .findViewById(ViewIds.chat_btn_pin_switch);

    pin.performClick();
    idleUntil(() -> proxy.body("/messenger-web/v1/message/json") != null);
    // the server's answer comes after its request is seen
    idleUntil(() -> ShadowToast.showedToast("too many pinned chats"));
    idle(1);

    assertTrue(new JSONObject(proxy.body("/messenger-web/v1/message/json")).getBoolean("peerTop"));
    assertFalse(pin.isChecked());
  }

  /** The private chat opened by its link, then its title bar's settings button. */
  private TalkSettingFragment openChatSettings(MainActivity main) throws Exception {
    openThroughMainBundle(main, "iting://open?msg_type=10&uid=" + PEER, PrivateChatViewFragmentV2.class);
    PrivateChatViewFragmentV2 chat = find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class);
    View button = chat.getTitleBar().findItemView("setting");
    assertNotNull(button);
    button.performClick();
    idleUntil(() -> find(main.getSupportFragmentManager(), TalkSettingFragment.class) != null
        && find(main.getSupportFragmentManager(), TalkSettingFragment.class).getView() != null);
    idleUntil(() -> proxy.requests.stream().anyMatch(r -> r.contains("/messenger-web/v1/user/msg/status/")));
    idle(2);
    return find(main.getSupportFragmentManager(), TalkSettingFragment.class);
  }

  /** The capture proxy answers the chat settings' status and save requests. */
  private void startProxy(String saveAnswer) throws Exception {
    proxy = new CaptureProxy();
    proxy.answers.put("/messenger-web/v1/user/msg/status/",
        "{\"ret\":0,\"data\":{\"block\":false,\"noDisturb\":false,\"peerTop\":false}}");
    proxy.answers.put("/messenger-web/v1/message/json", saveAnswer);
    proxy.startAsTheJvmProxy();
  }

  /** The rows of the chat's list (the adapter the page shows its messages with). */
  private static List<SingleTalkModel> talks(PrivateChatViewFragmentV2 chat) {
    try {
      Field field = PrivateChatViewFragmentV2.class.getDeclaredField("chatAdapter");
      field.setAccessible(true);
      PrivateChatViewAdapterV2 adapter = (PrivateChatViewAdapterV2) field.get(chat);
      List<SingleTalkModel> list = adapter == null ? null : adapter.getMessageList();
      return list == null ? Collections.emptyList() : list;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static IMSession session(long peer) {
    return ImMessageDao.querySession(RuntimeEnvironment.getApplication(), peer, 1);
  }

  private static List<IMMessage> storedMessages(long peer) {
    List<IMMessage> list = ImMessageDao.queryMessagesPage(RuntimeEnvironment.getApplication(), peer, 1, 0, 50);
    return list == null ? new ArrayList<>() : list;
  }

  /**
   * Agrees to the privacy hint and logs in (once: the app keeps both), then starts the app again
   * to its main screen, whose window takes the focus.
   */
  private static ActivityController<MainActivity> mainController;

  private static MainActivity startMainAfterLogin() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(com.obratec.ting.android.R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":" + ME + ",\"token\":\"t1\",\"mNickname\":\"u\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    mainController = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true);
    idle(2);
    return mainController.get();
  }
}
