package enteranim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.enterroom.LiveEnterAnimView;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.manager.anim.play.PlayEnterAnimTask;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

import anim.preload.LiveTemplateManager;
import app.async.TaskScheduler;

/**
 * 进场动画组件：在房间里放一个 LiveEnterAnimView（座驾进场动画），房间页交来的带动画样式的进场消息
 * 转成 PlayEnterAnimTask 交给 AnimPlayQueueManager 排队，由该视图按模板播放。
 */
public class EnterRoomAnimComponent extends RoomDataComponent<BaseRoomDetail> {

    /**
     * The view plays car (座驾) entrances, which LiveEnterAnimView refuses in video rooms.
     */
    private static final int ANIM_TYPE_CAR = 2;

    private LiveEnterAnimView enterAnimView;

    @Override
    protected View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        Context context = ActivityContextHelper.getContextOrApp(getActivity());
        // mediaType 2 is a video room.
        boolean isVideoRoom = getLiveDetail() != null && getLiveDetail().getMediaType() == 2;
        enterAnimView = new LiveEnterAnimView(context, ANIM_TYPE_CAR, isVideoRoom);
        return enterAnimView;
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        if (enterAnimView != null) {
            enterAnimView.stopAnim();
        }
    }

    /**
     * A join the room page decided to animate (its shouldPlayEnterAnim); the lazy inflate runs on
     * the main thread only.
     */
    public void playEnterAnim(CommonChatUserJoinMessage msg) {
        TaskScheduler.runOnMain(() -> addEnterTask(msg));
    }

    private void addEnterTask(CommonChatUserJoinMessage msg) {
        // Only joins that carry an entrance style have an animation to play.
        if (msg == null || msg.animatedStyleType() <= 0 || !canUpdateUi()) {
            return;
        }
        final PlayEnterAnimTask task = PlayEnterAnimTask.fromJoinMessage(msg);
        if (task == null) {
            return;
        }
        LiveTemplateModel.TemplateDetail template = LiveTemplateManager.getInstance().getTemplateByLongId(task.animationId);
        if (template != null) {
            task.enterAnimation = template.getAnimation();
            task.carName = template.getName();
        }
        if (enterAnimView == null) {
            // The view registers itself as the player once attached, so it must stand first.
            runAfterInflate(() -> AnimPlayQueueManager.getInstance().addTask(task));
            return;
        }
        AnimPlayQueueManager.getInstance().addTask(task);
    }
}
