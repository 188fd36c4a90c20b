/*
 * Queues AI gift effect tasks built from incoming gift messages and shows them one at a time on
 * the beauty effect tool, restoring the stored sticker material when the queue drains. All
 * scheduling goes through a main-looper Handler: addTask posts a show message, showNextTask
 * applies the effect and posts a restore after the task's duration, and restoreBeautify either
 * posts the next show two seconds later or restores. The showing flag and pending messages are
 * checked so a new task does not start a second display chain. Separately, reportStatus posts a
 * readiness bitmask and usable gift ids to the server and reschedules itself, and network recovery
 * triggers an extra report. startWithLiveId binds a live room and reset tears everything down.
 */
package live.aigift;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.live.video_beautify.EffectResourcePaths;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialVo;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveGetAiGiftMsg;
import com.obratec.ting.android.live.host.manager.aigift.AIGIftShowTask;
import com.obratec.ting.android.live.host.manager.aigift.AiGiftCheckResult;
import com.obratec.ting.android.xmutil.INetworkChangeListener;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.stats2.ToastUtil;

import app.log2.LamiaLogger;

import app.live.material.MaterialEffectController;

import live.beautify.bridge.BeautifyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import callback.ResultCallback;

/**
 * Manages the display of AI gift effects for the host.
 */
public class AiGiftManager implements INetworkChangeListener {
    public static final String TAG = "a";
    private static AiGiftManager instance;
    private NetworkType.NetWorkType networkType;
    /**
     * True from a successful show until restoreBeautify finds the queue empty; addTask reads it so
     * nothing new is started while a gift is on screen or between queued gifts.
     */
    private AtomicBoolean showing = new AtomicBoolean(false);
    /**
     * Set while a status request is in flight; reportStatus returns early while it is set, and
     * both callbacks clear it.
     */
    private AtomicBoolean uploading = new AtomicBoolean(false);
    private long startTime = -1;
    /**
     * -1 means no live room is bound; reset returns it to -1 and onNetworkChanged only reports
     * when it is positive.
     */
    private long liveId = -1;
    /**
     * Orders tasks by createTimeMs so poll returns the earliest-created task first; the initial
     * capacity of 10 does not limit the queue's size.
     */
    private PriorityBlockingQueue<AIGIftShowTask> taskQueue = new PriorityBlockingQueue<>(10,
            new Comparator<AIGIftShowTask>() {
                @Override
                public int compare(AIGIftShowTask t1, AIGIftShowTask t2) {
                    return (int)(t1.createTimeMs - t2.createTimeMs);
                }
            });

    /**
     * Bound to the main looper, so show, restore and report steps all run on the main thread in
     * posting order.
     */
    private TaskHandler handler = new TaskHandler(Looper.getMainLooper());

    private AiGiftManager() {
    }

