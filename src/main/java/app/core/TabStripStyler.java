/*
 * Applies a fixed look to a PagerSlidingTabStrip and returns without changes when the context or
 * tabs are null. Text size is 15, with a scale rate of 1.13334 (15 × 1.13334 ≈ 17), and the active
 * tab is bold. Both tab colors are white in dark mode and two dark greys otherwise. The indicator
 * color is set only when the context has resources.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;

import com.astuetz.PagerSlidingTabStrip;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.HostColorIds;

public class TabStripStyler {

    private static class InstanseHolder {
        private static final TabStripStyler instance = new TabStripStyler();

        static TabStripStyler getInstance() {
            return instance;
        }
    }

    public static TabStripStyler getInstance() {
        return InstanseHolder.getInstance();
    }

    public void applyStyle(Context context, PagerSlidingTabStrip tabs) {
        if (context == null || tabs == null) {
            return;
        }
        tabs.setTextSize(15);
        tabs.setTabTextSizeScaleRate(1.13334f);
        tabs.setActivateTextBold(true);
        if (BaseFragmentActivity.sIsDarkMode) {
            tabs.setActivateTextColor(Color.WHITE);
            tabs.setDeactivateTextColor(Color.WHITE);
        } else {
            tabs.setActivateTextColor(Color.parseColor("#ff111111"));
            tabs.setDeactivateTextColor(Color.parseColor("#ff333333"));
        }
        if (context.getResources() != null) {
            tabs.setIndicatorColor(context.getResources().getColor(HostColorIds.host_color_xmRed));
        }
    }

}
