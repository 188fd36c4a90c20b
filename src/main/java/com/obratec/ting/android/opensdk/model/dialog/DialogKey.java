/*
 * Registry of popup dialog identifiers, grouped into five nested classes: hot, play page, home,
 * global and firework. Each group declares int ID constants in its own numeric block: 1001 and up
 * for global, 2001 and up for home, 3001 and up for play page, 5001 and up for hot, and 1 for
 * firework. Each group also has static factories that build a fresh DialogModel from a name
 * string, a long value and that ID. A set in each group gathers its IDs, so a caller can test
 * which group an ID belongs to. Nothing is shared between groups, and each set is filled once,
 * when its nested class is first initialized.
 */
package com.obratec.ting.android.opensdk.model.dialog;

import java.util.HashSet;
import java.util.Set;

public class DialogKey {

	/**
	 * 热点弹窗
	 */
	public static class DialogHot {
		/**
		 * IDs in this group start at 5001 and are unique across all of DialogKey, so a single int
		 * identifies both the dialog and its group.
		 */
		public static final int DailyNewsRecommendAlbumDialogFragment_ID = 5001;
		public static final int EditMyChannel_ID = 5002;

		/**
		 * Each call constructs a new DialogModel, passing the name string first, then a long, then
		 * this group's ID constant.
		 */
		public static DialogModel DailyNewsRecommendAlbumDialogFragment() {
			return new DialogModel("DailyNewsRecommendAlbumDialogFragment", 54444L, DailyNewsRecommendAlbumDialogFragment_ID);
		}

		public static DialogModel EditMyChannel() {
			return new DialogModel("EditMyChannel", 49207L, EditMyChannel_ID);
		}

		/**
		 * This is a public, non-final HashSet filled by double-brace initialization, which creates
		 * an anonymous HashSet subclass. Its two IDs are added when DialogHot is initialized, and
		 * any code can still add or remove entries afterwards.
		 */
		public static Set<Integer> hotDialogSet = new HashSet<Integer>() {
			{
				add(DailyNewsRecommendAlbumDialogFragment_ID);
				add(EditMyChannel_ID);
			}
		};
	}

	/**
	 * 播放页弹窗
	 */
	public static class DialogPlayPage {
		/**
		 * Play-page IDs run from 3001 to 3006 with no gaps. A new dialog needs the next free ID
		 * and must also be added to playPageDialogSet, or membership checks will miss it.
		 */
		public static final int PlayAiGuideDialog_ID = 3001;
		public static final int OpenAIDocGuideDialogFragment_ID = 3002;
		public static final int VipSoundEffectAndQualityNotifyDialog_ID = 3003;
		public static final int VipSoundEffectAndQualityNotifyDialog2_ID = 3004;
		public static final int VipSoundEffectAndQualityNotifyDialog3_ID = 3005;
		public static final int LockScreenAuthorityOpenGuideConfirmDialog_ID = 3006;

		public static DialogModel LockScreenAuthorityOpenGuideConfirmDialog() {
			return new DialogModel("LockScreenAuthorityOpenGuideConfirmDialog", 50712L, LockScreenAuthorityOpenGuideConfirmDialog_ID);
		}

		public static DialogModel OpenAIDocGuideDialogFragment() {
			return new DialogModel("OpenAIDocGuideDialogFragment", 45722L, OpenAIDocGuideDialogFragment_ID);
		}

		public static DialogModel PlayAiGuideDialog() {
			return new DialogModel("PlayAiGuideDialog", 68824L, PlayAiGuideDialog_ID);
		}

		public static DialogModel VipSoundEffectAndQualityNotifyDialog() {
			return new DialogModel("VipSoundEffectAndQualityNotifyDialog", 64403L, VipSoundEffectAndQualityNotifyDialog_ID);
		}

		/**
		 * The numbered variants differ from the first one in name, in ID and in their long value:
		 * 64407 here and 64405 for variant 3, against 64403 for the first.
		 */
		public static DialogModel VipSoundEffectAndQualityNotifyDialog2() {
			return new DialogModel("VipSoundEffectAndQualityNotifyDialog2", 64407L, VipSoundEffectAndQualityNotifyDialog2_ID);
		}

