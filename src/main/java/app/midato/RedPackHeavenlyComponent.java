/*
 * Fetches and shows the sky-drop red packets of the current room. Each new room detail in
 * setHostData starts loadRedPackList, and loadingRoomId keeps a room from being fetched twice at
 * once. The answer is dropped if the room changed meanwhile. An empty answer resets any shown
 * packet; otherwise showRedPack builds the MidaToView on first use and restarts it later. The
 * entry layout stays hidden until the packet animation ends. As the MidaToView host, the component
 * supplies the activity, the fragment manager and the switch to portrait, and forwards keyboard
 * changes.
 */
package app.midato;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.view.widget.DefendFrameLayout;
import com.obratec.ting.android.live.host.components.RoomComponentContract;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.lib.liveheavenlyredpacket.LiveRedPacketHeavenlyBean;
import com.obratec.ting.android.live.lib.liveheavenlyredpacket.MidaToView;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import live.request.LiveRoomApi;
import midato.HeavenlyStubProvider;

/**
 * 天降红包组件：房间详情到达后拉取本房间的天降红包列表，有红包时在占位里显示倒计时入口，
 * 并在页面的大图占位里播放一次大红包动画（MidaToView）。
 */
public class RedPackHeavenlyComponent extends RoomDataComponent<BaseRoomDetail> implements MidaToView.RedPacketHost {

    private DefendFrameLayout entryLayout;
    private MidaToView redPackView;
    private LinearLayout bigRedPackLayout;
    /**
     * The room whose list is being fetched, 0 when none; a new room's detail starts its own fetch.
     */
    private long loadingRoomId;

    @Override
    protected View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        final Context context = ActivityContextHelper.getContextOrApp(getActivity());
        entryLayout = new DefendFrameLayout(context);
        entryLayout.setForceDisableAccessibility(true);
        // Hidden until showRedPack's animation callback makes it visible.
        entryLayout.setVisibility(View.GONE);
        return entryLayout;
    }

    @Override
    public void setHostData(@NonNull BaseRoomDetail data) {
        super.setHostData(data);
        loadRedPackList();
    }

    private void loadRedPackList() {
        final long roomId = getRoomId();
        // Skips while the room id is unknown or this room's fetch is still running; calling
        // setHostData twice for room 42 sends one request.
        if (roomId <= 0 || loadingRoomId == roomId) {
            return;
        }
        loadingRoomId = roomId;
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        LiveRoomApi.getRedPacketHeavenly(params, new ResultCallback<LiveRedPacketHeavenlyBean>() {
            @Override
            public void onSuccess(@Nullable LiveRedPacketHeavenlyBean bean) {
                // Clears the in-flight mark only if it still names this room, so a newer room's
                // running fetch keeps its mark.
                if (loadingRoomId == roomId) {
                    loadingRoomId = 0;
                }
                // The room may have changed while the request ran.
                if (roomId != getRoomId() || !canUpdateUi()) {
                    return;
                }
                // A null or empty list clears whatever packet this view already showed.
                if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                    if (redPackView != null) {
                        redPackView.reset();
                    }
                    return;
                }
                runAfterInflate(() -> showRedPack(bean));
            }

            @Override
            public void onError(int code, String message) {
                if (loadingRoomId == roomId) {
                    loadingRoomId = 0;
                }
            }
        });
    }

    private void showRedPack(LiveRedPacketHeavenlyBean bean) {
        if (entryLayout == null || !canUpdateUi()) {
            return;
        }
        // First packet inflates the page's big-packet stub once; a stub with no parent was already
        // inflated. If that fails or the result is no LinearLayout, MidaToView is built with a
        // null big layout.
        if (redPackView == null) {
            try {
                ViewStub stub = getComponent(HeavenlyStubProvider.class).getHeavenlyStub();
                if (stub != null && stub.getParent() != null) {
                    View big = stub.inflate();
                    if (big instanceof LinearLayout) {
                        bigRedPackLayout = (LinearLayout) big;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            redPackView = new MidaToView(bigRedPackLayout, entryLayout);
            redPackView.setHost(this);
        } else {
            // Later packets reuse the view, cancelling the previous run before the new list is
            // set.
            redPackView.cancelAll();
        }
        // Input state, list and big view are set before the animation starts, which uses them.
        redPackView.setInputActive(isInputShown());
        redPackView.setPacketListBean(bean);
        redPackView.setupBigView();
        // The entry shows only after the animation calls back, and only if the layout still
        // exists.
        redPackView.startAnimation(() -> {
            if (entryLayout != null) {
                entryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onInputShowChanged(boolean show) {
        super.onInputShowChanged(show);
        if (redPackView != null) {
            redPackView.setInputActive(show);
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // Clearing the mark lets a later visit to the same room fetch again.
        loadingRoomId = 0;
        if (redPackView != null) {
            redPackView.reset();
        }
    }

    @Override
    public boolean canUpdateMyUi() {
        return canUpdateUi();
    }

    @Nullable
    @Override
    public FragmentActivity getMyActivity() {
        // Null when the host activity is not a FragmentActivity.
        return getActivity() instanceof FragmentActivity ? (FragmentActivity) getActivity() : null;
    }

    @Nullable
    @Override
    public FragmentManager getMyChildFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * The packet dialog needs the portrait layout; a landscape room switches first.
     */
    @Override
    public void requestPortPlayMode() {
        // A portrait room needs no switch.
        if (!isLandscape()) {
            return;
        }
        // A failure to reach the room component is printed and the play mode stays as it was.
        try {
            getComponent(RoomComponentContract.class).setPlayMode(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
