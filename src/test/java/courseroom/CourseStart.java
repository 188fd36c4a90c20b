package courseroom;

import android.view.View;

import app.router.BundleRouter;

import com.obratec.ting.android.host.activity.MainActivity;

/** Helpers of the course room test (on liveroom.RoomStart's start to the main screen, the live bundle, waiting). */
final class CourseStart extends liveroom.RoomStart {
  private CourseStart() {
  }

  /** Opens the course room of the live id as the app's course list does (startLiveRoom, room type 10000). */
  static View openCourseRoom(long liveId) throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    ((com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction().startLiveRoom(
        new startroom.StartRoomIntent().setActivity(main).setRoomType(10000).setLiveId(liveId));
    return main.getWindow().getDecorView();
  }

  /** The stream path the room's player view was handed (null while none was). */
  static String playerPath(View root) {
    View player = root.findViewById(com.obratec.ting.android.R.id.live_video_player);
    if (!(player instanceof com.obratec.ting.android.live.host.view.VideoPlayerView)) {
      return null;
    }
    try {
      java.lang.reflect.Field path = com.obratec.ting.android.live.host.view.VideoPlayerView.class.getDeclaredField("videoPath");
      path.setAccessible(true);
      return (String) path.get(player);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