		public static DialogModel VipSoundEffectAndQualityNotifyDialog3() {
			return new DialogModel("VipSoundEffectAndQualityNotifyDialog3", 64405L, VipSoundEffectAndQualityNotifyDialog3_ID);
		}

		/**
		 * Holds all six play-page IDs, so a lookup such as contains(3004) is true and
		 * contains(2004) is false.
		 */
		public static Set<Integer> playPageDialogSet = new HashSet<Integer>() {
			{
				add(PlayAiGuideDialog_ID);
				add(OpenAIDocGuideDialogFragment_ID);
				add(VipSoundEffectAndQualityNotifyDialog_ID);
				add(VipSoundEffectAndQualityNotifyDialog2_ID);
				add(VipSoundEffectAndQualityNotifyDialog3_ID);
				add(LockScreenAuthorityOpenGuideConfirmDialog_ID);
			}
		};
	}

	/**
	 * 首页弹窗
	 */
	public static class DialogHome {
		/**
		 * Home IDs run from 2001 to 2009. The factories below are ordered by name rather than by
		 * ID, so match them by constant name, not by position.
		 */
		public static final int SubscribeGuideDialogFragment_ID = 2001;
		public static final int SubscribeGuideDialog2Fragment_ID = 2002;
		public static final int ListenAchievementDialog_ID = 2003;
		public static final int ChildProtectDialogFragment_ID = 2004;
		public static final int RecommendAlbumDialogFragment_ID = 2005;
		public static final int NewUserNoPlayGuideDialogFragment_ID = 2006;
		public static final int HomeChooseInterestDialog_ID = 2007;
		public static final int ElderlyOpenDialogFragment_ID = 2008;
		public static final int CustomHomeGuideDialog_ID = 2009;

		public static DialogModel ChildProtectDialogFragment() {
			return new DialogModel("ChildProtectDialogFragment", 6149L, ChildProtectDialogFragment_ID);
		}

		public static DialogModel CustomHomeGuideDialog() {
			return new DialogModel("CustomHomeGuideDialog", 69157L, CustomHomeGuideDialog_ID);
		}

		public static DialogModel ElderlyOpenDialogFragment() {
			return new DialogModel("ElderlyOpenDialogFragment", 25747L, ElderlyOpenDialogFragment_ID);
		}

		public static DialogModel HomeChooseInterestDialog() {
			return new DialogModel("HomeChooseInterestDialog", 69136L, HomeChooseInterestDialog_ID);
		}

		public static DialogModel ListenAchievementDialog() {
			return new DialogModel("ListenAchievementDialog", 63213L, ListenAchievementDialog_ID);
		}

		public static DialogModel NewUserNoPlayGuideDialogFragment() {
			return new DialogModel("NewUserNoPlayGuideDialogFragment", 45050L, NewUserNoPlayGuideDialogFragment_ID);
		}

		public static DialogModel RecommendAlbumDialogFragment() {
			return new DialogModel("RecommendAlbumDialogFragment", 28151L, RecommendAlbumDialogFragment_ID);
		}

		/**
		 * This factory and SubscribeGuideDialogFragment pass the same long value, 67522, so only
		 * the name and the ID (2002 against 2001) tell the two models apart.
		 */
		public static DialogModel SubscribeGuideDialog2Fragment() {
			return new DialogModel("SubscribeGuideDialog2Fragment", 67522L, SubscribeGuideDialog2Fragment_ID);
		}

		public static DialogModel SubscribeGuideDialogFragment() {
			return new DialogModel("SubscribeGuideDialogFragment", 67522L, SubscribeGuideDialogFragment_ID);
		}

		/**
		 * Holds all nine home IDs and is mutable in the same way as the hot set, so any additions
		 * made at run time affect every later membership test.
		 */
		public static Set<Integer> homeDialogSet = new HashSet<Integer>() {
			{
				add(SubscribeGuideDialogFragment_ID);
				add(SubscribeGuideDialog2Fragment_ID);
				add(ListenAchievementDialog_ID);
				add(ChildProtectDialogFragment_ID);
				add(RecommendAlbumDialogFragment_ID);
				add(NewUserNoPlayGuideDialogFragment_ID);
				add(HomeChooseInterestDialog_ID);
				add(ElderlyOpenDialogFragment_ID);
				add(CustomHomeGuideDialog_ID);
			}
		};
	}

