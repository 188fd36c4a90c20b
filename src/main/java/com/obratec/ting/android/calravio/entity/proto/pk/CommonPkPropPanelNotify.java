/*
 * Models one PK gift-panel notification as a passive data holder. Its top-level fields carry one
 * sub-message per panel phase (gift task, egg collect, kill, final report), the buff and prop-use
 * lists for the home and visitor sides, a shared time calibration and a reward package. The nested
 * static classes define those sub-messages, and many of them reuse TimeCalibration2 for their own
 * countdowns. The nested int-code annotations (Mode, PkResult, PkStatus, KillStatus) name the
 * allowed values; CommonPkPropPanelNotifyV2 also uses Mode and PkStatus. Every class here
 * overrides toString to build a one-line log string by concatenation.
 */
package com.obratec.ting.android.calravio.entity.proto.pk;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import live.pk.entity.CommonPkPunishment;

/**
 * pk 礼物面板 通知
 */
public class CommonPkPropPanelNotify {

    /**
     * pk 模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface Mode {
        /**
         * 分队模式
         */
        int MODE_DIVISION = 1;
        /**
         * 麦序为随机模式
         */
        int MODE_MIC_RANDOM = 2;
        /**
         * 麦序为手动模式
         */
        int MODE_MIC_MANUAL = 4;

        /**
         * 简易分队模式
         */
        int MODE_SIMPLE_DIVISION = 7;

