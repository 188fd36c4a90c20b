/*
 * Holds one push notification's content and scheduling data, built either in code or from a socket
 * JSON message by parsePushKeyMsgContent. As a Delayed it can be held in delay-based queues.
 * getDelay counts down from the static lastShowTime, shared by every task, plus this task's
 * delayTime, and compareTo ranks tasks by priority alone. Expiry is judged from arriveTime, which
 * parsing resets to the moment of parsing.
 */
package com.obratec.ting.android.host.manager.apppush;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.config3.SchemeConfig;
import app.support2.DebugInfoCollector;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.push.InnerPushCallBack;
import com.obratec.ting.android.host.dramero.model.message.PrivateChatSnackModel;

import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import login.UserInfoManager;

@Keep
public class PushTask implements Delayed {

    private static final String LIVE_PLACE_HOLDER_DEFAULT_NICKNAME = "亲爱的";

    public String uniqueId;
    public boolean pushOnBright;
    /**
     * Milliseconds after arriveTime that the task stays valid; isExpired adds a further 100 ms
     * margin.
     */
    public long expireTime = 200;
    public long delayTime;
    public long priority;
    public String bizCode;
    /**
     * 9 is the value isInLiveProcess checks for; -1 means unset.
     */
    public int userLiveStatus = -1;
    public int durationSecond = 0;
    public String mainTitle;
    public String subTitle;
    public String picUrl;
    public List<String> picUrls;
    public String itingUrl;
    public String bizType;
    public long userId;
    public int gender;

    public boolean isFromSocket;

    public long arriveTime;

    public boolean isClick = false;

    /**
     * Shared by every task, so one update shifts the delay of all tasks at once.
     */
    static AtomicLong lastShowTime = new AtomicLong(0);

    public PushTask(String bizCode) {
        this.bizCode = bizCode;
        arriveTime = System.currentTimeMillis();
    }

    public static PushTask create(String bizCode){
        return new PushTask(bizCode);
    }
    /**
     * In debug mode a local debug switch can force false; otherwise only popupMutex 1, the
     * default, discards the task.
     */
    public boolean isDiscardIfOtherWindowShow() {
        if (SchemeConfig.debugMode && DebugInfoCollector.isLiveLocalDebug("有其他弹框等候", "push")) {
            return false;
        }
        return popupMutex == 1;
    }


    /**
     * Orders by priority only, lower first; equal priorities compare as 0 whatever their delays,
     * and the argument must be a PushTask or the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Delayed another) {
        return Long.compare(this.priority, ((PushTask) another).priority);
    }

    /**
     * Remaining wait converted from milliseconds: lastShowTime 10000, delayTime 2000 and now 11500
     * give 500 ms, and a value of zero or below means ready.
     */
    @Override
    public long getDelay(TimeUnit unit) {
        return unit.convert(lastShowTime.get() + delayTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Expired only once more than expireTime + 100 ms have passed: with arriveTime 1000 and
     * expireTime 200, now 1300 gives -100 (not expired) and 1301 gives -101 (expired).
     */
    public boolean isExpired() {
        return (arriveTime + expireTime - System.currentTimeMillis()) < -100;
    }

    public boolean isInLiveProcess(){
        return userLiveStatus == 9;
    }


    public InnerPushCallBack callBack;

    public String xmRequestId;

    public String nickname;

    public PushTask setFromSocket(boolean fromSocket) {
        isFromSocket = fromSocket;
        return this;
    }

    public long msgId;
    public long invite1v1Id;
    public PrivateChatSnackModel privateChatSnackModel;

    /**
     * 1, the default, means the task is dropped when another window shows; other values keep it.
     */
    public int popupMutex = 1;
    public int msgType = -1;
    public int defaultImageSrc;

    @Override
    @NonNull
    public String toString() {
        return "PushTask{" + "" +
                ", priority=" + priority +
                ", bizCode='" + bizCode +
                ", mainTitle=" + mainTitle +
                ", subTitle=" + subTitle +
                '}';
    }

    /**
     * Returns null for empty input or any parse failure. A blank bizCode becomes local_default and
     * the task is marked as from socket. Nickname placeholders are filled in both titles, except
     * for the three live push card codes, whose titles stay as received.
     */
    public static PushTask parsePushKeyMsgContent(String msgBody) {
        PushManager2.logDebug("parsePushKeyMsgContent " + msgBody);
        if (TextUtils.isEmpty(msgBody)) {
            return null;
        }
        try{
            PushTask pushTask = CommonRequestM.sGson.fromJson(msgBody, PushTask.class);

            if (pushTask.bizCode == null || pushTask.bizCode.isEmpty()) {
                pushTask.bizCode = "local_default";
            }
            pushTask.setFromSocket(true);
            // Overwrites any arriveTime in the message, so expiry is measured from receipt on this
            // device.
            pushTask.arriveTime = System.currentTimeMillis();
            if(!pushTask.bizCode.equals("live_app_push_card") &&
                    !pushTask.bizCode.equals("live_1v1_app_push_card") &&
                    !pushTask.bizCode.equals("live_pm_app_push_card")){
                pushTask.mainTitle = handlerLivePushPlaceHolder(pushTask.mainTitle);
                pushTask.subTitle = handlerLivePushPlaceHolder(pushTask.subTitle);
            }
            return pushTask;
        }catch (Exception e){
            return null;
        }
    }


    /**
     * Null or empty text becomes "". Otherwise each $!{user_nickname} is replaced with the
     * logged-in user's nickname, or with the default "亲爱的" when there is none.
     */
    private static String handlerLivePushPlaceHolder(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }

        LoginInfoModelNew loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        String replaceNickname = LIVE_PLACE_HOLDER_DEFAULT_NICKNAME;
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getNickname())) {
            replaceNickname = loginInfo.getNickname();
        }

        // The nickname is a regex replacement string, so a '$' or '\' in it can make replaceAll
        // throw, and the text is then returned unreplaced.
        try {
            return origin.replaceAll("\\$\\!\\{user_nickname\\}", replaceNickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return origin;
    }

    public String getBizCode() {
        return bizCode;
    }
}
