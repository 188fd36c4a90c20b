/*
 * Models the second-version PK gift-panel notification as a passive holder. As in
 * CommonPkPropPanelNotify, its top-level fields carry one sub-message per panel phase, but the egg
 * and gift-task phases give way to first-delivery and assist or bonus phases. It also adds
 * pkStage, pkMode and version fields. The kill, report, buff and time types are reused from
 * CommonPkPropPanelNotify, while prop use has its own nested PropUsed type.
 */
package com.obratec.ting.android.calravio.entity.proto.pk;

import java.util.List;

/**
 * Suppresses every warning category for this class and all its nested types.
 */
@SuppressWarnings("all")
public class CommonPkPropPanelNotifyV2 {
    /** The list sizes the message states (PkProtoMapper.toPropPanelV2). */
    public int propUsedListSize;
    /**
     * These size fields are stored apart from propUsedList and visitorPropUsedList. Nothing here
     * keeps them equal to the lists' size(), so read one or the other deliberately.
     */
    public int visitorPropUsedListSize;


    /**
     * pk 状态
     */
    public @CommonPkPropPanelNotify.PkStatus
    int pkStage;

    /**
     * pk 模式
     */
    public @CommonPkPropPanelNotify.Mode
    int pkMode;

    /**
     * 礼物面板状态
     */
    public int propStatus;

    /**
     * 最新版本信息
     */
    public int versionInfo;

    /**
     * pk 版本
     */
    public int versionCode;

    /**
     * 站台任务收集预告
     */
    public FirstDeliveryHint firstDeliveryHint;
    /**
     * 站台任务收集
     */
    public FirstDelivery firstDelivery;
    /**
     * 站台任务结果
     */
    public FirstDeliveryResult firstDeliveryResult;

    /**
     * 收集任务预告
     */
    public AssistTaskHint assistTaskHint;

    /**
     * 收集任务进行中
     */
    public AssistTask assistTask;
    /**
     * 收集任务失败
     */
    public AssistTaskFail assistTaskFail;
    /**
     * 收集成功
     */
    public AssistTaskSuccess assistTaskSuccess;
    /**
     * 全员加成任务
     */
    public AssistBonus assistBonus;
    /**
     * 全员加成任务结果
     */
    public AssistBonusResult assistBonusResult;

    /**
     * 必杀技预告
     */
    public CommonPkPropPanelNotify.PropKillHint2 killHint;
    /**
     * 必杀技中
     */
    public CommonPkPropPanelNotify.PropKill2 kill;

    /**
     * 必杀技失败
     */
    public CommonPkPropPanelNotify.PropKillFail2 killFail;

    /**
     * pk的最终结果
     */
    public CommonPkPropPanelNotify.PkReport2 pkReport;

    /**
     * btn 上半身的buff
     */
    public List<CommonPkPropPanelNotify.Buff2> buffList;
    /**
     * 上半身礼物
     */
    public List<PropUsed> propUsedList;
    /**
     * btn 下半身的buff
     */
    public List<CommonPkPropPanelNotify.Buff2> visitorBuffList;
    /**
     * 下半身礼物
     */
    public List<PropUsed> visitorPropUsedList;

    /**
     * 时间校准
     */
    public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;

    /**
     * Leaves out pkMode, versionCode and both list-size fields, so those never show in this log
     * string; versionInfo and pkStage come last.
     */
    @Override
    public String toString() {
        // PropUsed declares no toString, so elements of the two prop lists print as the default
        // Object form (class name and hash) instead of field values.
        return "CommonPkPropPanelNotifyV2{" +
                "mPropStatus=" + propStatus +
                ", mFirstDeliveryHint=" + firstDeliveryHint +
                ", mFirstDelivery=" + firstDelivery +
                ", mFirstDeliveryResult=" + firstDeliveryResult +
                ", mAssistTaskHint=" + assistTaskHint +
                ", mAssistTask=" + assistTask +
                ", mAssistTaskFail=" + assistTaskFail +
                ", mAssistTaskSuccess=" + assistTaskSuccess +
                ", mAssistBonus=" + assistBonus +
                ", mAssistBonusResult=" + assistBonusResult +
                ", mKillHint=" + killHint +
                ", mKill=" + kill +
                ", mKillFail=" + killFail +
                ", mPkReport=" + pkReport +
                ", mBuffList=" + buffList +
                ", mPropUsedList=" + propUsedList +
                ", mTimeCalibration=" + timeCalibration +
                ", mVisitorBuffList=" + visitorBuffList +
                ", mVisitorPropUsedList=" + visitorPropUsedList +
                ", mVersionInfo=" + versionInfo +
                ", mPkStage=" + pkStage +
                '}';
    }

    /**
     * 站台任务预告
     */
    public static class FirstDeliveryHint {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;

        /**
         * 加成系数
         */
        public double bonusMultiplier;

        /**
         * FirstDeliveryHint and FirstDelivery hold the same two fields and print the same layout;
         * only the label differs.
         */
        @Override
        public String toString() {
            return "CommonPropFirstDeliveryHint{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", bonusMultiplier=" + bonusMultiplier +
                    '}';
        }
    }

