package services;

import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static services.ServiceJobsTest.openThePage;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import app.network.AppConfig2;
import app.progress.HorizontalProgressDialog;
import app.upload.listener.UploadListener;

import appjobs.CaptureProxy;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.hybrid.provider.file.UploadManager;
import com.obratec.ting.android.upload.model.IToUploadObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.upload.UploadServer;

/**
 * The upload service from the app's start: a web page (opened by an iting link) asks the
 * JS SDK's media.sliceUploadFile for a file that the test makes, with the progress dialog; the
 * host's UploadManager sends it to the upload server stand-in (the JVM's http proxy points at it:
 * the upload host is a constant of the app), the dialog and the service's listeners hear the
 * progress, and the page gets the server's answer. A file that is gone fails as the code says.
 * The JS SDK's config check (https) is answered by the capture proxy (appjobs.CaptureProxy).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest {

  private static final String PAGE = "http://m.mainsite.example/web/upload.html";

  private final UploadServer server = new UploadServer();
  private CaptureProxy proxy;
  private ActivityController<MainActivity> controller;
  private MainActivity main;
  private final Progress progress = new Progress();

  @Before
  public void startTheApp() throws Exception {
    server.start();
    proxy = new CaptureProxy();
    proxy.start();
    proxy.answers.put("/v2/app/check_js_api", "{\"ret\":0,\"msg\":\"0\"}");
    ServedSettings.proxyHttpTo(server.port());
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", String.valueOf(proxy.server.getLocalPort()));
    AppConfig2.getInstance().setSslCheckEnabled(false);
    controller = startMainAfterLogin();
    main = controller.get();
    UploadManager.getInstance().addListener(progress);
  }

  @After
  public void tearDown() throws Exception {
    UploadManager.getInstance().removeListener(progress);
    idle(2);
    server.stop();
    proxy.server.close();
    AppConfig2.getInstance().setSslCheckEnabled(true);
    for (String key : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
      System.clearProperty(key);
    }
  }

  @Test
  public void aFileThePageNamesIsUploadedWithProgressAndThePageGetsTheServersAnswer() throws Exception {
    byte[] bytes = new byte[300_000];
    new Random(11).nextBytes(bytes);
    File file = File.createTempFile("voice", ".m4a");
    Files.write(file.toPath(), bytes);
    WebView page = openThePageWithUploadAllowed();

    callSdk(page, "media", "sliceUploadFile", "up1", new JSONObject()
        .put("path", new JSONArray().put("file://" + file.getAbsolutePath())).put("type", "liveChat")
        .put("callerType", "room").put("uploadKey", "proof").put("showProgress", true));

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue("the progress dialog", dialog instanceof HorizontalProgressDialog);
    JSONObject answer = new JSONObject(callbackScript(page, "up1"));
    assertEquals(answer.toString(), 0, answer.getInt("ret"));
    JSONObject uploaded = answer.getJSONArray("data").getJSONObject(0);
    String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    assertEquals("http://cdn.upload.example/liveChat/" + md5 + "/" + file.getName(), uploaded.getString("freeFileUrl"));
    assertArrayEquals(bytes, server.file(uploaded.getLong("uploadId")));
    List<String> uploads = server.requests.stream().filter(r -> r.startsWith("POST /dtres/"))
        .collect(java.util.stream.Collectors.toList());
    assertEquals(1, uploads.size());
    assertTrue(uploads.get(0), uploads.get(0).startsWith("POST /dtres/liveChat/upload|")
        && uploads.get(0).contains("callerType=room") && uploads.get(0).contains("uploadKey=proof"));
    // the progress went up to the whole file, in the dialog and to the service's listeners
    assertTrue(progress.values.toString(), progress.values.size() > 1);
    for (int i = 1; i < progress.values.size(); i++) {
      assertTrue(progress.values.toString(), progress.values.get(i) >= progress.values.get(i - 1));
    }
    assertEquals(100, (int) progress.values.get(progress.values.size() - 1));
    assertNotNull(withText(dialog.getWindow().getDecorView(), "100%"));
    assertTrue(progress.succeeded);
    assertTrue("the dialog closes", !dialog.isShowing());
  }

  @Test
  public void aFileThatIsGoneFailsWithTheRequestLayersDataError() throws Exception {
    File gone = File.createTempFile("gone", ".jpg");
    assertTrue(gone.delete());
    WebView page = openThePageWithUploadAllowed();

    callSdk(page, "media", "sliceUploadFile", "up2", new JSONObject()
        .put("path", new JSONArray().put(gone.getAbsolutePath())).put("type", "liveChat").put("showProgress", true));

    JSONObject answer = new JSONObject(callbackScript(page, "up2"));
    assertEquals(-1, answer.getInt("ret"));
    // CommonRequestM.uploadFile: an IOException is reported as 601 "数据异常" (outside debug mode)
    assertEquals("数据异常", answer.getString("msg"));
    assertEquals(601, progress.errorCode);
    assertTrue(progress.values.isEmpty());
    assertTrue("the dialog closes", !ShadowDialog.getLatestDialog().isShowing());
  }

  /** What the service's listeners hear. */
  private static final class Progress implements UploadListener {
    final List<Integer> values = new CopyOnWriteArrayList<>();
    volatile boolean succeeded;
    volatile int errorCode;

    @Override
    public void onProgress(IToUploadObject uploadObject, int percent) {
      values.add(percent);
    }

    @Override
    public void onSuccess(IToUploadObject uploadObject) {
      succeeded = true;
    }

    @Override
    public void onError(IToUploadObject uploadObject, int code, String message) {
      errorCode = code;
    }
  }

  /** The page, opened by an iting link, configured by the JS SDK for the upload call. */
  private WebView openThePageWithUploadAllowed() throws Exception {
    WebView view = openThePage(controller, PAGE);
    callSdk(view, "common", "config", "config",
        new JSONObject().put("appId", "room").put("apiList", new JSONArray().put("media.sliceUploadFile")));
    assertEquals(0, new JSONObject(callbackScript(view, "config")).getInt("ret"));
    return view;
  }

  /** What the page does: prompt("callNative", {cmd: {service, action, version}, key, args}). */
  private static void callSdk(WebView page, String service, String action, String key, JSONObject args)
      throws Exception {
    String call = new JSONObject().put("cmd", new JSONObject().put("service", service).put("action", action)
        .put("version", "oxm")).put("key", key).put("args", args).toString();
    JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
      @Override
      public void onJsResultComplete(JsResult r) {
      }
    });
    assertTrue(shadowOf(page).getWebChromeClient().onJsPrompt(page, PAGE, "callNative", call, result));
  }

  /** Waits (in real time, the upload runs on the service's worker) for the script that answers the key. */
  private static String callbackScript(WebView page, String key) throws InterruptedException {
    String prefix = "javascript:_xmJsBridge.callH5('" + key + "',";
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      String last = shadowOf(page).getLastLoadedUrl();
      if (last != null && last.startsWith(prefix)) {
        // Robolectric's web view takes a "javascript:" url for its page url: the page is put back
        page.loadUrl(PAGE);
        return last.substring(prefix.length(), last.length() - 1);
      }
      Thread.sleep(20);
    }
    throw new AssertionError("no answer for " + key + "; last script " + shadowOf(page).getLastLoadedUrl());
  }

  private static View withText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