        /**
         * 混合分队
         */
        int MODE_PK_CROSS = 9;
    }

    /**
     * pk结果
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface PkResult {
        /**
         * 胜利
         */
        int PK_RESULT_WIN = 1;
        /**
         * 失败
         */
        int PK_RESULT_LOSE = 2;
        /**
         * 平局
         */
        int PK_RESULT_TIE = 3;
    }

    /**
     * pk状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PkStatus {

        /**
         * 未开播
         */
        int PK_STATUS_OFFLINE = 0;

        /**
         * 匹配中
         */
        int PK_STATUS_MATCH_ING = 1;

        /**
         * 匹配失败
         */
        int PK_STATUS_MATCH_FAIL = 2;

        /**
         * PK 中
         */
        int PK_STATUS_PK_ING = 3;

        /**
         * PK 惩罚中
         */
        int PK_STATUS_PK_PENALTY = 4;

        /**
         * PK 邀请中
         */
        int PK_STATUS_PK_INVITE = 5;

        /**
         * 选择PK中
         */
        int PK_STATUS_CHOOSE = 6;

        /**
         * PK 胶着
         */
        int PK_STATUS_LIGATURE = 7;

        /**
         * pk结束
         */
        int PK_STATUS_PK_END = 200;
    }

    /**
     * PROP 优势状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface KillStatus {

        /**
         * 无优势状态
         */
        int PROP_KILL_STATUS_NONE = 0;
        /**
         * 优势状态
         */
        int PROP_KILL_STATUS_LEAD = 1;
        /**
         * 劣势状态
         */
        int PROP_KILL_STATUS_LAG = 2;
    }

    /**
     * 礼物面板状态
     */
    public int propStatus;

    /**
     * 礼物任务收集预告
     */
    public PropTaskCollectHint2 taskCollectHint;
    /**
     * 礼物任务收集
     */
    public PropTaskCollect2 taskCollect;
    /**
     * 礼物任务结果
     */
    public PropTaskResult2 taskResult;

    /**
     * 捣蛋鸭收集预告
     */
    public PropEggCollectHint2 eggCollectHint;
    /**
     * 捣蛋鸭收集
     */
    public PropEggCollect2 eggCollect;
    /**
     * 捣蛋鸭结果
     */
    public PropEggResult2 eggResult;

    /**
     * 必杀技预告
     */
    public PropKillHint2 killHint;
    /**
     * 必杀技中
     */
    public PropKill2 kill;

    /**
     * 必杀技失败
     */
    public PropKillFail2 killFail;

    /**
     * pk的最终结果
     */
    public PkReport2 pkReport;

    /**
     * btn 上半身的buff
     */
    public List<Buff2> buffList;
    /**
     * 上半身礼物
     */
    public List<PropUsed2> propUsedList;
    /**
     * btn 下半身的buff
     */
    public List<Buff2> visitorBuffList;
    /**
     * 下半身礼物
     */
    public List<PropUsed2> visitorPropUsedList;

    /**
     * 时间校准
     */
    public TimeCalibration2 timeCalibration;

    /**
     * 发奖信息
     */
    public CommonPkPunishment supplyPackage;

    /**
     * Builds a one-line log string. The labels carry an m prefix (mPropStatus, mPkReport and so
     * on) that differs from the field names, so search logs by label. Null sub-messages print as
     * null, and non-null ones print through their own toString, so nested labels such as
     * CommonTimeCalibration appear inside.
     */
    @Override
    public String toString() {
        // Fields appear in declaration order, every field from propStatus through supplyPackage is
        // included, and lists print through List.toString.
        return "CommonPkPropPanelNotify{" +
                "mPropStatus=" + propStatus +
                ", mPropTaskCollectHint=" + taskCollectHint +
                ", mPropTaskCollect=" + taskCollect +
                ", mPropTaskResult=" + taskResult +
                ", mPropEggCollectHint=" + eggCollectHint +
                ", mPropEggCollect=" + eggCollect +
                ", mPropEggResult=" + eggResult +
                ", mPropKillHint=" + killHint +
                ", mPropKill=" + kill +
                ", mPropKillFail=" + killFail +
                ", mPkReport=" + pkReport +
                ", mBuffList=" + buffList +
                ", mPropUsedList=" + propUsedList +
                ", mVisitorBuffList=" + visitorBuffList +
                ", mVisitorPropUsedList=" + visitorPropUsedList +
                ", mTimeCalibration=" + timeCalibration +
                ", mSupplyPackage=" + supplyPackage +
                '}';
    }

    /**
     * 时间校准
     */
    public static class TimeCalibration2 {
        /**
         * 开始时间
         */
        public long startTime;
        /**
         * 持续总时间
         */
        public long totalTime;
        /**
         * 当前时间
         */
        public long timestamp;

        /**
         * Logs this type under the label CommonTimeCalibration, not TimeCalibration2. Every
         * sub-message that embeds a calibration prints it under this label.
         */
        @Override
        public String toString() {
            return "CommonTimeCalibration{" +
                    "mStartTime=" + startTime +
                    ", mTotalTime=" + totalTime +
                    ", mTimestamp=" + timestamp +
                    '}';
        }
    }

    /**
     * Progress of one egg task as finish out of total, both long; for example finish 3 with total
     * 10 is three of ten reached. PropEggCollect2 uses one per side, and PropEggResult2 adds one
     * more as eggTask.
     */
    public static class EggTask2 {
        /**
         * 总完成数
         */
        public long total;
        /**
         * 已经达成数
         */
        public long finish;
        /**
         * 文案
         */
        public String content;

        /**
         * content is wrapped in single quotes, so an empty text shows as '' and a null text as
         * 'null', which tells the two apart in logs.
         */
        @Override
        public String toString() {
            return "CommonEggTask{" +
                    "mTotal=" + total +
                    ", mFinish=" + finish +
                    ", mContent='" + content + '\'' +
                    '}';
        }
    }

    /**
     * A user who contributed to a gift collect task. The identity fields come from
     * BaseCommonChatUser, and this class adds the gift id and how many of that gift were given.
     * PropTaskResult2 holds a list of these.
     */
    public static class CollectTaskUser2 extends BaseCommonChatUser {
        /**
         * 数量
         */
        public long giftCount;
        /**
         * 礼物id
         */
        public long giftId;

        /**
         * Prints only giftCount and giftId; the fields inherited from BaseCommonChatUser do not
         * appear in this string.
         */
        @Override
        public String toString() {
            return "CommonCollectTaskUser{" +
                    "mGiftCount=" + giftCount +
                    ", mGiftId=" + giftId +
                    '}';
        }
    }

    /**
     * 简单用户Model
     */
    public static class PropAcquireUser2 extends BaseCommonChatUser {

        /**
         * 捣蛋鸭 或者 土豪前缀
         */
        public String propPrefixion;
        /**
         * 捣蛋鸭 或者 土豪获得的个数
         */
        public int propCount;
        /**
         * propId
         */
        public int propId;
        /**
         * 模版id
         */
        public int templateId;

        /**
         * Like CollectTaskUser2, this prints only the four fields declared here and none of the
         * inherited user fields. propPrefixion is quoted, so null shows as 'null'.
         */
        @Override
        public String toString() {
            return "CommonPropAcquireUser{" +
                    "mPropPrefixion='" + propPrefixion + '\'' +
                    ", mPropCount=" + propCount +
                    ", mPropId=" + propId +
                    ", mTemplateId=" + templateId +
                    '}';
        }
    }


    /**
     * A buff on one side of the panel, identified only by buffId. The outer notify keeps separate
     * lists, buffList and visitorBuffList, and CommonPkPropPanelNotifyV2 reuses this type for its
     * lists.
     */
    public static class Buff2 {

        public int buffId;

        /**
         * Logged under the label CommonBuff, with the id as a plain number.
         */
        @Override
        public String toString() {
            return "CommonBuff{" +
                    "mBuffId=" + buffId +
                    '}';
        }
    }

    /**
     * Advance notice of the egg collect phase: two display texts plus its own TimeCalibration2 for
     * the countdown. That calibration is separate from the outer notify's timeCalibration, so the
     * two can carry different times.
     */
    public static class PropEggCollectHint2 {

        /**
         * 倒计时时间校准
         */
        public TimeCalibration2 timeCalibration;

        /**
         * 额外倒计时文案
         */
        public String countDownContent;
        /**
         * 额外打赏值文案
         */
        public String additionContent;

        /**
         * Prints the two texts first and timeCalibration last, although timeCalibration is
         * declared first.
         */
        @Override
        public String toString() {
            return "CommonPropEggCollectHint{" +
                    "mCountDownContent='" + countDownContent + '\'' +
                    ", mAdditionContent='" + additionContent + '\'' +
                    ", mTimeCalibration=" + timeCalibration +
                    '}';
        }
    }

    /**
     * Live egg collect progress, with one EggTask2 for the home side and one for the visitor side.
     * PropEggResult2 extends this class, so result messages also carry both sides' tasks.
     */
    public static class PropEggCollect2 {
        /**
         * home 主播的 collect task
         */
        public EggTask2 homeEggTask;
        /**
         * visitor 主播的 collect task
         */
        public EggTask2 visitorEggTask;

        @Override
        public String toString() {
            return "CommonPropEggCollect{" +
                    "mHomeEggTask=" + homeEggTask +
                    ", mVisitorEggTask=" + visitorEggTask +
                    '}';
        }
    }


    /**
     * 捣蛋鸭结果
     */
    public static class PropEggResult2 extends PropEggCollect2 {


        /**
         * The user who obtained the egg or top-tipper prop, with the prefix text, count, prop id
         * and template id that PropAcquireUser2 holds.
         */
        public PropAcquireUser2 propAcquireUser;

        /**
         * 砸蛋任务进度，完成数达到总数即彩蛋被砸碎
         */
        public EggTask2 eggTask;

        /**
         * Prints only propAcquireUser. eggTask and the inherited homeEggTask and visitorEggTask
         * are left out, so logs of a result show no egg progress.
         */
        @Override
        public String toString() {
            return "CommonPropEggResult{" +
                    "mPropAcquireUser=" + propAcquireUser +
                    '}';
        }
    }

    /**
     * Has the same three fields as PropEggCollectHint2 but is a distinct type, used by the outer
     * taskCollectHint field for the gift task phase.
     */
    public static class PropTaskCollectHint2 {

        /**
         * 倒计时文案
         */
        public String countDownContent;

        /**
         * 额外打赏值文案
         */
        public String additionContent;

        /**
         * 倒计时时间校准
         */
        public TimeCalibration2 timeCalibration;


        /**
         * Output layout matches PropEggCollectHint2 apart from the class label: both texts first,
         * then the calibration.
         */
        @Override
        public String toString() {
            return "CommonPropTaskCollectHint{" +
                    "mCountDownContent='" + countDownContent + '\'' +
                    ", mAdditionContent='" + additionContent + '\'' +
                    ", mTimeCalibration=" + timeCalibration +
                    '}';
        }
    }

    /**
     * 收集任务数据
     */
    public static class PropTaskCollect2 {

        /**
         * 收集任务列表
         */
        public List<CollectTask2> collectTaskList;

        /**
         * The list prints through List.toString, which calls CollectTask2.toString for each
         * element and shows null for a null list.
         */
        @Override
        public String toString() {
            return "CommonPropTaskCollect{" +
                    "mCollectTaskList=" + collectTaskList +
                    '}';
        }
    }

    /**
     * 任务结果
     */
    public static class PropTaskResult2 {

        /**
         * 是否完成
         */
        public boolean finished;
        /**
         * 结果文案
         */

        public String resultContent;
        /**
         * 收集任务列表
         */
        public List<CollectTaskUser2> collectTaskUserList;

        /**
         * 任务结束后的 task 列表
         */
        public List<CollectTask2> collectTasks;
        /**
         * 最后还剩的贡献值文案
         */
        public String collectContent;

        /**
         * The finished flag is labelled isFinish. collectTasks is not part of this string, so the
         * post-task list never appears in logs.
         */
        @Override
        public String toString() {
            return "CommonPropTaskResult{" +
                    "isFinish=" + finished +
                    ", mResultContent='" + resultContent + '\'' +
                    ", mCollectTaskUserList=" + collectTaskUserList +
                    ", mCollectContent='" + collectContent + '\'' +
                    '}';
        }
    }

    /**
     * 收集单个任务
     */
    public static class CollectTask2 {
        /**
         * 任务总贡献值
         */
        public int total;
        /**
         * 完成贡献值
         */
        public int finish;
        /**
         * 任务文案
         */
        public String taskPrefixion;
        /**
         * 礼物id
         */
        public long giftId;

        /**
         * One gift collect task. Unlike EggTask2, finish and total are int here; for example
         * finish 40 with total 100 is forty of one hundred contribution points. giftId names the
         * gift the task counts.
         */
        @Override
        public String toString() {
            return "CommonCollectTask{" +
                    "mTotal=" + total +
                    ", mFinish=" + finish +
                    ", mTaskPrefixion='" + taskPrefixion + '\'' +
                    ", mGiftId=" + giftId +
                    '}';
        }
    }

    /**
     * 必杀技预告
     */
    public static class PropKillHint2 {

        /**
         * 倒计时文案
         */
        public String countDownContent;
        /**
         * 必杀技文案
         */
        public String killValueContent;

        /**
         * 倒计时时间校准
         */
        public TimeCalibration2 timeCalibration;

        /**
         * Labelled CommonPropKillHint. The two texts are quoted, then the countdown calibration
         * follows.
         */
        @Override
        public String toString() {
            return "CommonPropKillHint{" +
                    "mCountDownContent='" + countDownContent + '\'' +
                    ", mKillValueContent='" + killValueContent + '\'' +
                    ", mTimeCalibration=" + timeCalibration +
                    '}';
        }
    }

    /**
     * 必杀技
     */
    public static class PropKill2 {
        /**
         * 优势状态
         */
        public @KillStatus
        int killStatus;

        /**
         * Display text for killStatus; nothing here ties the text to the code. An unset killStatus
         * defaults to 0, which is PROP_KILL_STATUS_NONE.
         */
        public String killStatusContent;

        /**
         * 必杀技文案
         */
        public String killValueContent;
        /**
         * 倒计时文案
         */
        public String countDownContent;

        /**
         * 优势值
         */
        public long killValue;

        /**
         * 倒计时时间校准
         */
        public TimeCalibration2 timeCalibration;

        /**
         * killValue is printed last, after timeCalibration, and without the m prefix the other
         * labels use.
         */
        @Override
        public String toString() {
            return "CommonPropKill{" +
                    "mKillStatus=" + killStatus +
                    ", mKillStatusContent='" + killStatusContent + '\'' +
                    ", mKillValueContent='" + killValueContent + '\'' +
                    ", mCountDownContent='" + countDownContent + '\'' +
                    ", mTimeCalibration=" + timeCalibration +
                    ", killValue=" + killValue +
                    '}';
        }
    }

    /**
     * @describe 必杀技失败
     */

    public static class PropKillFail2 {
        /**
         * 报错文案
         */
        public String content;
        /**
         * 持续时间
         */
        public TimeCalibration2 timeCalibration;

        /**
         * Here timeCalibration is documented as the duration of the failure message, not as a
         * countdown like in the hint classes.
         */
        @Override
        public String toString() {
            return "CommonPropKillFail{" +
                    "mContent='" + content + '\'' +
                    ", mTimeCalibration=" + timeCalibration +
                    '}';
        }
    }

    /**
     * pk总积分
     */
    public static class PkReport2 {
        /**
         * 是否显示pk结果
         */
        public boolean showResultEffect;
        /**
         * 大会员
         */
        public BaseCommonChatUser vipUser;
        /**
         * vip积分
         */
        public String vipIntegrals;
        /**
         * 再见文案
         */
        public String byeContent;

        /**
         * vipIntegrals is kept as a String, not a number, so it prints quoted. vipUser prints
         * through BaseCommonChatUser's own toString.
         */
        @Override
        public String toString() {
            return "CommonPkReport{" +
                    "isShowResultEffect=" + showResultEffect +
                    ", mVipUser=" + vipUser +
                    ", mVipIntegrals='" + vipIntegrals + '\'' +
                    ", mByeContent='" + byeContent + '\'' +
                    '}';
        }
    }

    /**
     * One prop use on a panel side. It carries the pk id, the user id, both room ids, the prop id,
     * display text, a timeLimited flag with its timeCalibration, a fog flag, and showTmpId as the
     * unique marker for that use. The outer notify keeps these in propUsedList and
     * visitorPropUsedList.
     */
    public static class PropUsed2 {

        /**
         * pk id
         */
        public long pkId;
        /**
         * 使用者用户id
         */
        public long userId;
        /**
         * roomId
         */
        public long homeRoomId;
        /**
         * 对方主播房间id
         */
        public long visitorRoomId;
        /**
         * 礼物id
         */
        public int propId;
        /**
         * 文案
         */
        public String content;
        /**
         * 时间是否有限
         */
        public boolean timeLimited;
        /**
         * 时间限制
         */
        public TimeCalibration2 timeCalibration;

        /**
         * 是否有迷雾
         */
        public boolean fog;

        /**
         * 礼物唯一表示
         */
        public long showTmpId;

        /**
         * Prints every field declared in PropUsed2; the two boolean fields are labelled
         * isTimeLimit and isFog.
         */
        @Override
        public String toString() {
            return "CommonPropUsed{" +
                    "mPkId=" + pkId +
                    ", mUserId=" + userId +
                    ", mHomeRoomId=" + homeRoomId +
                    ", mVisitorRoomId=" + visitorRoomId +
                    ", mPropId=" + propId +
                    ", mContent='" + content + '\'' +
                    ", isTimeLimit=" + timeLimited +
                    ", mTimeCalibration=" + timeCalibration +
                    ", isFog=" + fog +
                    ", showTmpId=" + showTmpId +
                    '}';
        }
    }
}
