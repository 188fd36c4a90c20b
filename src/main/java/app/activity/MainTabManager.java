/*
 * Lazily inflates a MainActivity's bottom tab bar from a ViewStub and hands out its badge and
 * container views. Each getter calls inflateTab when its cached view is null. Once tabView is set,
 * inflateTab returns at once, so inflation succeeds at most once. If the stub is missing or
 * inflation fails, the getters return null and later calls try again. setAccessibilityImportant
 * has no effect until the tab bar has been inflated.
 */
package app.activity;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.fragment2.TabFragmentManager;
import app.stats2.ToastUtil;

public class MainTabManager {

    private TextView messageBadgeText;
    private ImageView messageBadgeIcon;
    private FrameLayout friendRedDot;
    private LinearLayout hotContainer;
    private View tabView;
    private SparseArray<View> badgeViews;
    private View messageRedDot;
    private MainActivity activity;

    public MainTabManager(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public FrameLayout getFriendRedDot() {
        if (friendRedDot == null) {
            inflateTab();
        }
        return friendRedDot;
    }

    public ImageView getMessageBadgeIcon() {
        if (messageBadgeIcon == null) {
            inflateTab();
        }
        return messageBadgeIcon;
    }

    public LinearLayout getHotContainer() {
        if (hotContainer == null) {
            inflateTab();
        }
        return hotContainer;
    }

    public TextView getMessageBadgeText() {
        if (messageBadgeText == null) {
            inflateTab();
        }
        return messageBadgeText;
    }

    public void inflateTab() {
        if (tabView == null) {
            // In debug mode, inflating while ViewUtil.isTopVisible() is true shows a debug toast
            // and logs the current stack trace. Inflation still goes ahead.
            if (SchemeConfig.debugMode && ViewUtil.isTopVisible()) {
                ToastUtil.showDebug("tabInflate太早了");
                Logger.log("MainActivityTabManager : tabInflate太早了 " + Log.getStackTraceString(new Throwable()));
            }
            ViewStub viewStub = (ViewStub) activity.findViewById(HostResourceIds.host_bottom_tab_hot_stub);
            if (viewStub != null) {
                // ViewStub.inflate throws if the stub has no layout resource or no parent. The
                // exception is only printed, and tabView stays null.
                try {
                    tabView = viewStub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (tabView != null) {
                hotContainer = (LinearLayout) tabView.findViewById(HostResourceIds.host_bottom_hot_lay);
                friendRedDot = (FrameLayout) tabView.findViewById(HostResourceIds.host_fl_red_dot_friend);
                messageBadgeIcon = (ImageView) tabView.findViewById(HostResourceIds.host_iv_red_dot_message);
                messageBadgeText = (TextView) tabView.findViewById(HostResourceIds.host_tv_red_dot_message);
                messageRedDot = tabView.findViewById(HostResourceIds.host_fl_red_dot_message);

                // Badge views are keyed by tab id. Only the message tab's red dot is registered,
                // and it is made visible straight away.
                badgeViews = new SparseArray<>();
                badgeViews.put(TabFragmentManager.messageTabId, messageRedDot);
                messageRedDot.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setAccessibilityImportant(boolean isActive) {
        if(tabView == null){
            return;
        }
        // NO_HIDE_DESCENDANTS hides the tab bar and all its children from accessibility services
        // while inactive.
        tabView.setImportantForAccessibility(isActive ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
}
