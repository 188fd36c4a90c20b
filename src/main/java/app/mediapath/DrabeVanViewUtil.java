/*
 * Places a view centered inside a FrameLayout or RelativeLayout and detaches views from their
 * parents. addCenteredView calls removeFromParent before re-adding, because a view can have only
 * one parent.
 */
package app.mediapath;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;

public class DrabeVanViewUtil {
    /**
     * 添加居中 view 到 {@link FrameLayout} 或者 {@link RelativeLayout}
     */
    public static void addCenteredView(View view, ViewGroup vgParent) {
        // A view already in this parent keeps its current layout params and is only made visible
        // and raised. A parent of any other ViewGroup type leaves the view untouched.
        if (view == null) return;
        if (vgParent instanceof FrameLayout) {
            if (vgParent == view.getParent()) {
                view.setVisibility(View.VISIBLE);
                view.bringToFront();
            } else {
                // addView throws if the view still has a parent, so it is detached from any old
                // one first.
                removeFromParent(view);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                vgParent.addView(view, layoutParams);
            }
        } else if (vgParent instanceof RelativeLayout) {
            if (vgParent == view.getParent()) {
                view.setVisibility(View.VISIBLE);
                view.bringToFront();
            } else {
                removeFromParent(view);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                vgParent.addView(view, layoutParams);
            }
        }
    }

    /**
     * 从 {@link ViewGroup} 中移除 {@code view}
     */
    public static void removeFromParent(View view) {
        // Removal failures are printed and sent to the Xdcs log instead of being thrown to the
        // caller.
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                try {
                    ((ViewGroup) view.getParent()).removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter","DrabeVanViewUtil removeFromParent " + e);
                }
            }
        }
    }
}
