package live.room.floatscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.live.common.floatscreen.FloatScreenView;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;

import java.util.LinkedList;

import app.async.TaskScheduler;
import my.RoomEventManager;

/**
 * 直播间飘屏组件：在飘屏占位里放一个 FloatScreenView，房间页交来的飘屏消息逐条显示，一条播完
 * （RoomEventManager 通知飘屏结束）再显示下一条。
 */
public class FloatScreenComponent extends RoomDataComponent<BaseRoomDetail>
        implements RoomEventManager.FloatScreenListener {

    protected FloatScreenView floatScreenView;

    private final LinkedList<CommonFloatScreenMessage> pendingMessages = new LinkedList<>();

    /**
     * The top margin from the layout, restored when the input panel closes; -1 until the view is
     * created.
     */
    private int originalTopMargin = -1;

    @Override
    protected View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        Context context = ActivityContextHelper.getContextOrApp(getActivity());
        return new FloatScreenView(context);
    }

    @Override
    public void onViewCreated(@Nullable View view) {
        super.onViewCreated(view);
        if (view != null) {
            onViewCreated5(view);
        }
    }

    /**
     * Called once the float screen view stands in the room; subclasses hook in after super.
     */
    public void onViewCreated5(@NonNull View view) {
        if (view instanceof FloatScreenView) {
            floatScreenView = (FloatScreenView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof FloatScreenView) {
                    floatScreenView = (FloatScreenView) ((ViewGroup) view).getChildAt(i);
                    break;
                }
            }
        }
        if (floatScreenView == null) {
            return;
        }
        if (getActivity() instanceof FragmentActivity) {
            floatScreenView.withActivity((FragmentActivity) getActivity());
        }
        floatScreenView.withRoomId(getRoomId());
        floatScreenView.setVisibility(View.GONE);
        if (floatScreenView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            originalTopMargin = ((ViewGroup.MarginLayoutParams) floatScreenView.getLayoutParams()).topMargin;
        }
        showNext();
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        RoomEventManager.getInstance().addFloatScreenListener(this);
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        RoomEventManager.getInstance().removeFloatScreenListener(this);
        pendingMessages.clear();
        if (floatScreenView != null) {
            floatScreenView.stopAndHide();
        }
    }

    @Override
    public void setHostData(@NonNull BaseRoomDetail data) {
        super.setHostData(data);
        if (floatScreenView != null) {
            floatScreenView.withRoomId(data.getRoomId());
        }
    }

    /**
     * A float screen message the room page hands over; the queue and the view are touched on the
     * main thread only.
     */
    public void showFloatScreen(CommonFloatScreenMessage msg) {
        TaskScheduler.runOnMain(() -> enqueueNotice(msg));
    }

    private void enqueueNotice(CommonFloatScreenMessage msg) {
        if (msg == null || !canUpdateUi()) {
            return;
        }
        pendingMessages.add(msg);
        if (floatScreenView == null) {
            // Lazy stub: the first message inflates it, and onViewCreated5 shows the queue.
            runAfterInflate(() -> { });
            return;
        }
        showNext();
    }

    @Override
    public void onFloatScreenEnd() {
        showNext();
    }

    private void showNext() {
        if (floatScreenView == null || floatScreenView.isAnimating() || pendingMessages.isEmpty()) {
            return;
        }
        floatScreenView.showNotice(pendingMessages.poll());
    }

    @Override
    public void onInputShowChanged(boolean show) {
        super.onInputShowChanged(show);
        updateTopMargin(show);
    }

    /**
     * While the input panel is up the notice moves to the top of its container so the keyboard
     * does not cover it; the layout's margin comes back when the panel closes.
     */
    protected void updateTopMargin(boolean isInput) {
        if (floatScreenView == null || originalTopMargin < 0
                || !(floatScreenView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatScreenView.getLayoutParams();
        params.topMargin = isInput ? 0 : originalTopMargin;
        floatScreenView.setLayoutParams(params);
    }
}
