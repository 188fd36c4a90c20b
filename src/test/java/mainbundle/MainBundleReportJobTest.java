package mainbundle;

import static appjobs.MainScreenStart.installBundle;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.res5.LiveViewIds;
import app.network.AppConfig2;
import app.router.BundleRouter;

import appjobs.CaptureProxy;

import com.obratec.ting.android.R;
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.main.ReportFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The main bundle's report screen (main.ReportFragment), opened after a login through the main
 * bundle's fragment action with the arguments the private chat's message report gives it: its
 * report types come through the app's request layer from this machine's capture proxy (the JVM's
 * proxy settings point at it; the app's own https-capture switch turns the certificate check off).
 * The send itself ("/report/add") needs a proof picture, picked from the album (this machine's
 * media store stand-in) and uploaded through the app's request layer to the same proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBundleReportJobTest {


  private CaptureProxy proxy;

  @Before
  public void setUp() throws Exception {
    // The report page asks for a new layout at every global layout, so each frame brings the next
    // one; Robolectric's free-running frames would never let the main looper go idle. Paused, a
    // frame comes only as the test's clock moves on.
    ShadowChoreographer.setPaused(true);
    proxy = new CaptureProxy();
    proxy.startAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(false);
  }

  @After
  public void tearDown() throws Exception {
    idle(4);
    proxy.stopAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(true);
  }

  @Test
  public void reportScreenListsTheTypesTakesAChoiceAndAReasonAndSendsNothingWithoutAChoice()
      throws Exception {
    proxy.answers.put("/audit-security-biz/report/getReportDropList", "{\"code\":200,\"data\":["
        + "{\"id\":11,\"reportTypeName\":\"色情低俗\"},{\"id\":12,\"reportTypeName\":\"违法犯罪\"}]}");

    ReportFragment report = openReportScreen();
    ListView types = report.getView().findViewById(LiveViewIds.main_listview);
    idleUntil(() -> types.getAdapter() != null);
    assertTrue(proxy.calls.toString(), proxy.calls.stream().anyMatch(r ->
        r.startsWith("GET /audit-security-biz/report/getReportDropList ") && r.contains("businessType=3")));
    assertEquals(2, types.getAdapter().getCount());
    assertEquals("违法犯罪", types.getAdapter().getItem(1));

    View send = report.getView().findViewById(LiveViewIds.main_report_commit_btn);
    EditText reason = report.getView().findViewById(LiveViewIds.main_et_content);
    reason.setText("这条消息一直在发广告骚扰我，请核实处理。");
    idle(1);
    // a reason but no report type chosen: the send button stays off and a tap sends nothing
    assertFalse(send.isEnabled());
    send.performClick();
    idle(1);

    types.performItemClick(null, 1, 1);
    idle(1);
    assertEquals(1, types.getCheckedItemPosition());
    assertFalse("no proof uploaded yet", send.isEnabled());
    assertFalse(proxy.calls.toString(),
        proxy.calls.stream().anyMatch(r -> r.contains("/report/add")));
  }

  @Test
  public void reportTypesTheServerRefusesLeaveTheFormHidden() throws Exception {
    ReportFragment report = openReportScreen();
    idleUntil(() -> proxy.calls.stream().anyMatch(r -> r.contains("getReportDropList")));
    idle(2);
    assertEquals(View.GONE, report.getView().findViewById(LiveViewIds.main_scroll_layout).getVisibility());
  }

  @Test
  public void aProofPictureFromTheAlbumIsUploadedAndTheReportSentWithTypeReasonAndFile() throws Exception {
    proxy.answers.put("/audit-security-biz/report/getReportDropList", "{\"code\":200,\"data\":["
        + "{\"id\":11,\"reportTypeName\":\"色情低俗\"},{\"id\":12,\"reportTypeName\":\"违法犯罪\"}]}");
    proxy.answers.put("/dtres/liveChat/upload",
        "{\"ret\":0,\"freeFileUrl\":\"https://cdn.example/proof-1.png\",\"uploadId\":9001}");
    proxy.answers.put("/audit-security-biz/report/add", "{\"code\":200}");
    AlbumPictures.picture = picture();
    Robolectric.setupContentProvider(AlbumPictures.class, MediaStore.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO);

    ReportFragment report = openReportScreen();
    ListView types = report.getView().findViewById(LiveViewIds.main_listview);
    idleUntil(() -> types.getAdapter() != null);
    types.performItemClick(null, 1, 1);
    ((EditText) report.getView().findViewById(LiveViewIds.main_et_content)).setText("这条消息一直在发广告骚扰我，请核实处理。");
    idle(1);
    // the add tile of the proof pictures opens the album picker, which asks before reading the album
    RecyclerView proofs = report.getView().findViewById(LiveViewIds.main_picture_previewer);
    proofs.getChildAt(0).findViewById(LiveViewIds.main_item_grid_img).performClick();
    idleUntil(() -> find(report.getActivity().getSupportFragmentManager(), DynamicMediaMultiPickFragment.class) != null);
    DynamicMediaMultiPickFragment picker =
        find(report.getActivity().getSupportFragmentManager(), DynamicMediaMultiPickFragment.class);
    idleUntil(() -> picker.getChildFragmentManager().findFragmentByTag("feed_confirm_permission_dialog_fragment") != null);
    ((DialogFragment) picker.getChildFragmentManager().findFragmentByTag("feed_confirm_permission_dialog_fragment"))
        .getDialog().findViewById(HostResourceIds.host_tv_dialog_ok).performClick();
    RecyclerView grid = picker.getView().findViewById(R.id.livecomm_media_pick_list);
    idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);  // the camera tile comes first
    grid.findViewHolderForAdapterPosition(1).itemView.findViewById(app.live.res7.LiveViewIds.livecomm_media_selector)
        .performClick();
    idle(1);
    picker.getView().findViewById(R.id.live_dynamic_complete_btn).performClick();

    View send = report.getView().findViewById(LiveViewIds.main_report_commit_btn);
    idleUntil(send::isEnabled);
    assertTrue(proxy.calls.toString(), proxy.calls.stream().anyMatch(r ->
        r.startsWith("POST /dtres/liveChat/upload ")));
    send.performClick();
    idleUntil(() -> proxy.calls.stream().anyMatch(r -> r.contains("/report/add")));
    JSONObject sent = new JSONObject(proxy.calls.stream().filter(r -> r.contains("/report/add")).findFirst()
        .get().replaceFirst("^POST \\S+ ", ""));
    assertEquals("12", sent.getString("reportTypeId"));
    assertEquals("这条消息一直在发广告骚扰我，请核实处理。", sent.getString("reportContent"));
    assertEquals("https://cdn.example/proof-1.png", sent.getString("reportFile"));
  }

  /**
   * Agrees to the privacy hint and logs in (once: the app keeps both), starts the app to its main
   * screen, and opens the report screen through the main bundle's fragment action, with the
   * arguments that the private chat's message report gives it.
   */
  private static ReportFragment openReportScreen() throws Exception {
    MainActivity main = startMainAfterLogin().get();
    installBundle("main");
    Bundle bundle = new Bundle();
    bundle.putLong("businessType", 3L);
    bundle.putString("report_title", "Message");
    bundle.putLong("reportedAnchorUid", 2002L);
    bundle.putLong("businessId", 77L);
    bundle.putString("reporterData", "{\"text\":\"加我领红包\"}");
    MainActionRouter router = BundleRouter.getActionRouter("main");
    ReportFragment report = (ReportFragment) router.getFragmentAction().newReportFragment(bundle);
    main.startFragment(report);
    idleUntil(() -> report.getView() != null);
    return report;
  }

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  private static File picture() throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xff3366cc);
    File file = File.createTempFile("proof", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      if (type.isInstance(fragment) && fragment.getView() != null) {
        return type.cast(fragment);
      }
      T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** This machine's album: the media store holds the one picture the test made, and no video. */
  public static final class AlbumPictures extends ContentProvider {
    static File picture;

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(projection);
      if (uri.getPath().contains("/images/")) {
        Map<String, Object> row = Map.of(MediaStore.Images.Media._ID, 1L,
            MediaStore.Images.Media.DATE_MODIFIED, picture.lastModified() / 1000,
            MediaStore.Images.Media.MIME_TYPE, "image/png", MediaStore.Images.Media.SIZE, picture.length(),
            MediaStore.Images.Media.WIDTH, 64, MediaStore.Images.Media.HEIGHT, 64,
            MediaStore.Images.Media.DATA, picture.getAbsolutePath());
        cursor.addRow(Arrays.stream(projection).map(row::get).toArray());
      }
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