	/**
	 * 全局弹窗
	 */
	public static class DialogGlobal {
		/**
		 * Global IDs run from 1001 to 1021, and each one is listed in globalDialogSet below. Keep
		 * the constants and the set in step when adding a dialog.
		 */
		public static final int HintFreeFlowDialogNew_ID = 1001;
		public static final int XKidSleepExperienceDialog_ID = 1002;
		public static final int XFreeVipPrivilegeGrantFloatDialog_ID = 1003;
		public static final int SleepAidNotifyDialog_ID = 1004;
		public static final int VipUserRetentionDialog_ID = 1005;
		public static final int FreeListenRedpackDialog_ID = 1006;
		public static final int FreeListenRewardDialog_ID = 1007;
		public static final int PlatinumVipAdFreePrivilegeDialog_ID = 1008;
		public static final int PlatinumVipMotDialog_ID = 1009;
		public static final int RedPack818ActivityDialog_ID = 1010;
		public static final int SVipPayCheckPointDialog_ID = 1011;
		public static final int VipPayCheckPointDialog_ID = 1012;
		public static final int CommercialContainerDialogFragment_ID = 1013;
		public static final int FreeListenProtectionPeriodDialog_ID = 1014;
		public static final int FreeTransferToPaidDialog_ID = 1015;
		public static final int VipDolbySoundQualityNotifyDialog_ID = 1016;
		public static final int CommercialFrequencyControlDialog_ID = 1017;
		public static final int NotificationDialog_ID = 1018;
		public static final int NotificationDialog2_ID = 1019;
		public static final int NotificationDialog3_ID = 1020;
		public static final int HistoryWidgetDialog_ID = 1021;

		/**
		 * The long value 63211 is passed by many factories in this group, so it cannot distinguish
		 * these dialogs; only the ID does.
		 */
		public static DialogModel CommercialContainerDialogFragment() {
			return new DialogModel("CommercialContainerDialogFragment", 63211L, CommercialContainerDialogFragment_ID);
		}

		/**
		 * Unlike the other factories, this one uses the caller's jsonStr unchanged as the name.
		 * Calls with different text give models with different names but the same ID, 1017, and
		 * the same long, 63211. A null jsonStr is passed through as a null name.
		 */
		public static DialogModel CommercialFrequencyControlDialog(String jsonStr) {
			return new DialogModel(jsonStr, 63211L, CommercialFrequencyControlDialog_ID);
		}

		public static DialogModel FreeListenProtectionPeriodDialog() {
			return new DialogModel("FreeListenProtectionPeriodDialog", 65343L, FreeListenProtectionPeriodDialog_ID);
		}

		public static DialogModel FreeListenRedpackDialog() {
			return new DialogModel("FreeListenRedpackDialog", 63211L, FreeListenRedpackDialog_ID);
		}

		public static DialogModel FreeListenRewardDialog() {
			return new DialogModel("FreeListenRewardDialog", 63211L, FreeListenRewardDialog_ID);
		}

		public static DialogModel FreeTransferToPaidDialog() {
			return new DialogModel("FreeTransferToPaidDialog", 65343L, FreeTransferToPaidDialog_ID);
		}

		public static DialogModel HintFreeFlowDialogNew() {
			return new DialogModel("HintFreeFlowDialogNew", 32205L, HintFreeFlowDialogNew_ID);
		}

		public static DialogModel HistoryWidgetDialog() {
			return new DialogModel("HistoryWidgetDialog", 53613L, HistoryWidgetDialog_ID);
		}

		public static DialogModel NotificationDialog() {
			return new DialogModel("NotificationDialog", 46908L, NotificationDialog_ID);
		}

		/**
		 * NotificationDialog2 and NotificationDialog3 reuse the name "NotificationDialog" and the
		 * long value 46908. Only the ID (1019 or 1020, against 1018) separates the three models.
		 */
		public static DialogModel NotificationDialog2() {
			return new DialogModel("NotificationDialog", 46908L, NotificationDialog2_ID);
		}

		public static DialogModel NotificationDialog3() {
			return new DialogModel("NotificationDialog", 46908L, NotificationDialog3_ID);
		}

		public static DialogModel PlatinumVipAdFreePrivilegeDialog() {
			return new DialogModel("PlatinumVipAdFreePrivilegeDialog", 63211L, PlatinumVipAdFreePrivilegeDialog_ID);
		}

