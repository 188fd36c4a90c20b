/*
 * Shows go-shopping messages in a float view and places it relative to the chat list container.
 * createComponentView builds the view. onGoShoppingMessage defers work through runAfterInflate.
 * updateLayout then picks layout params from a GoShoppingComponent found on the component host,
 * before the message content is set. Orientation changes hide the float in landscape.
 */
package app.live.shopping;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;
import com.obratec.ting.android.calravio.view.goods.GoShoppingFloatView;

import app.live.layout.LayoutUtils;
import app.resources4.LiveViewIds;
import app.stats2.DensityUtils;
import live.person.detail.PersonLiveDetailComponent;

public class GoShoppingFloatPresenter extends PersonLiveDetailComponent implements ShoppingFloatComponent {
    /**
     * Created in createComponentView; every other use checks it for null, so messages before that
     * only skip the view work.
     */
    protected GoShoppingFloatView floatView;

    private void showMessage(CommonGoShoppingMessage msg) {
        updateLayout();
        if (floatView != null) {
            floatView.setContent(msg);
        }
    }

    private void updateLayout() {
        if (floatView != null && canUpdateUi()) {
            GoShoppingComponent audienceRoomView = null;
            // -2 is WRAP_CONTENT for both width and height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            // With anchor info and a live type other than 1, placement depends on the room view;
            // otherwise rule 6 (ALIGN_TOP) lines the float up with the chat list's top.
            if (getAnchorInfo() != null && getLiveType() != 1) {
                try {
                    audienceRoomView = getComponentHost().getComponent(GoShoppingComponent.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (audienceRoomView != null) {
                    // Rule 2 is ABOVE, placing the float over the chat list. In the other case the
                    // top margin is derived: roomMode 9, screen width 1080 and roomState 16 give
                    // 9*1080/16 = 607 px, minus 32 dp; multiplying first keeps integer truncation
                    // to one step.
                    if (!LayoutUtils.isLandscape(audienceRoomView.getRoomInfo()) || audienceRoomView.isActive()) {
                        params.addRule(2, LiveViewIds.livecomm_chat_list_container);
                    } else {
                        params.topMargin = (audienceRoomView.getRoomMode() * DensityUtils.getScreenWidth(getActivityContext())) / audienceRoomView.getRoomState() - DensityUtils.dp2px(getActivityContext(), 32.0f);
                    }
                } else {
                    // With no room view found, setLayoutParams is skipped, so the float keeps
                    // whatever params it had before.
                    return;
                }
            } else {
                params.addRule(6, LiveViewIds.livecomm_chat_list_container);
            }
            floatView.setLayoutParams(params);
        }
    }

    @Override 
    public void onGoShoppingMessage(CommonGoShoppingMessage msg) {
        if (isPortraitAllowed()) {

            // Deferred so the float view exists when showMessage runs; messages arriving while
            // portrait is not allowed are dropped.
            runAfterInflate(() -> showMessage(msg));
        }
    }

    @Override 
    public void onOrientationChanged2(int type, boolean shown) {
        super.onOrientationChanged2(type, shown);
        if (canUpdateUi()) {
            // Landscape hides the float; in portrait with input shown, content is reloaded instead
            // of touching the float.
            if (isLandscape()) {
                if (floatView != null) {
                    floatView.setVisibility(View.GONE);
                }
            } else if (isInputShown()) {
                reloadContent();
            }
        }
    }

    @Override 
    @Nullable
    public View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup parent) {
        floatView = new GoShoppingFloatView(getActivity());
        floatView.setVisibility(View.VISIBLE);
        return floatView;
    }
}
