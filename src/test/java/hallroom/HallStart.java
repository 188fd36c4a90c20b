package hallroom;

import android.view.View;

import app.router.BundleRouter;

import com.obratec.ting.android.host.activity.MainActivity;

/** Helpers of the hall room tests (on liveroom.RoomStart's start to the main screen, the live bundle, waiting). */
final class HallStart extends liveroom.RoomStart {
  private HallStart() {
  }

  /** Opens the hall room as the app's links and lists do (startLiveRoom with room type 5 and the room id). */
  static View openHallRoom(long roomId) throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    ((com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction().startLiveRoom(
        new startroom.StartRoomIntent().setActivity(main).setRoomType(5).setRoomId(roomId));
    return main.getWindow().getDecorView();
  }

  /** The first shown text view with the text in any of the app's windows (the room page and the panels over it). */
  static View shownText(String text) {
    for (View root : windows()) {
      View found = withText(root, text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The shown view of the id in any of the app's windows (null while none is). */
  static View shownView(int id) {
    for (View root : windows()) {
      View found = root.findViewById(id);
      if (found != null && found.isShown()) {
        return found;
      }
    }
    return null;
  }

  /** The root views of the app's windows, as the window manager keeps them. */
  static java.util.List<View> windows() {
    try {
      Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
      java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
      views.setAccessible(true);
      java.util.List<View> roots = new java.util.ArrayList<>();
      for (Object root : new java.util.ArrayList<>((java.util.List<?>) views.get(global))) {
        roots.add((View) root);
      }
      return roots;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