		public static DialogModel PlatinumVipMotDialog() {
			return new DialogModel("PlatinumVipMotDialog", 63211L, PlatinumVipMotDialog_ID);
		}

		public static DialogModel RedPack818ActivityDialog() {
			return new DialogModel("RedPack818ActivityDialog", 63211L, RedPack818ActivityDialog_ID);
		}

		public static DialogModel SVipPayCheckPointDialog() {
			return new DialogModel("SVipPayCheckPointDialog", 63211L, SVipPayCheckPointDialog_ID);
		}

		public static DialogModel SleepAidNotifyDialog() {
			return new DialogModel("SleepAidNotifyDialog", 63211L, SleepAidNotifyDialog_ID);
		}

		public static DialogModel VipDolbySoundQualityNotifyDialog() {
			return new DialogModel("VipDolbySoundQualityNotifyDialog", 63211L, VipDolbySoundQualityNotifyDialog_ID);
		}

		public static DialogModel VipPayCheckPointDialog() {
			return new DialogModel("VipPayCheckPointDialog", 63211L, VipPayCheckPointDialog_ID);
		}

		public static DialogModel VipUserRetentionDialog() {
			return new DialogModel("VipUserRetentionDialog", 63211L, VipUserRetentionDialog_ID);
		}

		/**
		 * This factory and XKidSleepExperienceDialog share the long value 44126 and differ only by
		 * name and ID.
		 */
		public static DialogModel XFreeVipPrivilegeGrantFloatDialog() {
			return new DialogModel("XFreeVipPrivilegeGrantFloatDialog", 44126L, XFreeVipPrivilegeGrantFloatDialog_ID);
		}

		public static DialogModel XKidSleepExperienceDialog() {
			return new DialogModel("XKidSleepExperienceDialog", 44126L, XKidSleepExperienceDialog_ID);
		}
		
		/**
		 * Holds all 21 global IDs. Because the field is public and not final, code outside this
		 * class can change what it contains.
		 */
		public static Set<Integer> globalDialogSet = new HashSet<Integer>() {
			{
				add(HintFreeFlowDialogNew_ID);
				add(XKidSleepExperienceDialog_ID);
				add(XFreeVipPrivilegeGrantFloatDialog_ID);
				add(SleepAidNotifyDialog_ID);
				add(VipUserRetentionDialog_ID);
				add(FreeListenRedpackDialog_ID);
				add(FreeListenRewardDialog_ID);
				add(PlatinumVipAdFreePrivilegeDialog_ID);
				add(PlatinumVipMotDialog_ID);
				add(RedPack818ActivityDialog_ID);
				add(SVipPayCheckPointDialog_ID);
				add(VipPayCheckPointDialog_ID);
				add(CommercialContainerDialogFragment_ID);
				add(FreeListenProtectionPeriodDialog_ID);
				add(FreeTransferToPaidDialog_ID);
				add(VipDolbySoundQualityNotifyDialog_ID);
				add(CommercialFrequencyControlDialog_ID);
				add(NotificationDialog_ID);
				add(NotificationDialog2_ID);
				add(NotificationDialog3_ID);
				add(HistoryWidgetDialog_ID);
			}
		};
	}

	/**
	 * 烟花弹窗
	 */
	public static class DialogFirework {
		/**
		 * The firework ID is 1, which lies outside every other group's range, so it never collides
		 * with another group's IDs.
		 */
		public static final int FIREWORK_ID = 1;

		/**
		 * The name is built by concatenation, so Firework("abc") gives "Firework-abc". A null
		 * jsonStr gives "Firework-null", because Java string concatenation renders null as that
		 * text. Every firework model carries the same ID, so only the name differs between them.
		 */
		public static DialogModel Firework(String jsonStr) {
			return new DialogModel("Firework-" + jsonStr, 48837L, FIREWORK_ID);
		}

		/**
		 * Contains only FIREWORK_ID. This set belongs to DialogFirework and is separate from
		 * DialogGlobal.globalDialogSet, so checking an ID against one set does not cover the
		 * other.
		 */
		public static Set<Integer> globalFireworkSet = new HashSet<Integer>() {
			{
				add(FIREWORK_ID);
			}
		};
	}

}
