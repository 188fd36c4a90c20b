package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.loginservice.PassportUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.passport.PassportServer;

/**
 * The start, as the Android host does it: Robolectric creates the Application that the manifest
 * names, this launches the launcher activity (or, with -Dstart.uri, a VIEW intent of that link to
 * the activity that the manifest gives it to) on the screen of the Robolectric qualifiers given as
 * -Dstart.qualifiers, if any, lets the app's own code go on to the screen it opens, prints the
 * visible view tree and writes target/start.png. With -Dstart.phone=NUMBER it is a second start:
 * a first one runs before it, where the user agrees to the privacy hint and signs in on the guide
 * login with that number and the SMS code that the passport stand-in sends. Run it with the
 * README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    String qualifiers = System.getProperty("start.qualifiers", "");
    if (!qualifiers.isEmpty()) {
      RuntimeEnvironment.setQualifiers(qualifiers);
    }
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(pkg);
    String phone = System.getProperty("start.phone", "");
    if (!phone.isEmpty()) {
      // a first start: the user agrees to the privacy hint, and signs in on the guide login with
      // this number and the SMS code that the passport stand-in sends
      PassportServer server = new PassportServer();
      server.start();
      Field baseUrl = PassportUrls.class.getDeclaredField("baseUrl");
      baseUrl.setAccessible(true);
      baseUrl.set(null, server.baseUrl());
      FragmentActivity first = (FragmentActivity) Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
          new Intent(intent).setData(null)).setup().get();
      idle(1);
      first.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(R.id.host_btn_agree).performClick();
      idle(3);
      Activity login = Robolectric.buildActivity(LoginActivity.class,
          shadowOf(first).getNextStartedActivity()).setup().get();
      idle(5);
      ((EditText) login.findViewById(R.id.login_username)).setText(phone);
      login.findViewById(R.id.login_login).performClick();
      idle(1);
      ShadowDialog.getLatestDialog().findViewById(R.id.login_ok).performClick();
      for (int i = 0; i < 50 && login.findViewById(R.id.login_verification_code1) == null; i++) {
        Thread.sleep(100);
        idle(1);
      }
      ViewGroup code = login.findViewById(R.id.login_verification_code1);
      ((EditText) code.getChildAt(0)).setText(server.smsCode(phone));
      for (int i = 0; i < 50 && shadowOf(login).peekNextStartedActivity() == null; i++) {
        Thread.sleep(100);
        idle(1);
      }
      // the first start's pages are left behind, and the screens they started
      shadowOf(login).clearNextStartedActivities();
      server.stop();
    }
    String uri = System.getProperty("start.uri", "");
    if (!uri.isEmpty()) {
      // a tapped link: a VIEW intent, to the activity whose filter in the manifest takes it
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
      ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
          .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
      intent.setClassName(target.packageName, target.name);
    }
    Activity activity = follow(intent);
    System.out.println("== screen: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    print(root, 0);
    Dialog dialog = ShadowDialog.getLatestDialog();
    View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    if (dialogRoot != null) {
      System.out.println("== dialog over it:");
      print(dialogRoot, 0);
    }
    File png = new File(System.getProperty("start.png", "target/start.png"));
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    root.draw(canvas);
    if (dialogRoot != null) {
      canvas.drawColor(0x99000000);
      canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f,
          (root.getHeight() - dialogRoot.getHeight()) / 2f);
      dialogRoot.draw(canvas);
    }
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== picture: " + png.getAbsolutePath());
  }

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** Starts the activity of the intent, and each one that it goes on to, until the app rests. */
  public static Activity follow(Intent intent) throws Exception {
    Activity activity = null;
    for (int hop = 0; intent != null && hop < 10; hop++) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      activity = Robolectric.buildActivity(type, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      intent = shadowOf(activity).getNextStartedActivity();
      while (intent != null && intent.getComponent() == null) {
        intent = shadowOf(activity).getNextStartedActivity();
      }
    }
    return activity;
  }

  private static void print(View view, int depth) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      try {
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (Resources.NotFoundException e) {
        line.append(" #").append(view.getId());
      }
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view instanceof WebView && ((WebView) view).getUrl() != null) {
      line.append(" url=").append(((WebView) view).getUrl());
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), depth + 1);
      }
    }
  }
}
