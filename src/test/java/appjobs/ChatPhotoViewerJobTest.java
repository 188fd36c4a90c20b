package appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import app.imdb.ImSharedPrefs;
import app.resources6.ViewIds;
import app.sync.SingleChatSyncManager;

import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.view.photoview.PhotoView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The private chat's photo viewer (app.notice.AnchorPhotoViewer), from the app's start:
 * with the chat with a user open (its link), the IM stand-in delivers that user's picture card (a
 * notice, custom type 7 sub-type 4, material 2: one picture without a link, here the avatar that
 * the user info stand-in serves); a tap on the picture opens the viewer with it, a long press there
 * its sheet, whose "保存图片" saves the picture to the album (the media store,
 * Pictures/&lt;the app's folder&gt;), and a tap on the photo closes the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPhotoViewerJobTest extends ImCardJobBase {

  /** Advances the app's clock by a second (the image loader hands on its results in batches). */
  private static boolean ticked() {
    MainScreenStart.idle(1);
    return true;
  }

  @Test
  public void aPeersPictureOpensInTheViewerWhoseSheetSavesItToTheAlbum() throws Exception {
    // an image host's address, which the JVM's http proxy setting sends to the user info stand-in
    String uri = "http://img.example/avatar/" + PEER + ".png";
    mainController = MainScreenStart.startMainAfterLogin();
    mainController.windowFocusChanged(true);
    MainActivity main = mainController.get();
    MainScreenStart.idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && MainScreenStart.imLoggedIn() && SingleChatSyncManager.getInstance().isSyncDone());
    MainScreenStart.openLink(mainController, "iting://open?msg_type=10&uid=" + PEER);
    MainScreenStart.idleUntil(() ->
        MainScreenStart.find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class) != null);
    View page = MainScreenStart.find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class).getView();

    im.push(PEER, ME, 101L, 7, 4, null, new JSONObject().put("userId", PEER).put("materialType", 2)
        .put("contents", new JSONArray().put(new JSONObject().put("pic", uri).put("floatPic", uri))).toString());
    MainScreenStart.idleUntil(() -> page.findViewById(ViewIds.chat_iv_larger) != null);
    page.findViewById(ViewIds.chat_iv_larger).performClick();
    MainScreenStart.idle(1);

    Dialog viewer = ShadowDialog.getLatestDialog();
    ViewPager pager = viewer.findViewById(ViewIds.chat_vp_photo_viewer_pager);
    assertNotNull("the viewer shows", pager);
    assertNotNull("its save button's art", ((ImageView) viewer.findViewById(ViewIds.chat_iv_save_btn)).getDrawable());
    MainScreenStart.idleUntil(() -> ticked() && pager.getChildCount() == 1
        && ((PhotoView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
    assertTrue(users.requests.stream().anyMatch(r -> r.startsWith("GET /avatar/" + PEER + ".png")));

    pager.getChildAt(0).performLongClick();
    MainScreenStart.idle(1);
    ListView sheet = ShadowDialog.getLatestDialog().findViewById(HostResourceIds.host_lv_content_base_dialog);
    assertNotNull("the sheet shows", findText(sheet, "保存图片"));
    assertNotNull("its icon", ((ImageView) sheet.getChildAt(0).findViewById(HostResourceIds.host_iv_icon)).getDrawable());
    sheet.performItemClick(sheet.getChildAt(0), 0, 0);
    MainScreenStart.idleUntil(() -> ticked() && ShadowToast.showedToast("图片已保存"));

    List<ShadowContentResolver.InsertStatement> inserts =
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
    ContentValues saved = inserts.get(inserts.size() - 1).getContentValues();
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
    assertEquals(PEER + ".png", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
    assertEquals("Pictures/ExampleApp", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    // a tap on the photo closes the viewer
    pager.getChildAt(0).performClick();
    MainScreenStart.idle(1);
    assertFalse(viewer.isShowing());
  }
}
