/*
 * Keeps the room's current mode list in a singleton and publishes it through LiveData that callers
 * observe. A main-thread Runnable asks the query callback source for the room's mode about once a
 * minute. Responses come back through onReceivedModeResponse, which drops those for other rooms or
 * with a nonzero result code and skips those equal to the stored state. It then removes modes
 * hidden for the current audience state and publishes the rest. The isModeNActive helpers read the
 * last published list, so they see a change only after the LiveData value is set. clearData
 * empties the list, clears the switch and stops the query loop.
 */
package app.live.mode;

import RM.Base.ModeStatus;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.async.TaskScheduler;
import app.live.base.RoomCallbackHolder;
import app.live.room.RoomCoreLogger;
import app.live.room.RoomCoreManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.manager.AbsRoomDependentManager;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.mic.BaseVirtualRoom;

public final class RoomModeManager extends AbsRoomDependentManager {

    /**
     * Target of the periodic query; while it is null, the query Runnable neither queries nor
     * reschedules, so the loop ends on its next run.
     */
    @Nullable
    private RoomCallbackHolder queryCallbackSource;
    /**
     * volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * built object.
     */
    private static volatile RoomModeManager instance;
    /**
     * Set to true by setModeSwitch(true) or setModeConfirmed, and reset to false by clearData.
     */
    private boolean modeConfirmed;
    private List<ModeStatus> modeStatusList;
    /**
     * Checked by the query Runnable before it queries or reposts itself; stopQueryRoomMode sets it
     * and both start methods clear it.
     */
    private boolean queryStopped;
    private int displayType;
    /**
     * Decides which show type hides a mode in filterModesByShowType: type 1 hides it in audience
     * state, type 2 hides it otherwise.
     */
    private boolean audienceMode;
    private int playSource;
    /**
     * Sent with each query and compared with each response's room id, so it has to be set before
     * the loop starts or every response is dropped.
     */
    private long roomId;
    /**
     * Read and written only through the static accessors; clearData leaves it unchanged.
     */
    private boolean doubleClickMode;

