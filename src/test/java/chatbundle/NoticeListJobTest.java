package chatbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import IMC.Chat.SingleMessageDeleteReq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obratec.ting.android.chat.adapter.newscenter.NoticeAdapterV2;
import com.obratec.ting.android.chat.fragment.notice.NoticeCardFragmentV2;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notice list from the app's start: as in ChatJobsMoreTest the main screen logs the IM client in
 * (cs-info and the gateway from the IM stand-in, stubs/standin/im, which answers the sync, the fetch of
 * new single messages and the delete of messages as the IM server does, and notifies new ones). A
 * notice of the system account arrives and is stored; the notices link opens the list, which shows it;
 * its long-press menu deletes it, on the device and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListJobTest extends ChatJobBase {

  /** The system account whose messages the notice list shows (SessionFilter.isSystemSessionId). */
  private static final long NOTICES = 1L;
  /** A picture notice with its size and no address yet (a text row needs HtmlTextUtils' hidden patterns). */
  private static final String PICTURE = "{\"fullWidth\":64,\"fullHeight\":48}";

  @Test
  public void theNoticeListShowsAnArrivedNoticeAndItsMenuDeletesIt() throws Exception {
    mainController = startMainAfterLogin();
    MainActivity main = mainController.get();
    idleUntil(this::syncedIn);
    deliver(NOTICES, 201L, 2, PICTURE);
    idleUntil(() -> storedMessages(NOTICES).size() == 1);

    open(main, "iting://open?msg_type=216", NoticeCardFragmentV2.class);
    NoticeCardFragmentV2 list = find(main.getSupportFragmentManager(), NoticeCardFragmentV2.class);
    idleUntil(() -> notices(list).size() == 1);
    assertEquals(201L, notices(list).get(0).mMsgId);
    assertEquals(64, notices(list).get(0).mPicMsgInfo.fullWidth);

    // long press on the row, "删除" in its menu, "确定" in the confirmation
    ListView rows = ((RefreshLoadMoreListView) list.getView().findViewById(
        app.resources6.ViewIds.chat_list_session)).getRefreshableView();
    idleUntil(() -> row(rows, 0) != null);
    assertTrue(row(rows, 0).performLongClick());
    idle(1);
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
    idle(1);
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    idleUntil(() -> storedMessages(NOTICES).isEmpty() && !im.received(SingleMessageDeleteReq.class).isEmpty());
    idle(2);

    List<SingleMessageDeleteReq> deletes = im.received(SingleMessageDeleteReq.class);

    assertEquals(Long.valueOf(ME), deletes.get(0).userId);
    assertEquals(Long.valueOf(NOTICES), deletes.get(0).peerId);
    assertEquals(List.of(201L), deletes.get(0).msgIds);
    assertTrue(notices(list).isEmpty());
  }

  /** The rows of the notice list (the adapter the page shows them with). */
  @SuppressWarnings("unchecked")
  private static List<com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel> notices(NoticeCardFragmentV2 page) {
    try {
      Field field = NoticeCardFragmentV2.class.getDeclaredField("adapter");
      field.setAccessible(true);
      NoticeAdapterV2 adapter = (NoticeAdapterV2) field.get(page);
      List<?> models = adapter == null ? null : adapter.getModels();
      return models == null ? new ArrayList<>()
          : (List<com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel>) models;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The list's view for the adapter's row (past the list's header rows), once laid out. */
  private static View row(ListView rows, int position) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      View child = rows.getChildAt(i);
      if (rows.getPositionForView(child) - rows.getHeaderViewsCount() == position) {
        return child;
      }
    }
    return null;
  }

  /** Taps the text: a menu row is its list's item click, anything else its clickable view's click. */
  private static void clickText(View root, String text) {
    View view = findText(root, text);
    assertTrue("no " + text, view != null);
    for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
      if (at.getParent() instanceof ListView) {
        ListView list = (ListView) at.getParent();
        int position = list.getPositionForView(at);
        list.performItemClick(at, position, list.getItemIdAtPosition(position));
        return;
      }
    }
    View clickable = view;
    while (!clickable.isClickable() && clickable.getParent() instanceof View) {
      clickable = (View) clickable.getParent();
    }
    clickable.performClick();
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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