    /**
     * 站台任务
     */
    public static class FirstDelivery {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 加成系数
         */
        public double bonusMultiplier;

        /**
         * Labelled CommonPropFirstDelivery; bonusMultiplier prints through double formatting, so 2
         * shows as 2.0.
         */
        @Override
        public String toString() {
            return "CommonPropFirstDelivery{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", bonusMultiplier=" + bonusMultiplier +
                    '}';
        }
    }

    /**
     * 站台任务结果
     */
    public static class FirstDeliveryResult {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 加成结果
         */
        public long bonusValue;

        /**
         * Swaps the multiplier for a long bonusValue; AssistBonusResult has the same pair of
         * fields.
         */
        @Override
        public String toString() {
            return "CommonPropFirstDeliveryResult{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", bonusValue=" + bonusValue +
                    '}';
        }
    }

    /**
     * 收集任务预告
     */
    public static class AssistTaskHint {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 加成系数
         */
        public double assistMultiplier;

        /**
         * The field is named assistMultiplier, not bonusMultiplier, so its log label differs from
         * the first-delivery hints even though the type is the same double.
         */
        @Override
        public String toString() {
            return "CommonPropAssistTaskHint{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", assistMultiplier=" + assistMultiplier +
                    '}';
        }
    }

    /**
     * 收集任务
     */
    public static class AssistTask {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 已助力值
         */
        public long assistedValue;

        /**
         * Stored beside assistedValue; nothing here keeps assistedValue at or below this value.
         */
        public long assistMaxValue;

        /**
         * 任务类型
         */
        public int taskType;

        /**
         * AssistTask, AssistTaskFail and AssistTaskSuccess hold identical fields. A consumer tells
         * them apart by type or by which top-level field holds the object.
         */
        @Override
        public String toString() {
            return "CommonPropAssistTask{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", assistedValue=" + assistedValue +
                    ", assistMaxValue=" + assistMaxValue +
                    ", taskType=" + taskType +
                    '}';
        }
    }

    /**
     * 收集失败
     */
    public static class AssistTaskFail {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 已助力值
         */
        public long assistedValue;

        /**
         * Same role as in AssistTask; no check here relates it to assistedValue.
         */
        public long assistMaxValue;

        /**
         * 任务类型
         */
        public int taskType;

        /**
         * The label CommonAssistTaskFail lacks the Prop infix that the sibling labels use, so
         * search logs for it exactly.
         */
        @Override
        public String toString() {
            return "CommonAssistTaskFail{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", assistedValue=" + assistedValue +
                    ", assistMaxValue=" + assistMaxValue +
                    ", taskType=" + taskType +
                    '}';
        }
    }

    /**
     * 收集成功
     */
    public static class AssistTaskSuccess {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 已助力值
         */
        public long assistedValue;

        public long assistMaxValue;

        /**
         * 任务类型
         */
        public int taskType;

        @Override
        public String toString() {
            // Same layout as the other two assist task classes; only the label tells them apart in
            // logs.
            return "CommonPropAssistTaskSuccess{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", assistedValue=" + assistedValue +
                    ", assistMaxValue=" + assistMaxValue +
                    ", taskType=" + taskType +
                    '}';
        }
    }

    /**
     * 全员加成
     */
    public static class AssistBonus {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 加成系数
         */
        public double bonusMultiplier;

        /**
         * Holds the same fields as FirstDeliveryHint, a calibration and a double bonusMultiplier,
         * under its own type for the assistBonus field.
         */
        @Override
        public String toString() {
            return "CommonPropAssistBonus{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", bonusMultiplier=" + bonusMultiplier +
                    '}';
        }
    }

    /**
     * 全员加成结果
     */
    public static class AssistBonusResult {
        /**
         * 时间校准
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;
        /**
         * 加成结果
         */
        public long bonusValue;

        @Override
        public String toString() {
            return "CommonPropAssistBonusResult{" +
                    "mTimeCalibration=" + timeCalibration +
                    ", bonusValue=" + bonusValue +
                    '}';
        }
    }

    /**
     * Prop use in the second version. Compared with CommonPkPropPanelNotify.PropUsed2 it drops
     * visitorRoomId and fog, and adds propName, propCount, propType, showTemplateId and quantity.
     * It has no toString override.
     */
    public static class PropUsed {
    /** Template, type and quantity of the V2 prop (PkProtoMapper.toPropUsedV2s). */
    public long showTemplateId;
    /**
     * quantity and propCount are separate fields, and nothing here links their values.
     */
    public int quantity;


        /**
         * pk 唯一id
         */
        public long pkId;

        /**
         * 使用者用户id
         */
        public long userId;

        /**
         * 主持人房间号
         */
        public long homeRoomId;

        /**
         * 礼物id
         */
        public int propId;
        /**
         * 文案
         */
        public String content;
        /**
         * 道具名称
         */
        public String propName;

        /**
         * 时间是否有限
         */
        public boolean timeLimited;
        /**
         * 展示效果的时间限制
         */
        public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;

        /**
         * 道具个数
         */
        public int propCount;

        /**
         * 唯一标识
         */
        public long showTmpId;

        /**
         * 道具类型
         */
        public int propType;
    }
}
