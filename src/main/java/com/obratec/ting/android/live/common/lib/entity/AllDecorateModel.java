/*
 * Holds a list of room decoration backgrounds with a count, a type and two flags about adding the
 * user's own static or dynamic image. Each DressBasesBean mixes server fields with client-only
 * upload and add-button state, and its treasureBusinessType is read against the
 * ITreasureBusinessType constants. toString() nests each bean's toString() through the list's own,
 * giving a full dump for logs.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Keep
public class AllDecorateModel {
    public int count;
    public int type;
    /**
     * Separate flags, so static and dynamic custom backgrounds can be allowed independently of
     * each other.
     */
    public boolean canAddSelfImage;
    public boolean canAddSelfDynamicImage;
    public List<DressBasesBean> dressBases;

    @Override
    public String toString() {
        // dressBases prints as null when unset, and otherwise prints each element through
        // DressBasesBean.toString().
        return "AllDecorateModel{" +
                "count=" + count +
                ", type=" + type +
                ", canAddSelfImage=" + canAddSelfImage +
                ", canAddSelfDynamicImage=" + canAddSelfDynamicImage +
                ", dressBases=" + dressBases +
                '}';
    }

    /**
     * SOURCE retention drops this annotation from compiled classes; its int members are implicitly
     * public static final, so they work as plain constants. Values jump from 3 to 5, so don't
     * assume a contiguous range when looping over them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITreasureBusinessType {
        /**
         * 个人直播
         */
        int BIZ_TYPE_PERSONAL = 1;
        /**
         * KTV
         */
        int BIZ_TYPE_KTV = 2;
        /**
         * Ent
         */
        int BIZ_TYPE_ENT = 3;
        /**
         * UGC
         */
        int BIZ_TYPE_UGC = 5;
    }

    /**
     * One background item. isAddFunction marks the entry standing for the add-background option,
     * so code walking dressBases needs to special-case it. The upload fields are boxed Boolean and
     * Integer, so null means no upload state yet, which is distinct from false or 0.
     */
    public static class DressBasesBean {
        /*---------------------------------------------------------客户端业务逻辑自用属性（非接口字段）开始---------------------------------------------------------*/

        /**
         * 是否是添加背景选项
         */
        public boolean isAddFunction;


        /**
         * 审核中
         */
        public static int AUDIT_STATUS_CHECKING = 1;
        /**
         * 审核通过
         */
        public static int AUDIT_STATUS_PASS = 2;
        /**
         * 审核不通过
         */
        public static int AUDIT_STATUS_REJECTED = 3;


        /*---------------------------------------------------------客户端业务逻辑自用属性（非接口字段）结束---------------------------------------------------------*/


        /**
         * 审核机制 1 审核中 2 通过 3 拒绝
         */
        public int auditStatus;
        /**
         * 封面路径
         */
        public String coverPath;
        /**
         * 原背景图地址
         */
        public String sourceCoverPath;
        /**
         * 价值(咪币)
         */
        public int bgWorth;
        /**
         * 动态背景图url
         */
        public String dynamicBgUrl;
        /**
         * 持续时间
         */
        public String durationByDay;
        /**
         * 持续时间
         */
        public long duration;
        /**
         * id
         */
        public long id;
        /**
         * 名字
         */
        public String name;
        /**
         * 背景类型。1: 普通
         */
        public int type;
        /**
         * 是否使用
         */
        public boolean selected;
        /**
         * 道具ID
         */
        public int propId;
        /**
         * 数量
         */
        public int count;
        /**
         * 来源
         */
        public String source;
        /**
         * 产品ID
         * 注：自定义背景时，productId=0
         */
        public long productId;
        /**
         * 过期时间
         */
        public long availableTime;
        /**
         * 是否正在上传
         */
        public Boolean uploading;
        /**
         * 当前的上传进度
         */
        public Integer uploadProgress;
        /**
         * 文件是否上传失败
         */
        public Boolean uploadFailed;
        /**
         * mediaId
         */
        public String mediaId;
        /**
         * 上传失败的原因
         */
        public String uploadFailedReason;
        /**
         * 使用范围，见 ITreasureBusinessType
         */
        public int treasureBusinessType;
        /**
         * 适用类型
         */
        public List<Integer> treasureBusinessTypes;

        /**
         * 背景使用描述
         */
        public String itemDesc;
        /**
         * itemDescNew and typeDesc are extra text fields that this class only reads in toString().
         */
        public String itemDescNew;
        public String typeDesc;
        /**
         * 背景类型，1个人直播类型，3Ent 类型
         */
        public int bizType;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so null prints as 'null' and empty as
            // ''; boxed upload fields print null when unset, and treasureBusinessTypes uses the
            // list's own format.
            return "DressBasesBean{" +
                    "isAddFunction=" + isAddFunction +
                    ", auditStatus=" + auditStatus +
                    ", coverPath='" + coverPath + '\'' +
                    ", sourceCoverPath='" + sourceCoverPath + '\'' +
                    ", bgWorth=" + bgWorth +
                    ", dynamicBgUrl='" + dynamicBgUrl + '\'' +
                    ", durationByDay='" + durationByDay + '\'' +
                    ", duration=" + duration +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", selected=" + selected +
                    ", propId=" + propId +
                    ", count=" + count +
                    ", source='" + source + '\'' +
                    ", productId=" + productId +
                    ", availableTime=" + availableTime +
                    ", uploading=" + uploading +
                    ", uploadProgress=" + uploadProgress +
                    ", uploadFailed=" + uploadFailed +
                    ", mediaId='" + mediaId + '\'' +
                    ", uploadFailedReason='" + uploadFailedReason + '\'' +
                    ", treasureBusinessType=" + treasureBusinessType +
                    ", treasureBusinessTypes=" + treasureBusinessTypes +
                    ", itemDesc='" + itemDesc + '\'' +
                    ", itemDescNew='" + itemDescNew + '\'' +
                    ", typeDesc='" + typeDesc + '\'' +
                    ", bizType=" + bizType +
                    '}';
        }
    }
}
