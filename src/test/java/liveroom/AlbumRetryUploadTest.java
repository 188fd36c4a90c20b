/*
 * Checks that tapping the album image of a video whose upload failed reports that row's position
 * through the adapter listener's onPreviewVideo callback. A one-item list is bound in a
 * Robolectric activity, laid out so the row's view holder exists, then clicked.
 */
package liveroom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvatra.AlbumAdapter;
import app.livesettings.MediaType2;
import app.resources2.ViewIds;

import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData;
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel;
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The album list of the room's topic and announcement editors (app.jalvatra.AlbumAdapter): a video
 * whose upload failed is tapped to upload it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumRetryUploadTest {

  @Test
  public void tappingAVideoWhoseUploadFailedHandsItToTheListenersVideoRetry() {
    // setup() takes the activity through its lifecycle to resumed, so it can serve as the context
    // for views.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView recycler = new RecyclerView(activity);
    recycler.setLayoutManager(new LinearLayoutManager(activity));
    List<JalvaTraModel> albumList = new ArrayList<>();
    // The only entry, at adapter position 0, is a video in the upload-failed status.
    albumList.add(new JalvaTraModel(MediaType2.VIDEO, "m1", "/sdcard/clip.mp4", null, "/sdcard/clip.jpg", null,
        12, false, null, MediaStatus.UploadFailedStatus.INSTANCE, 0, false, 0L, 0L, 0, 0));
    AlbumAdapter adapter = new AlbumAdapter(recycler, albumList, false, false);
    // Collects every position the callback receives, so repeated calls show up as well.
    List<Integer> retried = new ArrayList<>();
    adapter.setListener(new Listener() {
      @Override
      public void onPreviewVideo(int position) {
        retried.add(position);
      }
    });
    recycler.setAdapter(adapter);
    // laid out at once: the thumbnail load that the bind queues on the main looper is left unrun
    recycler.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
    // A RecyclerView creates and binds view holders only during layout, so without this the lookup
    // below returns null.
    recycler.layout(0, 0, 800, 800);

    recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.live_ic_album).performClick();

    // "[0]" means exactly one call with position 0; a second call would read "[0, 0]".
    assertEquals("[0]", retried.toString());
  }

  /**
   * Empty callbacks, so the test overrides only the one it checks.
   */
  private static class Listener implements AlbumAdapter.AlbumEventListener {
    @Override public void onRemoveItem(int position) {}
    @Override public void onSelectItem(int position) {}
    @Override public void onPlayVideo(int position) {}
    @Override public void onPreviewList(List<MediaPreviewData> list, int position) {}
    @Override public void onPhotoClick(int position) {}
    @Override public void onAddClick() {}
    @Override public void onPreviewVideo(int position) {}
    @Override public void onOrderChanged() {}
  }
}
