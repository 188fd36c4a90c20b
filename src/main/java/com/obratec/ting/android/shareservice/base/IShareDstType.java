/*
 * Defines a share destination. doShareAction runs a share for a model and reports through an
 * IShareResultCallBack, and shareSuccess and shareFail deliver the outcome. The SHARE_TYPE_*
 * strings are the English names for destinations. CommonShareType gives each built-in destination
 * an icon resource, a display title, an index and one of those names.
 */
package com.obratec.ting.android.shareservice.base;

import android.app.Activity;

import com.obratec.ting.android.shareservice.ShareDrawableIds;
import com.obratec.ting.android.shareservice.ShareModel;

import java.io.Serializable;

public    interface IShareDstType  extends Serializable {

	/**
	 * These strings are the enName values stored in CommonShareType and returned by getEnName.
	 */
	public static final String SHARE_TYPE_QQ = "qq";

	public static final String SHARE_TYPE_QZONE   = "qzone";

	public static final String SHARE_TYPE_WX_FRIEND = "weixin";
	public static final String SHARE_TYPE_WX_CIRCLE = "weixinGroup";

	public static final String SHARE_TYPE_SINA_WB      = "tSina";

	public static final String SHARE_TYPE_DOUYIN         = "douyin";

	public static final String SHARE_TYPE_XHS 		 = "xhs";

	public void doShareAction(Activity ctx, ShareModel shareModel, IShareResultCallBack callBack);

	String getEnName();

	void shareSuccess();

	void shareFail(ShareFailMsg msg);

	void releaseData();

    /**
     * Enum constants are single shared instances, so the public fields and setters change the
     * icon, title, index or name for every user of that constant in the process.
     */
    enum  CommonShareType implements IShareTypeEnum {
		TYPE_WX_CIRCLE(ShareDrawableIds.share_sv_main_share_weixin_circle,"微信朋友圈",1,SHARE_TYPE_WX_CIRCLE),
		TYPE_WX(ShareDrawableIds.share_sv_main_share_weixin,"微信好友",2,SHARE_TYPE_WX_FRIEND),
		TYPE_SINA_WB(ShareDrawableIds.share_sv_main_share_weibo,"新浪微博",3,SHARE_TYPE_SINA_WB),
		TYPE_QQ(ShareDrawableIds.share_sv_main_share_qq_friend,"QQ好友",4,SHARE_TYPE_QQ),
		TYPE_QZONE(ShareDrawableIds.share_sv_main_share_qq_zone,"QQ空间",5,SHARE_TYPE_QZONE),
		TYPE_DOUYIN(ShareDrawableIds.share_sv_main_share_douyin,"抖音",6,SHARE_TYPE_DOUYIN),
		TYPE_XHS(ShareDrawableIds.share_sv_main_share_xhs,"小红书",6,SHARE_TYPE_XHS);

		public int iconResId;
		public String title;
		/**
		 * Index values run from 1 to 6, and TYPE_DOUYIN and TYPE_XHS both use 6, so index does not
		 * pick out one constant; enName differs for every constant.
		 */
		public int index;
        public String enName;

		@Override
		public String getEnName() {
			return this.enName;
		}

		CommonShareType(int iconResId, String title, int index,String enName) {
			this.iconResId = iconResId;
			this.title = title;
			this.index = index;
			this.enName = enName;
		}

        @Override
        public int getIconResId() {
            return this.iconResId;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public int getIndex() {
            return this.index;
        }

		public void setEnName(String enName) {
			this.enName = enName;
		}

		public void setIconResId(int iconResId) {
			this.iconResId = iconResId;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

    /**
     * Descriptor contract that share types receive in their constructors; CommonShareType is the
     * built-in implementation.
     */
    public interface IShareTypeEnum {
		int getIconResId();

		String getTitle();

		int getIndex();

		String getEnName();
	}
}
