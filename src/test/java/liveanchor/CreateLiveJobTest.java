package liveanchor;

import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.live.LivePlayerProvider;
import app.router.BundleRouter;

import appjobs.ServedSettings;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.live.host.fragment.create.CreateXimaLiveFragment;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.live.LiveCreateServer;

/**
 * The anchor's create-live page (CreateXimaLiveFragment), opened as the app opens it: the live
 * bundle's "start a live" action shows the live type chooser for the anchor's room, and its audio
 * item opens the page. The live server stand-in (the JVM's http proxy points at it: the live
 * server's address is a constant of the app) answers the room, the push key, the cover, the
 * categories and the creation; the streaming engine is the Zego stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateLiveJobTest {

  static final long ME = 1001L;
  private static final long ROOM = 3301L;
  private final LiveCreateServer server = new LiveCreateServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    server.addCategory(21, "Music");
    server.addCategory(22, "Talk");
    server.addRoom(ME, ROOM);
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: a title typed, a category chosen from the server's list and the rules agreed, start
   * creates the live with them and, once the engine is up with the room's push key, opens the
   * anchor room for the new live.
   */
  @Test
  public void startCreatesTheLiveWithItsTitleAndCategoryAndOpensTheAnchorRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    View page = openCreatePage(main, server);
    ((EditText) page.findViewById(com.obratec.ting.android.R.id.live_et_live_name)).setText("Night Songs");
    page.findViewById(com.obratec.ting.android.R.id.live_tv_select_live_type).performClick();
    idleUntil(() -> categoryButton(main, "Music") != null);
    categoryButton(main, "Music").performClick();
    idle(1);
    assertEquals("Music", ((TextView) page.findViewById(com.obratec.ting.android.R.id.live_tv_select_live_type)).getText().toString());
    page.findViewById(com.obratec.ting.android.R.id.live_btn_select_follow_rules).performClick();

    page.findViewById(com.obratec.ting.android.R.id.live_btn_bottom_start_live).performClick();
    // the anchor rules notice comes first; its confirm goes on
    Fragment create = main.getManageFragment().getCurrentFragment();
    idleUntil(() -> create.getChildFragmentManager().findFragmentByTag("openlive_notice") != null);
    ((DialogFragment) create.getChildFragmentManager().findFragmentByTag("openlive_notice")).getDialog()
        .findViewById(com.obratec.ting.android.R.id.live_tv_confirm).performClick();

    // the anchor room is pushed on the main screen's stack; its page itself is another job
    List<ManageFragment.StackEntry> stack = main.getManageFragment().mStacks;
    for (int i = 0; i < 1500 && (stack.isEmpty() || !(stack.get(stack.size() - 1).get() instanceof LiveAnchorRoomFragment)); i++) {
      if (shadowOf(Looper.getMainLooper()).isIdle()) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      } else {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
    List<String> creates = creates(server);
    assertEquals(1, creates.size());
    assertTrue(creates.get(0), creates.get(0).contains("name=Night%20Songs") && creates.get(0).contains("categoryId=21")
        && creates.get(0).contains("mediaType=1"));
    Fragment room = stack.get(stack.size() - 1).get();
    assertTrue(String.valueOf(room), room instanceof LiveAnchorRoomFragment);
    assertEquals(9001L, room.getArguments().getLong("liveId"));
    assertEquals(ROOM, room.getArguments().getLong("roomId"));
    assertEquals(SDKInitStatus.INIT_DONE, LivePlayerProvider.getInstance().getPlayer().getInitStatus());
  }

  /** The live bundle's start-a-live action, its chooser's audio item, then the page with its cover loaded. */
  static View openCreatePage(MainActivity main, LiveCreateServer server) throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
    install("live");
    LiveActionRouter router = BundleRouter.getActionRouter("live");
    router.getLiveFunctionAction().openCreateLiveSelectTypeDialog(main, null);
    idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ChooseLiveTypeDialogFragment") != null);
    idle(1);
    ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChooseLiveTypeDialogFragment")).getDialog()
        .findViewById(com.obratec.ting.android.R.id.live_iv_audio).performClick();
    idleUntil(() -> main.getManageFragment().getCurrentFragment() instanceof CreateXimaLiveFragment
        && server.requests.stream().anyMatch(r -> r.startsWith("GET /cover/")));
    idle(2);
    return main.getManageFragment().getCurrentFragment().getView();
  }

  static List<String> creates(LiveCreateServer server) {
    return server.requests.stream().filter(r -> r.contains("/v6/live/record/create")).collect(Collectors.toList());
  }

  static View categoryButton(MainActivity main, String name) {
    Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("SelectCategory1");
    if (!(dialog instanceof DialogFragment) || ((DialogFragment) dialog).getDialog() == null) {
      return null;
    }
    return button(((DialogFragment) dialog).getDialog().getWindow().getDecorView(), name);
  }

  static Object install(String name) throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    BundleRouter.getActionByCallback(name, new BundleRouter.InstallCallback() {
      @Override
      public void onInstallSuccess(BundleModel bundleModel) {
        result.set(bundleModel);
      }

      @Override
      public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        result.set(e);
      }
    });
    idleUntil(() -> result.get() != null);
    assertTrue("installed: " + result.get(), result.get() instanceof BundleModel);
    return result.get();
  }

  /** The tappable view with the text (a label of the same text may stand above it). */
  static View button(View view, String text) {
    if (view instanceof TextView && view.isShown() && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = button(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
