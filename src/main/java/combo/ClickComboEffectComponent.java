/*
 * Draws combo click effects over a live room page. The first call that needs an effect adds a
 * full-size ComboClickEffectView to the fragment's root view, and later calls reuse it. The user's
 * own double click shows one TYPE_AWESOME effect at the touch point. A double-click message from
 * the room is replayed on the main thread as repeated effects from a fixed point. Detaching from
 * the room clears the effects that are still showing.
 */
package combo;

import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.view.comboeffect.ComboClickEffectView;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg;

import RM.Base.DoubleClickModel;
import app.async.TaskScheduler;
import app.combo.LiveDoubleClickCallback;

/**
 * 连击特效组件：无自身布局，第一次需要时把一个 ComboClickEffectView 铺在房间页根布局上；
 * 自己的双击在点击处飘出心形，房间里的双击消息按点击类型和个数在页面下方中间飘出。
 */
public class ClickComboEffectComponent extends RoomDataComponent<BaseRoomDetail> implements LiveDoubleClickCallback {

    /**
     * Null until getEffectView first succeeds; after that it is kept for the life of the
     * component.
     */
    private ComboClickEffectView effectView;

    @Override
    public void onDoubleClickAt(float x, float y, boolean isLandController) {
        ComboClickEffectView view = getEffectView();
        if (view != null) {
            view.showEffect(x, y, ComboClickEffectView.TYPE_AWESOME, null);
        }
    }

    @Override
    public void onDoubleClickMessage(CommonDoubleClickMsg doubleClickMsg) {
        if (doubleClickMsg == null || doubleClickMsg.getClicks() == null) {
            return;
        }
        // Views are created and changed here only on the main thread, so the work is posted there.
        TaskScheduler.runOnMain(() -> {
            ComboClickEffectView view = getEffectView();
            if (view == null) {
                return;
            }
            // Others' clicks have no touch point: they rise from the lower middle of the room.
            float x = view.getWidth() / 2f;
            float y = view.getHeight() * 0.75f;
            for (DoubleClickModel click : doubleClickMsg.getClicks()) {
                // A missing count means one effect and a missing type means TYPE_AWESOME. For
                // example, cnt 3 with a null clickType plays three TYPE_AWESOME effects.
                int count = click.cnt != null ? click.cnt : 1;
                int type = click.clickType != null ? click.clickType : ComboClickEffectView.TYPE_AWESOME;
                for (int i = 0; i < count; i++) {
                    view.showEffect(x, y, type, null);
                }
            }
        });
    }

    private ComboClickEffectView getEffectView() {
        // Returns the view built earlier, or null while the UI cannot be updated or there is no
        // fragment.
        if (effectView != null || !canUpdateUi() || getFragment() == null) {
            return effectView;
        }
        View root = getFragment().getView();
        // If the root is not a ViewGroup, nothing is added and null is returned, so the next call
        // tries again.
        if (root instanceof ViewGroup) {
            effectView = new ComboClickEffectView(getActivityContext());
            ((ViewGroup) root).addView(effectView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return effectView;
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        if (effectView != null) {
            effectView.clearEffects();
        }
    }
}
