/*
 * Holds fan badge data: name, level, gold or normal type, and an optional custom icon id looked up
 * as a template.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;

import anim.preload.LiveTemplateManager;

public class CommonChatFansCard {
	/**
	 * Looks up the template keyed by fansIconId as a decimal string and returns its icon path, or
	 * "" when no template is found.
	 */
	public String getCustomIconPath() {
		LiveTemplateModel.TemplateDetail templateDetail = LiveTemplateManager.getInstance().findTemplate(String.valueOf(fansIconId));
		if (templateDetail != null) {
			return templateDetail.getIconPath();
		}
		return "";
	}

	public String mName;// 名称：XXX的粉丝

	public int mLevel;// 等级

	public int type;// 普通=1，金色=2

	//是否是守护
	public boolean isActiveFans = true;

	//自定义粉丝徽章id，没有时为0
	public long fansIconId;

	public static final int NORMAL_GUARDIAN = 1;//普通守护

	public static final int GOLD_GUARDIAN = 2;// 金色守护

	/**
	 * True only for type 2; type 1 or any other value gives false.
	 */
	public boolean isGold() {
		return type == GOLD_GUARDIAN;
	}


}