    //进入房间，需要马上查询一下房间模式，还有定时查询
    private final Runnable queryModeRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i("RoomModeManager", "mQueryModeRunnable, currentModeList = " + describeCurrentMode());
            // The repost sits inside this check, so after a stop, or with no callback source, the
            // loop does not reschedule and must be started again.
            if (!queryStopped && queryCallbackSource != null) {
                // 如果有网络链接
                if (NetworkType.isConnectTONetWork(BaseApplication.getMyApplicationContext())) {
                    queryCallbackSource.queryRoomMode(roomId);
                }
                // Reposting itself every 60 000 ms on the main handler is what keeps the periodic
                // query going.
                TaskScheduler.mainHandler().postDelayed(this, 60 * 1000);
            }
        }
    };
    /**
     * Holds the published mode list; getCurrentModeList and every hasMode check read its current
     * value.
     */
    private final MutableLiveData<LiveStateEvent> modeListLiveData = new MutableLiveData<>();
    /**
     * Null until first set; isMode2SwitchOn treats null as off.
     */
    private final MutableLiveData<Boolean> modeSwitchLiveData = new MutableLiveData<>();

    private RoomModeManager() {
    }

    public static RoomModeManager getInstance() {
        if (instance == null) {
            synchronized (RoomModeManager.class) {
                if (instance == null) {
                    instance = new RoomModeManager();
                }
            }
        }
        // Runs on every access, including every static helper, so the flag is reapplied each time;
        // after release the next call builds a fresh instance with default fields.
        instance.setReleaseWhenRoomSwitch(false);
        return instance;
    }

    /**
     * True if any of modes 2, 3, 4, 6, 8, 9, 10, 11 or 13 is in the current list; modes 0, 1, 5
     * and 12 do not count.
     */
    public static boolean isAnyModeActive() {
        return isMode2Active() || hasPrimaryMode() || isMode9Active() || isMode8Active() || isMode10Active() || isMode11Active();
    }

    /**
     * Returns whether the session of the biz-type-1 core was already active before this call. As a
     * side effect, it switches an inactive session on when a non-null list lacks mode 2. Example:
     * an inactive session with list [3] returns false and leaves the session active, while a null
     * list changes nothing.
     */
    public static boolean ensureModeFlag(@Nullable List<Integer> modeList) {
        BaseVirtualRoom virtualRoom=(BaseVirtualRoom)RoomCoreManager.getCoreByBizType(1);
        boolean result = virtualRoom != null && virtualRoom.isSessionActive();
        if (virtualRoom !=null&& !virtualRoom.isSessionActive()) {
            if (modeList != null && !modeList.contains(2)) {
                virtualRoom.setSessionActive(true);
            }
        }
        return result;
    }

    public static boolean isMode2Active() {
        return getInstance().hasMode(2);
    }

    public static boolean hasPrimaryMode() {
        return isMode3Active() || isMode4Active() || isMode6Active() || isMode11Active() || isMode13Active();
    }

    public static boolean isModeThreeSixOrThirteen() {
        return isMode3Active() || isMode6Active() || isMode13Active();
    }

    public static boolean isModeFourOrEleven() {
        return isMode4Active() || isMode11Active();
    }

    public static boolean isModeReady() {
        return getInstance().modeConfirmed;
    }

    public static boolean isMode13Active() {
        return getInstance().hasMode(13);
    }

    public static boolean isMode12Active() {
        return getInstance().hasMode(12);
    }

    public static boolean isMode11Active() {
        return getInstance().hasMode(11);
    }

    public static boolean isMode10Active() {
        return getInstance().hasMode(10);
    }

    public static boolean isMode9Active() {
        return getInstance().hasMode(9);
    }

    public static boolean isMode8Active() {
        return getInstance().hasMode(8);
    }

    public static boolean isMode6Active() {
        return getInstance().hasMode(6);
    }

    public static boolean isMode5Active() {
        return getInstance().hasMode(5);
    }

    public static boolean isMode4Active() {
        return getInstance().hasMode(4);
    }

    public static boolean isMode3Active() {
        return getInstance().hasMode(3);
    }

    public static boolean isMode2SwitchOn() {
        // A null switch value, meaning it was never set or posted, counts as off, so both mode 2
        // and a true switch are needed.
        Boolean value = getInstance().getModeSwitchValue();
        return getInstance().hasMode(2) && value != null && value;
    }

    public static boolean isMode0Active() {
        return getInstance().hasMode(0);
    }

    /**
     * The badge mode, taken as mode 1 (a guess: no other check or UI mode uses 1).
     */
    public static boolean isBadgeMode() {
        return getInstance().hasMode(1);
    }

    /**
     * Whether the audience is in the double-click (combo) state; not a numbered server mode, the
     * room's combo listener sets it.
     */
    public static boolean isDoubleClickMode() {
        return getInstance().doubleClickMode;
    }

    public static void setDoubleClickMode(boolean doubleClicking) {
        getInstance().doubleClickMode = doubleClicking;
    }

    /**
     * Compares the mode lists element by element, then the statuses position by position on mode
     * and show type. A response without a list stands for its single mode, so current [3] against
     * mode 3 with an empty list counts as equal, and statuses are not compared in that branch. An
     * empty or null current list never matches, so the first response after clearData is always
     * applied.
     */
    public static boolean isSameModeResponse(CommonChatQueryRoomModeRsp modeResponse) {
        if (modeResponse == null) {
            return false;
        }
        List<Integer> currentModes = getInstance().getCurrentModeList();
        List<Integer> newModes = modeResponse.mModeList;
        List<ModeStatus> currentStatuses = getInstance().getModeStatusList();
        List<ModeStatus> newStatuses = modeResponse.mModeStatus;

        if (CommonUtils.isCollectionEmpty(currentModes)) {
            return false;
        }
        if (CommonUtils.isCollectionEmpty(newModes)) {
            int newSingle = modeResponse.mMode;
            return currentModes.size() == 1 && currentModes.get(0) == newSingle;
        }
        if (currentModes.size() != newModes.size()) {
            return false;
        }
        for (int i = 0; i < currentModes.size(); i++) {
            int mode1 = IdUtils.toIntOrDefault(currentModes.get(i), -1);
            int mode2 = IdUtils.toIntOrDefault(newModes.get(i), -1);
            if (mode1 != mode2) {
                return false;
            }
        }
        // An empty status list and a non-empty one differ; two empty or null ones count as equal.
        if (CommonUtils.isCollectionEmpty(currentStatuses) && !CommonUtils.isCollectionEmpty(newStatuses)) {
            return false;
        }
        if (!CommonUtils.isCollectionEmpty(currentStatuses) && CommonUtils.isCollectionEmpty(newStatuses)) {
            return false;
        }
        if (!CommonUtils.isCollectionEmpty(currentStatuses) && !CommonUtils.isCollectionEmpty(newStatuses)) {
            if (currentStatuses.size() != newStatuses.size()) {
                return false;
            }
            for (int j = 0, size = currentStatuses.size(); j < size; j++) {
                ModeStatus status1 = currentStatuses.get(j);
                ModeStatus status2 = newStatuses.get(j);
                if (!status1.mode.equals(status2.mode)) {
                    return false;
                }
                if (!status1.modeShowType.equals(status2.modeShowType)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setModeStatusList(List<ModeStatus> statusList) {
        this.modeStatusList = statusList;
    }

    private List<ModeStatus> getModeStatusList() {
        return this.modeStatusList;
    }

    /**
     * Statuses are stored before publishing, so isSameModeResponse compares against them at once
     * even when the LiveData update is only posted and still pending.
     */
    private static void applyModeResponse(CommonChatQueryRoomModeRsp modeResponse, boolean force) {
        if (modeResponse == null) {
            Logger.i("RoomModeManager", "updateModeList, 模式更新失败");
            return;
        }
        getInstance().setModeStatusList(modeResponse.mModeStatus);
        if (!CommonUtils.isCollectionEmpty(modeResponse.mModeList)) {
            Logger.i("RoomModeManager", "updateModeList, modeList = " + modeResponse.mModeList + "，modeStatus = " + modeResponse.mModeStatus);
            publishModeList(modeResponse.mModeList, modeResponse.mModeStatus, force);
        } else {
            // Fallback for an empty list: the single mode field becomes a one-element list.
            int mode = modeResponse.mMode;
            Logger.i("RoomModeManager", "updateModeList, 兜底：" + mode);
            publishModeList(Collections.singletonList(mode), modeResponse.mModeStatus, force);
        }
    }

    /**
     * The switch value is posted, so observers and getModeSwitchValue see it only once the main
     * looper runs; the confirmed flag is set at once and is not cleared here.
     */
    public static void setModeSwitch(boolean active) {
        getInstance().getModeSwitchLiveData().postValue(active);
        if (active) {
            getInstance().setModeConfirmed(true);
        }
    }

    /**
     * notifyIfSame is passed unchanged into the published event. From the main thread setValue
     * updates at once; from other threads postValue defers the update, so hasMode can still see
     * the old list just after this returns.
     */
    public static void publishModeList(List<Integer> modeList, @Nullable List<ModeStatus> modeStatus, boolean notifyIfSame) {
        List<Integer> result = filterModesByShowType(modeList, modeStatus);
        if (CommonUtils.isCollectionEmpty(result)) {
            // A list emptied by filtering is published as [0]. Example: in audience state, [2]
            // with status mode 2 and show type 1 filters to [] and becomes [0].
            result = Collections.singletonList(0);
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            getInstance().getModeListLiveData().setValue(new LiveStateEvent(result, notifyIfSame));
        } else {
            getInstance().getModeListLiveData().postValue(new LiveStateEvent(result, notifyIfSame));
        }
        Logger.i("RoomModeManager", "updateModeList, modeList = " + result);
        RoomCoreLogger.logDebugNullable("updateModeList, modeList = " + result);
    }

    // Removes modes whose show type hides them for the current audience state
    private static List<Integer> filterModesByShowType(List<Integer> modeList, @Nullable List<ModeStatus> modeStatus) {
        // With no statuses, or none that hide a mode, the input list itself is returned rather
        // than a copy.
        if (modeStatus == null) {
            return modeList;
        }
        List<Integer> filterModes = new ArrayList<>();
        // Example: in audience state, statuses {mode 2, type 1} and {mode 3, type 2} with list [2,
        // 3, 5] hide only mode 2 and give [3, 5].
        for (ModeStatus status : modeStatus) {
            if (status.modeShowType == 1 && getInstance().audienceMode
                    || status.modeShowType == 2 && !getInstance().audienceMode) {
                filterModes.add(status.mode);
            }
        }
        if (filterModes.isEmpty()) {
            return modeList;
        }
        List<Integer> filtered = new ArrayList<>();
        for (Integer mode : modeList) {
            if (!filterModes.contains(mode)) {
                filtered.add(mode);
            }
        }
        return filtered;
    }

    private boolean hasMode(int mode) {
        // False before anything is published; contains boxes the int, so it matches an equal
        // Integer.
        return getCurrentModeList() != null && getCurrentModeList().contains(mode);
    }

    public void restartQueryRoomMode() {
        this.startQueryRoomMode();
    }

    public void pauseQueryRoomMode() {
        this.stopQueryRoomMode();
    }

    /**
     * Leaving the room only stops the loop; the published list stays until clearData.
     */
    public void onLeaveRoomMode() {
        this.stopQueryRoomMode();
    }

    /**
     * Applies a response only when its result code is 0 and its room id equals roomId, and drops
     * one that matches the stored state.
     */
    public void onReceivedModeResponse(CommonChatQueryRoomModeRsp modeResponse, boolean notifyIfSame) {
        if (modeResponse != null && modeResponse.mResultCode == 0) {
            RoomCoreLogger.logDebugNullable("RoomModeManager onReceivedQueryRoomModeRspMessage" + modeResponse.mModeList);
            if (modeResponse.mRoomId == roomId) {
                String currentMode = getInstance().describeCurrentMode();
                Logger.i("RoomModeManager", "current mode: " + currentMode + ", new mode: " + modeResponse.mModeList);
                RoomCoreLogger.logDebugNullable("RoomModeManager current mode: " + currentMode + ", new mode: " + modeResponse.mModeList);
                if (!isSameModeResponse(modeResponse)) {
                    applyModeResponse(modeResponse, notifyIfSame);
                }
            }
        }
    }

    public void setAudienceMode(boolean audience) {
        // Read only while filtering, so a change does not refilter the published list until the
        // next applied response.
        this.audienceMode = audience;
    }

    public int getPlaySource() {
        return this.playSource;
    }

    public void setPlaySource(int source) {
        // Only stored and returned; this class does not read it.
        this.playSource = source;
    }

    public void setDisplayType(int type) {
        // Only stored and returned; this class does not read it.
        this.displayType = type;
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public MutableLiveData<LiveStateEvent> getModeListLiveData() {
        return this.modeListLiveData;
    }

    @Nullable
    public List<Integer> getCurrentModeList() {
        // Null before the first publish, and an empty list after clearData.
        if (this.modeListLiveData.getValue() == null) {
            return null;
        }
        return this.modeListLiveData.getValue().getModeList();
    }

    public String describeCurrentMode() {
        // Returns the text "null" rather than null when nothing is published, so log lines can
        // always concatenate it.
        return this.modeListLiveData != null && this.modeListLiveData.getValue() != null
                ? this.modeListLiveData.getValue().getModeList().toString()
                : "null";
    }

    public void setModeConfirmed(boolean confirmed) {
        this.modeConfirmed = confirmed;
    }

    public MutableLiveData<Boolean> getModeSwitchLiveData() {
        return this.modeSwitchLiveData;
    }

    public Boolean getModeSwitchValue() {
        return this.modeSwitchLiveData.getValue();
    }

    public void setQueryCallbackSource(RoomCallbackHolder source) {
        this.queryCallbackSource = source;
    }

    public void startQueryRoomMode() {
        this.queryStopped = false;
        // Removing first keeps a single pending Runnable, so repeated starts do not run parallel
        // loops; the first query goes out on the next main-loop turn.
        TaskScheduler.mainHandler().removeCallbacks(this.queryModeRunnable);
        TaskScheduler.mainHandler().post(this.queryModeRunnable);
        Logger.i("RoomModeManager", "startQueryRoomMode, roomId = " + this.roomId);
    }

    public void restartQueryRoomModeNow() {
        // Same steps as startQueryRoomMode.
        this.queryStopped = false;
        TaskScheduler.mainHandler().removeCallbacks(this.queryModeRunnable);
        TaskScheduler.mainHandler().post(this.queryModeRunnable);
        Logger.i("RoomModeManager", "startQueryRoomMode, roomId = " + this.roomId);
    }

    private void stopQueryRoomMode() {
        TaskScheduler.mainHandler().removeCallbacks(this.queryModeRunnable);
        // The flag also keeps a run that has already started from posting itself again.
        this.queryStopped = true;
        Logger.i("RoomModeManager", "stopQueryRoomMode, roomId = " + this.roomId);
    }

    public void setRoomId(long id) {
        this.roomId = id;
    }

    @Override
    public void clearData() {
        // Resets state before stopping the loop; the room id, callback source, audience flag and
        // double-click flag are kept.
        resetModeState();
        stopQueryRoomMode();
    }

    private void resetModeState() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // An empty list rather than null is published, so hasMode returns false and
            // isSameModeResponse treats the next response as new.
            this.modeListLiveData.setValue(new LiveStateEvent(new ArrayList<>(), false));
        } else {
            this.modeListLiveData.postValue(new LiveStateEvent(new ArrayList<>(), false));
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.modeSwitchLiveData.setValue(Boolean.FALSE);
        } else {
            this.modeSwitchLiveData.postValue(Boolean.FALSE);
        }
        this.modeConfirmed = false;
    }

    /**
     * Checks modes 3, 6, 4 and 13 in that order and returns the code for the first match, or 0
     * with no match. Example: modes [4, 6] give 4, because mode 6 is checked before mode 4.
     */
    public int getPrimaryModeCode() {
        if (isMode3Active()) {
            return 2;
        }
        if (isMode6Active()) {
            return 4;
        }
        if (isMode4Active()) {
            return 1;
        }
        return isMode13Active() ? 9 : 0;
    }

    public int getAudienceModeCode() {
        // 2 when mode 2 is present, otherwise 0.
        return isMode2Active() ? 2 : 0;
    }

    @Override
    public void release() {
        // Any static helper called after this recreates the singleton, so the room id and callback
        // source must be set again.
        if (instance != null) {
            stopQueryRoomMode();
            instance = null;
        }
    }
}
