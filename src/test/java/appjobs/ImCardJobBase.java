package appjobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util3.TingDataHelper;

import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.activity.MainActivity;

import csinfo.EnvironmentUrls;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.im.ChatUserInfoServer;
import standin.im.ImGatewayServer;

/**
 * The IM stand-ins of this package's job tests of IM messages (stubs/standin/im: the IM login and
 * gateway, and the message center's chat user info, through the JVM's http proxy setting), the
 * app's start they test from (MainScreenStart), and the push card at the top of the main screen.
 */
abstract class ImCardJobBase {

  static final long ME = 1001L;
  static final long PEER = 2002L;

  ImGatewayServer im;
  ChatUserInfoServer users;
  ActivityController<MainActivity> mainController;
  private String savedBaseUrl;

  private static Field baseUrlField() throws Exception {
    Field field = EnvironmentUrls.class.getDeclaredField("baseUrl");
    field.setAccessible(true);
    return field;
  }

  @Before
  public void setUp() throws Exception {
    im = new ImGatewayServer();
    im.start();
    users = new ChatUserInfoServer();
    users.start();
    ServedSettings.proxyHttpTo(users.port());
    // The IM join carries the device id, which the maker's native library gives on a device (null
    // here): the app's own debug setting for a test device gives one.
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("uuid_for_test", "device-1");
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean2("key_is_new_device_set", true);
    savedBaseUrl = (String) baseUrlField().get(null);
    baseUrlField().set(null, im.loginBaseUrl());
  }

  @After
  public void tearDown() throws Exception {
    MainScreenStart.idle(4);
    if (mainController != null) {
      mainController.pause().stop();
      MainScreenStart.idle(1);
    }
    baseUrlField().set(null, savedBaseUrl);
    ServedSettings.clearHttpProxy();
    users.stop();
    im.stop();
  }

  /** The push card showing at the top of the main screen's content, or null. */
  static Snackbar card(MainActivity main) {
    ViewGroup content = main.findViewById(android.R.id.content);
    for (int i = 0; i < content.getChildCount(); i++) {
      View child = content.getChildAt(i);
      if (child instanceof Snackbar && ((Snackbar) child).isShowing()) {
        return (Snackbar) child;
      }
    }
    return null;
  }

  static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
