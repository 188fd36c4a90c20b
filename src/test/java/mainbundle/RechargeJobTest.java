/*
 * Tests the recharge and trade-record screens against canned server answers. Each test starts a
 * CaptureProxy as the JVM proxy and turns the app's SSL check off. It registers JSON bodies keyed
 * by request path in proxy.answers, logs in, and opens a screen by its iting link. It then polls
 * views with idleUntil and checks proxy.calls, the list of recorded requests, for what went out or
 * did not go out. Teardown lets the toast timer run down, stops the proxy and turns the SSL check
 * back on, in that order.
 */
package mainbundle;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openThroughMainBundle;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.network.AppConfig2;
import app.resources3.ViewIds;

import appjobs.CaptureProxy;

import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.main.payModule.recharge.DealRecordFragment;
import com.obratec.ting.android.main.payModule.recharge.DealRecordOfDiamondFragment;
import com.obratec.ting.android.main.payModule.recharge.RechargeDiamondSubFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The main bundle's recharge screens (main/payModule), opened by their iting:// routes after a
 * login, with their lists answered through the app's request layer by this machine's capture
 * proxy (the JVM's proxy settings point at it; the app's own https-capture switch turns the
 * certificate check off), and a payment that ends at the Alipay stand-in, unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {


  /**
   * Two products, item ids 11 and 12, worth 60 and 300, the second with 10 as gift amount. The
   * grid shows them plus a free-amount cell, which gives the count of 3 asserted below.
   */
  private static final String PRODUCTS = "{\"ret\":0,\"data\":["
      + "{\"itemId\":11,\"virtualRechargeAmount\":60,\"virtualGiftAmount\":0},"
      + "{\"itemId\":12,\"virtualRechargeAmount\":300,\"virtualGiftAmount\":10}]}";

  /**
   * A new proxy is made for each test, so answers and calls never carry over from one test to the
   * next.
   */
  private CaptureProxy proxy;

  @Before
  public void setUp() throws Exception {
    proxy = new CaptureProxy();
    proxy.startAsTheJvmProxy();
    // AppConfig2 is a shared instance, so tearDown has to switch the check back on or the setting
    // would leak into later tests.
    AppConfig2.getInstance().setSslCheckEnabled(false);
  }

  @After
  public void tearDown() throws Exception {
    // The app's toast queue (static) frees its slot on a timer: let it run out before the next test.
    idle(4);
    proxy.stopAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(true);
  }

  @Test
  public void rechargeRouteListsTheDiamondProductsAndThePayEndsUnpaidAtAlipay() throws Exception {
    // The balance answer nests the amount 35 under two keys. The test waits for "35" in the
    // balance view as a sign that this answer was read.
    proxy.answers.put("/evolution/diamond/balance/v2", "{\"100\":{\"1\":{\"amount\":35}}}");
    proxy.answers.put("/common-recharge/products", PRODUCTS);
    proxy.answers.put("/common-recharge/recharge", "{\"code\":200,\"data\":{\"payType\":1,"
        + "\"unifiedOrderNo\":\"o-1\",\"params\":{\"payInfo\":\"order=o-1\"}}}");

    MainActivity main = openAfterLogin("iting://open?msg_type=45", RechargeDiamondSubFragment.class);

    TextView balance = main.findViewById(ViewIds.main_account_diamond);
    GridView grid = main.findViewById(ViewIds.main_gv_money_item);
    // The test waits for both the products and the balance, because either request may finish
    // first.
    idleUntil(() -> grid.getAdapter() != null && "35".contentEquals(balance.getText()));
    assertEquals("two products and the free-amount cell", 3, grid.getAdapter().getCount());
    // Child 1 is the second product, the one worth 300.
    View second = grid.getChildAt(1);
    assertEquals("300钻石", ((TextView) second.findViewById(ViewIds.main_tv_xiDiamond)).getText().toString());

    // Selecting the item, ticking the agreement, then tapping pay is the order the screen accepts.
    // Paying without the tick is refused, as the next test shows.
    grid.performItemClick(second, 1, 1);
    main.findViewById(ViewIds.main_recharge_diamond_agreement).performClick();
    main.findViewById(ViewIds.main_recharge_diamond_pay_button).performClick();
    idleUntil(() -> ShadowToast.showedToast("not paid"));

    // orElse("") keeps a missing order request as a readable assertion failure rather than a
    // NullPointerException. The recorded call includes its body, which is why itemId=12 can be
    // matched in it.
    String order = proxy.calls.stream().filter(r -> r.startsWith("POST /common-recharge/recharge"))
        .findFirst().orElse("");
    assertTrue(order, order.contains("itemId=12") && order.contains("orgCode=1"));
    // The app never asked for the order status, which shows it did not treat the unpaid order as
    // paid.
    assertFalse("no pay-success page", proxy.calls.stream()
        .anyMatch(r -> r.contains("/common-recharge/trade/order/status/")));
  }

  @Test
  public void payWithoutTheAgreementTickedIsRefusedAndNoOrderGoesOut() throws Exception {
    proxy.answers.put("/common-recharge/products", PRODUCTS);
    MainActivity main = openAfterLogin("iting://open?msg_type=45", RechargeDiamondSubFragment.class);
    GridView grid = main.findViewById(ViewIds.main_gv_money_item);
    idleUntil(() -> grid.getAdapter() != null);

    main.findViewById(ViewIds.main_recharge_diamond_pay_button).performClick();
    // One idle second is enough for the refusal toast, since no network request is involved.
    idle(1);

    assertTrue(ShadowToast.showedToast("请先勾选协议"));
    assertFalse(proxy.calls.stream().anyMatch(r -> r.startsWith("POST /common-recharge/recharge")));
  }

  @Test
  public void orderRecordRouteListsTheServersTabsAndTheDiamondRecords() throws Exception {
    // The server lists only one tab, yet two titles are expected: the screen shows a cash tab of
    // its own before the served one.
    proxy.answers.put("/xmacc/trade-records/tabs", "{\"tabs\":[{\"title\":\"钻石\",\"accountTypeId\":1}]}");
    proxy.answers.put("/xmacc/traderecord/v1/accounttypeid/1/", "{\"data\":["
        + "{\"createTime\":\"2026-12-01 10:00\",\"amount\":\"300\",\"description\":\"充值钻石\",\"status\":\"成功\"}]}");

    MainActivity main = openAfterLogin("iting://open?msg_type=20001", DealRecordFragment.class);

    ViewGroup tabs = main.findViewById(ViewIds.main_tabs);
    assertNotNull(tabs);
    List<String> titles = new ArrayList<>();
    // Only visible TextViews are collected, in view-tree order, so hidden labels inside the tab
    // strip do not appear in the list.
    collectTexts(tabs, titles);
    assertEquals(List.of("现金", "钻石"), titles);

    findText(tabs, "钻石").performClick();
    idle(1);
    // The record list is a RefreshLoadMoreListView. getRefreshableView returns the ListView inside
    // it, whose adapter and children are read below.
    ListView list = ((RefreshLoadMoreListView) find(main.getSupportFragmentManager(),
        DealRecordOfDiamondFragment.class).getView().findViewById(ViewIds.main_deal_list))
        .getRefreshableView();
    // An adapter count larger than the headers plus footers means at least one data row has
    // arrived.
    idleUntil(() -> list.getAdapter() != null
        && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    // One more idle second follows so the rows are laid out before getChildAt reads the first row
    // after the headers.
    idle(1);
    View row = list.getChildAt(list.getHeaderViewsCount());
    assertEquals("充值钻石",
        ((TextView) row.findViewById(ViewIds.main_item_account_sonsume_title)).getText().toString());
    // The record's amount "300" is expected to be shown with a plus sign in front.
    assertEquals("+300", ((TextView) row.findViewById(ViewIds.main_tv_money_num)).getText().toString());
  }

  /**
   * Agrees to the privacy hint and logs in (once: the app keeps both), starts the app to its main
   * screen, and opens the iting link through the main bundle's function action, as the app's own
   * pages open the links they show.
   */
  private static MainActivity openAfterLogin(String iting, Class<? extends Fragment> screen)
      throws Exception {
    MainActivity main = startMainAfterLogin().get();
    openThroughMainBundle(main, iting, screen);
    return main;
  }

  /**
   * Depth first, this returns the first TextView whose whole text equals the given text exactly,
   * or null if none matches.
   */
  private static View findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

  /**
   * A ViewGroup is searched whatever its visibility, while a TextView is kept only if its own
   * visibility is VISIBLE. A visible text inside a hidden group would therefore still be
   * collected.
   */
  private static void collectTexts(View view, List<String> texts) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
