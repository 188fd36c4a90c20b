/*
 * Drives the QR scan screen end to end under Robolectric with native graphics, so that PNG files
 * are really encoded and decoded. Setup agrees to the privacy prompt if it is shown, logs a user
 * in, and relaunches to reach the main screen. It then delivers the msg_type=409 link to that
 * running activity, and the scan fragment it opens is kept in a field. Each test feeds the album
 * picker a picture, either one made by qrPicture or a plain white one, through pickFromAlbum. It
 * then polls until the expected fragment, dialog or crop intent appears. Each poll round sleeps
 * 100 ms of real time and idles the main looper one second, for at most 50 rounds.
 */
package mainbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.resources5.ViewIds;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.main.DefaultScanResultFragment;
import com.obratec.ting.android.main.QRCodeLoginFragment;
import com.obratec.ting.android.main.QRCodeScanFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import login.LoginUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The QR code scan screen that iting://open?msg_type=409 opens on the main screen: a picture
 * picked from the album is decoded and its text handed on to the page the code names. (Robolectric's
 * native BitmapFactory.decodeFile needs the test JVM to open java.io: see the pom's argLine.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanJobTest {

  /**
   * This is the intent action that the scan screen is expected to start when a picture holds no
   * readable code. The polling loops drop any started activity whose action differs.
   */
  private static final String CROP = "com.android.camera.action.CROP";

  /**
   * Both fields are set in openTheScanScreen, and every test and helper reads them. scan is the
   * fragment instance that handleResult is called on directly.
   */
  private MainActivity main;
  private QRCodeScanFragment scan;

  @Before
  public void openTheScanScreen() throws Exception {
    // The permissions are granted before any activity starts, so the camera and album paths of the
    // scan screen do not stop at a runtime permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    // The same launch intent is used for both builds of the hint activity, so each build starts
    // the way the launcher would start it.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(1);
    // The policy fragment is present only while no answer is stored. A null here means an earlier
    // test of the class already agreed.
    Fragment policy = hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
    if (policy != null) {
      // the first test of the class agrees; the store keeps the answer for the next one
      policy.getView().findViewById(R.id.host_btn_agree).performClick();
      idle(2);
    }
    LoginInfoModelNew user = new LoginInfoModelNew();
    user.fromJSON(new JSONObject("{\"uid\":1001,\"token\":\"t1\",\"mNickname\":\"u\"}"));
    // This stores user 1001 as logged in without going through any login screen. The hint activity
    // serves only as the context.
    LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
    idle(1);

    // The second build finds agreement and login both stored and forwards to the main screen.
    // getNextStartedActivity captures that intent instead of letting it run.
    Activity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // The controller is kept so that newIntent reaches this same running MainActivity rather than
    // a new one.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
    main = controller.get();
    idle(5);
    // the iting link comes to the running main screen as the app's own links do
    controller.newIntent(MainActivity.getMainActivityIntent(main).setData(Uri.parse("iting://open?msg_type=409")));
    idle(3);
    // find also searches child fragment managers, so the scan fragment is found at whatever depth
    // it is nested.
    scan = find(main, QRCodeScanFragment.class);
    assertNotNull("the iting link opens the scan screen", scan);
  }

  @Test
  public void aQrCodePickedFromTheAlbumIsDecodedAndItsTextShown() throws Exception {
    pickFromAlbum(qrPicture("hello ting 42"));
    DefaultScanResultFragment result = waitFor(DefaultScanResultFragment.class);
    // the screen takes the spaces out of what it read
    assertEquals("helloting42", ((TextView) result.getView()
        .findViewById(ViewIds.main_tv_default_scan_result)).getText().toString());
  }

  @Test
  public void aLoginQrCodeOpensTheLoginConfirmation() throws Exception {
    // The expected label starts with "web", which is the value of the to parameter in the encoded
    // link.
    pickFromAlbum(qrPicture("https://passport.apphost.example/qrcode-7172636f6465?to=web"));
    QRCodeLoginFragment login = waitFor(QRCodeLoginFragment.class);
    assertEquals("web登录确认", ((TextView) login.getView()
        .findViewById(ViewIds.main_qrcode_login_which_login)).getText().toString());
  }

  @Test
  public void aRegisterLinkOnAnOutsideHostIsOfferedAsALinkAndNotAsAProxy() throws Exception {
    // This register path sits on a host other than the one in the login test. The screen is
    // expected to ask before opening it.
    pickFromAlbum(qrPicture("https://other.example/app-mock-backend/acme/register?id=1"));
    TextView title = null;
    for (int i = 0; i < 50 && title == null; i++) {
      Thread.sleep(100);
      idle(1);
      // getLatestDialog can still return a dialog that has been dismissed, so the title is read
      // only while that dialog is showing.
      Dialog dialog = ShadowDialog.getLatestDialog();
      title = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(ViewIds.title_tv);
    }
    assertNotNull("the screen asks before it goes on", title);
    assertEquals("是否打开以下链接?", title.getText().toString());
  }

  @Test
  public void aPictureWithNoCodeIsHandedToTheCropperToPickTheCodeOut() throws Exception {
    // A 300×300 PNG that is opaque white throughout, so no QR module can be found in it.
    File blank = File.createTempFile("nocode", ".png");
    try (FileOutputStream out = new FileOutputStream(blank)) {
      Bitmap white = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
      white.eraseColor(0xffffffff);
      white.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    pickFromAlbum(blank);
    Intent crop = null;
    for (int i = 0; i < 50 && crop == null; i++) {
      Thread.sleep(100);
      idle(1);
      // Each call removes the next started intent from the queue, so intents that are not the crop
      // are discarded and polling goes on.
      crop = shadowOf(main).getNextStartedActivity();
      // the main screen may start an activity of its own meanwhile, while the picture is decoded
      if (crop != null && !CROP.equals(crop.getAction())) {
        crop = null;
      }
    }
    assertNotNull("the cropper is asked for", crop);
  }

  @Test
  public void theCameraStillReadsCodesAfterACroppedPictureHadNone() throws Exception {
    File blank = File.createTempFile("nocode", ".png");
    try (FileOutputStream out = new FileOutputStream(blank)) {
      Bitmap white = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
      white.eraseColor(0xffffffff);
      white.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    pickFromAlbum(blank);
    ShadowActivity.IntentForResult crop = null;
    for (int i = 0; i < 50 && crop == null; i++) {
      Thread.sleep(100);
      idle(1);
      // The for-result variant is used here because receiveResult needs the very intent that the
      // crop was started with.
      crop = shadowOf(main).getNextStartedActivityForResult();
      if (crop != null && !CROP.equals(crop.intent.getAction())) {
        crop = null;
      }
    }
    assertNotNull("the cropper is asked for", crop);
    // the cropper comes back, and its cut-out holds no code either
    shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);
    Result seen = new Result("hello ting 42", null, null, BarcodeFormat.QR_CODE);
    DefaultScanResultFragment result = null;
    // The loop hands the code in again on every round until the result fragment exists. This gives
    // the screen time to leave its state after the failed crop.
    for (int i = 0; i < 50 && (result = find(main, DefaultScanResultFragment.class)) == null; i++) {
      scan.handleResult(seen); // the camera then reads a code, as its scanner view hands it on
      Thread.sleep(100);
      idle(1);
    }
    assertNotNull("the camera's code is taken after the failed crop", result);
  }

  /** Taps the album button and answers the picker with the picture's file. */
  private void pickFromAlbum(File picture) {
    scan.getView().findViewById(ViewIds.main_qrscan_album_image).performClick();
    idle(1);
    Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // The picker's answer carries a file Uri pointing at the temp PNG, in the same way a chosen
    // album image would come back.
    shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
  }

  /**
   * Encodes the text as a 300×300 QR matrix and copies it pixel by pixel into a bitmap, then
   * writes it as a lossless PNG to a new temp file.
   */
  private static File qrPicture(String text) throws Exception {
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
    Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 300; y++) {
      for (int x = 0; x < 300; x++) {
        // Set modules become opaque black (0xff000000) and unset ones opaque white (0xffffffff),
        // which keeps the full contrast a decoder needs.
        bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
      }
    }
    File file = File.createTempFile("qrcode", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /**
   * Polls up to 50 rounds, each of 100 ms real sleep plus one idle second, then fails with the
   * type's simple name if the fragment never appeared.
   */
  private <T extends Fragment> T waitFor(Class<T> type) throws InterruptedException {
    T fragment = null;
    for (int i = 0; i < 50 && fragment == null; i++) {
      Thread.sleep(100);
      idle(1);
      fragment = find(main, type);
    }
    assertNotNull(type.getSimpleName() + " opens", fragment);
    return fragment;
  }

  private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
    return find(activity.getSupportFragmentManager(), type);
  }

  private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      // Only fragments that are added and have a view count as found, so a fragment still being
      // created, or one being removed, is never handed to code that reads its views.
      if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) {
        return type.cast(fragment);
      }
      // The search goes depth first: each fragment's child manager is searched before that
      // fragment's next sibling.
      T inner = find(fragment.getChildFragmentManager(), type);
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /**
   * Advances the main looper's clock by whole seconds, which runs every delayed post that falls
   * due within that span.
   */
  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }
}
