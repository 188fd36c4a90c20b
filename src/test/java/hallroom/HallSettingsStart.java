package hallroom;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.router.BundleRouter;

import com.obratec.ting.android.host.activity.MainActivity;

import java.time.Duration;

/** Helpers of the hall settings tests (on liveroom.RoomStart's start to the main screen, the live bundle, waiting). */
final class HallSettingsStart extends liveroom.RoomStart {
  private HallSettingsStart() {
  }

  /**
   * Opens the hall room's edit page of the room as the room's menu does (LivePGCRoomFragment's
   * openRoomEdit: EntHallCreateRoomFragment.newInstance(2, roomId), started on the main activity);
   * the page, once it shows the room's rule from the room's detail.
   */
  static View openRoomEdit(MainActivity main, long roomId, String rule) throws Exception {
    installLive();
    main.startFragment(com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment.newInstance(2, roomId));
    idleUntil(() -> current(main) instanceof com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment
        && current(main).getView() != null
        && rule.contentEquals(((TextView) current(main).getView().findViewById(com.obratec.ting.android.R.id.live_tv_room_rule)).getText()));
    return current(main).getView();
  }

  /**
   * Opens the hall room from the main screen as the app's links do (startLiveRoom with room type 5),
   * then, as its owner, once the room has asked for the user's info (the owner's and the login
   * user's: the same user here) and had the answers, the room menu (the bottom bar's more button)
   * and its "房间编辑"; the edit page, once it shows the room's rule from the room's detail.
   */
  static View openRoomEditFromMenu(MainActivity main, long roomId, String rule, java.util.List<String> requests) throws Exception {
    installLive();
    ((com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction().startLiveRoom(
        new startroom.StartRoomIntent().setActivity(main).setRoomType(5).setRoomId(roomId));
    idleUntil(() -> HallStart.shownView(com.obratec.ting.android.R.id.live_ent_iv_more_action) != null
        && requests.stream().filter(r -> r.contains("/entertain/userinfo/" + ME + "/v2?roomId=" + roomId)).count() >= 2);
    for (int i = 0; i < 10; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    HallStart.shownView(com.obratec.ting.android.R.id.live_ent_iv_more_action).performClick();
    idleUntil(() -> HallStart.shownText("房间编辑") != null);
    View item = HallStart.shownText("房间编辑");
    while (item.getId() != com.obratec.ting.android.R.id.live_view_item) {
      item = (View) item.getParent();
    }
    item.performClick();
    idleUntil(() -> current(main) instanceof com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment
        && current(main).getView() != null
        && rule.contentEquals(((TextView) current(main).getView().findViewById(com.obratec.ting.android.R.id.live_tv_room_rule)).getText()));
    return current(main).getView();
  }

  static androidx.fragment.app.Fragment current(MainActivity main) {
    return main.getManageFragment().getCurrentFragment();
  }
}
