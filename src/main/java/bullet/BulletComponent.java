package bullet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.danmaku.view.LiveBulletViewGroup;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;

import app.async.TaskScheduler;
import danmaku.BulletManager;

/**
 * 直播间弹幕组件：在房间的弹幕占位里放一个 LiveBulletViewGroup，把房间页交来的弹幕消息交给
 * BulletManager 排队，由视图按行道依次播放。
 */
public class BulletComponent extends RoomDataComponent<BaseRoomDetail> {

    private LiveBulletViewGroup bulletViewGroup;

    @Override
    protected View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        Context context = ActivityContextHelper.getContextOrApp(getActivity());
        bulletViewGroup = new LiveBulletViewGroup(context);
        return bulletViewGroup;
    }

    @Override
    public void onViewCreated(@Nullable View view) {
        super.onViewCreated(view);
        if (bulletViewGroup == null && view instanceof LiveBulletViewGroup) {
            bulletViewGroup = (LiveBulletViewGroup) view;
        }
        if (bulletViewGroup != null) {
            BulletManager.getInstance().bindViewGroup(bulletViewGroup);
            BulletManager.getInstance().showViews(bulletViewGroup);
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // Bullets of the room just left must not play in the next one.
        BulletManager.getInstance().clearQueue();
    }

    /**
     * A bullet the room page hands over; the view and the lazy inflate are touched on the main
     * thread only.
     */
    public void showBullet(CommonChatBullet message) {
        TaskScheduler.runOnMain(() -> addBullet(message));
    }

    private void addBullet(CommonChatBullet message) {
        if (message == null || !canUpdateUi()) {
            return;
        }
        if (bulletViewGroup == null) {
            // The stub is lazy: the first bullet inflates it, and the queue plays once it is bound.
            runAfterInflate(() -> BulletManager.getInstance().addBullet(message));
            return;
        }
        BulletManager.getInstance().addBullet(message);
    }
}