    /**
     * Lazily creates the single shared instance, checking again inside the class lock so two first
     * callers do not each build one.
     */
    public static AiGiftManager getInstance() {
        if(instance == null) {
            synchronized (AiGiftManager.class) {
                if(instance == null) {
                    instance = new AiGiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gathers readiness for the status report: whether the effect tool exists, camera permission
     * on the main activity, and the ids of AI gift materials whose effect file exists and is
     * non-empty.
     */
    private AiGiftCheckResult buildCheckResult() {
        MaterialEffectController controller = BeautifyManager.getInstance().getByteEffectTool();
        boolean toolReady = controller != null;
        boolean camera = ContextCompat.checkSelfPermission(BaseApplication.getMainActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        ArrayList<Integer> giftIds = new ArrayList<>();
        Map<String, ByteDanceMaterialVo> materialVos = LiveBeautifyManager.getInstance().getAiGiftMaterials();
        if (materialVos != null && materialVos.size() > 0) {
            for (ByteDanceMaterialVo vo : materialVos.values()) {
                String path = EffectResourcePaths.getAiGiftFile(vo.key);
                File file = new File(path);
                if(file.exists() && file.length() > 0) {
                    giftIds.add(vo.id);
                }
            }
        } else
            giftIds.clear();
        // status bits: 8 = effect tool missing, 2 = camera denied, 4 = no gift files
        int code = 0;
        // For example, a ready tool with camera granted but no usable files gives 4, while a
        // missing tool plus no files gives 8 | 4 = 12; 0 means every check passed.
        if(!toolReady)
            code |= 8;
        if(!camera)
            code |= 2;
        if(giftIds.isEmpty())
            code |= 4;
        Logger.d(TAG, "1. ToolReady=" + toolReady + ", 2. Camera=" + camera + ", 3.giftIds=" + giftIds.size());
        return new AiGiftCheckResult(code, liveId, giftIds);
    }

    /**
     * Dispatches the three message kinds; each what value maps to one manager step, and other
     * values are ignored.
     */
    private class TaskHandler extends Handler {
        public static final int SHOW_NEXT_TASK_MSG = 10001;
        public static final int RESTORE_BEAUTIFY_MSG = 10002;
        public static final int UPLOAD_AI_GIFT_STATUS = 10003;
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_NEXT_TASK_MSG:
                    showNextTask();
                    break;
                case RESTORE_BEAUTIFY_MSG:
                    restoreBeautify();
                    break;
                case UPLOAD_AI_GIFT_STATUS:
                    reportStatus();
                    break;
            }
        }
    }

    /**
     * Reports the AI gift status to the server and schedules the next report.
     */
    public void reportStatus() {
        // Skips the call while an earlier request has not answered, so no second request is sent
        // alongside it.
        if (uploading.get())
            return;
        uploading.set(true);
        // Drops any queued report so that only the one scheduled by this request's callback
        // remains.
        handler.removeMessages(TaskHandler.UPLOAD_AI_GIFT_STATUS);
        uploadStatus(buildCheckResult(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean bool) {
                Logger.d(TAG, "uploadAiGiftStatus success");
                // After a success the next report comes in 5 * 60 * 1000 = 300000 ms.
                handler.sendEmptyMessageDelayed(TaskHandler.UPLOAD_AI_GIFT_STATUS, 5 * 60 * 1000);
                uploading.set(false);
            }

            @Override
            public void onError(int i, String s) {
                // After an error the retry comes sooner, at 150000 ms, two and a half minutes.
                handler.sendEmptyMessageDelayed(TaskHandler.UPLOAD_AI_GIFT_STATUS, 2 * 60 * 1000 + 30 * 1000);
                uploading.set(false);
            }
        });
    }

    /**
     * Sends code, liveId and tmpIds as request parameters and passes the outcome on to callback,
     * which may be null.
     */
    private void uploadStatus(AiGiftCheckResult result, ResultCallback<Boolean> callback) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("code", result.code);
        params.put("liveId", result.liveId);
        params.put("tmpIds", result.tmpIds);
        CommonRequestM.postReportAiGiftsStatus(params, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean bool) {
                Logger.d(TAG, "uploadAiGiftStatus success");
                if (callback != null)
                    callback.onSuccess(bool);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null)
                    callback.onError(i, s);
            }
        });
    }

    private void showNextTask() {
        if (taskQueue == null || taskQueue.isEmpty()) {
            Logger.d(TAG, "\u961f\u5217\u4efb\u52a1\u4e3a\u7a7a\uff0c\u65e0\u9700\u6267\u884c\uff01");
            return;
        }

        // Taken in the queue's order, so the task with the oldest createTimeMs is shown first.
        AIGIftShowTask task = taskQueue.poll();
        Logger.d(TAG, "\u53d6\u51fa\u961f\u5217\u4efb\u52a1\uff0c\u5f00\u59cb\u51c6\u5907\u6267\u884c\u5c55\u793a\uff01");
        int ret = showTask(task);
        // On failure a restore message is posted at once, so the remaining queued tasks still
        // move on.
        if (ret == 0) {
            if (!showing.get()) {
                showing.set(true);
            }
            // Replaces any pending restore so the new gift stays up for its full showDuration, in
            // milliseconds, before restoreBeautify runs.
            handler.removeMessages(TaskHandler.RESTORE_BEAUTIFY_MSG);
            handler.sendEmptyMessageDelayed(TaskHandler.RESTORE_BEAUTIFY_MSG, task.getShowDuration());
            Logger.d(TAG, "\u961f\u5217\u4efb\u52a1\u5c55\u793a\u6210\u529f\uff0c\u5c55\u793a\u65f6\u957f=" + task.getShowDuration());
        } else {
            ToastUtil.showToast("\u5c55\u793a\u5931\u8d25\uff01res=" + ret);
            Logger.d(TAG, "\u961f\u5217\u4efb\u52a1\u5c55\u793a\u5931\u8d25\uff01res=" + ret);
            Logger.logToFile("AI\u793c\u7269\u5c55\u793a\u5931\u8d25, res=" + ret);
            LamiaLogger.instance.log(TAG, "AI\u793c\u7269\u5c55\u793a\u5931\u8d25, res=" + ret);
            handler.sendEmptyMessage(TaskHandler.RESTORE_BEAUTIFY_MSG);
        }
    }

    /**
     * @return 0 on success, -1 if the gift file is missing, -2 if the effect tool is not ready
     */
    private int showTask(AIGIftShowTask task) {
        String giftFilePath = task.getGiftFilePath();
        Logger.d(TAG, "\u9700\u8981\u5c55\u793a\u7684\u793c\u7269\u8def\u5f84\u4e3a" + giftFilePath);
        File giftFullDoc = new File(giftFilePath);
        // A missing or zero-length file gives -1 without touching the effect tool.
        if (!giftFullDoc.exists() || giftFullDoc.length() <= 0) {
            Logger.d(TAG, "\u9700\u8981\u5c55\u793a\u7684\u793c\u7269\u6587\u4ef6\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u5c55\u793a\uff01");
            return -1;
        }
        MaterialEffectController controller = BeautifyManager.getInstance().getByteEffectTool();
        if (controller == null) {
            Logger.d(TAG, "\u7f8e\u989c\u5de5\u5177\u521d\u59cb\u5316\u5931\u8d25\uff0c\u65e0\u6cd5\u5c55\u793a\uff01");
            return -2;
        }
        controller.setEffectPath("");
        controller.setEffectPath(giftFilePath);
        Logger.d(TAG, "\u7f8e\u989cSDK\u5c55\u793aAI\u793c\u7269\u6210\u529f\uff01task.key=" + task.key);
        return 0;
    }

    private void restoreBeautify() {
        // Removes the gift sticker on every restore, whether or not another task follows.
        BeautifyManager.getInstance().clearStickerPath();
        // The hasMessages check stops a second show from being posted when one is already pending.
        if (!taskQueue.isEmpty() && !handler.hasMessages(TaskHandler.SHOW_NEXT_TASK_MSG)) {
            // more tasks queued: show the next one instead of restoring the beautify style
            handler.removeMessages(TaskHandler.SHOW_NEXT_TASK_MSG);
            // The 2000 ms gap separates consecutive gifts; showing stays true, so addTask keeps
            // queuing during it.
            handler.sendEmptyMessageDelayed(TaskHandler.SHOW_NEXT_TASK_MSG, 2000);
            Logger.d(TAG, "\u4efb\u52a1\u961f\u5217\u4e0d\u4e3a\u7a7a\uff0cmsg\u5c55\u793a\u4e0b\u4e00\u4e2a\uff01");
        } else {
            // With nothing left queued, the sticker material stored in LiveBeautifyManager is
            // applied again, or null when none is stored, and showing is cleared so the next
            // addTask starts a new chain.
            MaterialInfo materialInfo = LiveBeautifyManager.getInstance().getStickerMaterial();
            if(materialInfo != null)
                BeautifyManager.getInstance().applyAuxMaterial(materialInfo);
            else
                BeautifyManager.getInstance().applyAuxMaterial(null);
            showing.set(false);
            Logger.d(TAG, "\u7f8e\u989cSDK\u6062\u590d\u539f\u672c\u6837\u5f0f\uff01");
        }
    }

    /**
     * Example: task A arrives while idle and is shown at once; B arrives during A's display and
     * only queues; when A's restore fires it finds B and posts its show 2000 ms later. A null task
     * is ignored.
     */
    public void addTask(AIGIftShowTask task) {
        if (task == null)
            return;
        taskQueue.add(task);
        if (!handler.hasMessages(TaskHandler.SHOW_NEXT_TASK_MSG)
                && !handler.hasMessages(TaskHandler.RESTORE_BEAUTIFY_MSG)
                && !showing.get()) {
            // A zero delay still goes through the handler, so the show runs on the main thread
            // after the current message finishes.
            handler.sendEmptyMessageDelayed(TaskHandler.SHOW_NEXT_TASK_MSG, 0);
            Logger.d(TAG, "AddTask,\u539f\u672c\u961f\u5217\u4e3a\u7a7a\uff0c\u7acb\u5373\u542f\u52a8\u5c55\u793a\uff01");
        } else
            Logger.d(TAG, "AddTask,\u539f\u672c\u961f\u5217\u4e0d\u4e3a\u7a7a\uff0c\u7b49\u5f85\u4efb\u52a1\u6267\u884c\uff01");
    }


    public void reset() {
        // Ends the session: clears the effect, drops queued tasks and all three pending messages,
        // unbinds the live id and stops network callbacks, so startWithLiveId is needed before
        // recovery reports resume.
        MaterialEffectController controller = BeautifyManager.getInstance().getByteEffectTool();
        if(controller != null)
            controller.setEffectPath("");
        showing.set(false);
        taskQueue.clear();
        liveId = -1;
        handler.removeMessages(TaskHandler.SHOW_NEXT_TASK_MSG);
        handler.removeMessages(TaskHandler.RESTORE_BEAUTIFY_MSG);
        handler.removeMessages(TaskHandler.UPLOAD_AI_GIFT_STATUS);
        NetworkType.removeNetworkChangeListener(this);
    }


    public long getLiveId() {
        return liveId;
    }
    public boolean isShowing() {
        return showing.get();
    }

    /**
     * Synchronized so concurrent messages build and enqueue tasks one after another; a message
     * whose tmpId has no AI gift material is dropped.
     */
    public synchronized void onReceiveGiftMsg(LiveGetAiGiftMsg msg) {
        long tmpId = msg.tmpId;
        ByteDanceMaterialVo vo = LiveBeautifyManager.getInstance().getAiGiftMaterial(tmpId + "");
        if (vo == null) {
            Logger.d(TAG, "onHostRecieveAiGiftMsg: no gift tmpId=" + tmpId);
            return;
        }
        AIGIftShowTask task = new AIGIftShowTask();
        task.giftId = tmpId + "";
        task.key = vo.key;
        // The material duration is multiplied by 1000 to give the restore delay in milliseconds; a
        // duration of 3 gives 3000 ms.
        task.showDuration = vo.duration * 1000;
        task.createTimeMs = System.currentTimeMillis();
        addTask(task);
    }

    /**
     * Binds the manager to a live room and starts listening for network changes.
     */
    public void startWithLiveId(long liveId) {
        this.liveId = liveId;
        // Records the current network type so onNetworkChanged can tell a real transition from a
        // repeat of the same state.
        this.networkType = NetworkType.getNetWorkType(BaseApplication.getMyApplicationContext());
        NetworkType.addNetworkChangeListener(this);
    }

    @Override
    public void onNetworkChanged(Context context, Intent intent, NetworkType.NetWorkType netWorkType, int state) {
        // Reports only on a change out of NETWORKTYPE_INVALID into any other type while a live
        // room is bound; changes between two valid types send nothing.
        if (netWorkType != networkType) {
            if(networkType == NetworkType.NetWorkType.NETWORKTYPE_INVALID && liveId > 0) {
                // network is back
                reportStatus();
            }
        }
        // Stored on every callback so the next change is compared with the latest type.
        networkType = netWorkType;
    }
}
