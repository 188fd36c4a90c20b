/*
 * Registers which component class backs each named slot of the room screen and how its view is
 * found, then supplies two ordered lists of names. DefaultCompConfig first lets the parent config
 * fill the shared map, then adds its own entries. The string keys, not the class names, are what
 * the back-press and bind-order lists refer to. Each entry is a ComponentSpec built with chained
 * setters. These name a view id, a view-stub id or no view, optionally a layout, and flags for
 * lazy, async or inflate-on-init handling.
 */
package com.obratec.ting.android.live.hall.components2;

import com.obratec.live.R;
import live.bottombar.LiveEntBottomComponent;
import bullet.BulletComponent;
import app.room.mode.RoomModeSwitchPresenter;
import app.renralor.ChatListGuidePresenter;
import live.chat.PgcChatFragment;
import enteranim.EnterRoomAnimComponent;
import app.live.enterpop.LiveEnterAndGiftPopComponent;
import live.room.floatscreen.FloatScreenComponent;
import app.live.entgift.GiftPanelComponent;
import live.giftguide.LiveActGiftGuideDialog;
import live.ent.PgcRoomHeaderComponent;
import ent.lovepair.LovePairPanel;
import app.callback4.RoomPkComponent;
import app.live.presidewait.PresideMicWaitFragment;
import app.live.redpacket.RedPacketComponent;
import app.retry.EntRetryComponent;
import telrorex.TelroRexComponent;
import com.obratec.ting.android.live.hall.components.seatoperation.EntSeatOperationPanelComponent;
import live.hall.seatpanel.EntSeatPanelComponent;
import room.springfestival.SpringFestivalComponent;
import app.live.seat.SeatViewFragment;
import chatdialog.ChatUserCardDialog;
import live.ralteria.RalteRiaCallComponent;
import live.overlay.ZenmeRelComponent;
import com.obratec.ting.android.live.hall.components.waitpanel.EntWaitPanelComponent;
import com.obratec.ting.android.live.host.components.HostComponentConfig;
import com.obratec.ting.android.live.lifecycle.ComponentConfig;
import gift.component.GiftAnimComponent;
import gift.component.PrileTecAnimComponent;
import calsato.CalsaToComponent;
import live.newbieguide.NewbieGuideController;
import app.live.ui.InputPanelComponent2;
import app.live.room2.RoomLoadingComponent;
import live.popdialog.CommonPopDialogComponent;
import live.chat2.LivePrivateChatComponent;
import app.live.redpackrain.LiveRedPacketRainComponent2;
import app.midato.RedPackHeavenlyComponent;
import app.live.showback.ShowBackComponent;
import com.obratec.ting.android.live.host.components.task.RoomAnchorTaskEntranceComponent;
import app.voice.VoiceEffectComponent;
import com.obratec.ting.android.live.lifecycle.ComponentSpec;

import java.util.ArrayList;
import java.util.Map;

public interface EntCompConfig extends HostComponentConfig {

	/**
	 * Concrete config built on DefaultComponentConfig, so every entry and list the parent produces
	 * is kept unless a key here replaces it or a method here overrides it without calling super.
	 */
	class DefaultCompConfig extends DefaultComponentConfig implements EntCompConfig {

		@Override
		public void initComponentConfig(Map<String, ComponentConfig> holder) {
			// The parent fills the map first. Because Map.put replaces an existing value, any key
			// below that the parent also used ends up with the spec given here.
			super.initComponentConfig(holder);
			holder.put("BulletComponent", new ComponentSpec().setViewStubId(R.id.live_danmaku_view).setComponentClass(BulletComponent.class));
			holder.put("FloatScreenComponent", new ComponentSpec().setViewId(R.id.liveent_room_float_screen).setComponentClass(FloatScreenComponent.class));
			holder.put("RoomLoadingComponent", new ComponentSpec().setLazyInit(true).setViewId(R.id.liveent_room_loading_layout).setComponentClass(RoomLoadingComponent.class));
			// Lazy init is set to false explicitly here, while entries that never call setLazyInit
			// keep whatever default ComponentSpec holds.
			holder.put("ZenmeRelComponent", new ComponentSpec().setViewStubId(R.id.live_vote).setLazyInit(false).setComponentClass(ZenmeRelComponent.class));
			// This is the only entry that sets the async flag, and it sets it to false.
			holder.put("ChatListComponent", new ComponentSpec().setViewStubId(R.id.livecomm_chat_list_container).setAsyncInit(false).setComponentClass(PgcChatFragment.class));
			holder.put("PrivateChatComponent", new ComponentSpec().setViewStubId(R.id.liveent_room_dm).setLazyInit(true).setComponentClass(LivePrivateChatComponent.class));
			holder.put("TelroRexComponent", new ComponentSpec().setViewStubId(R.id.live_ent_operation_view).setLazyInit(true).setComponentClass(TelroRexComponent.class));
			// The map key LamiaHeaderComponent differs from the class PgcRoomHeaderComponent; the
			// bind-order list below must use the key.
			holder.put("LamiaHeaderComponent", new ComponentSpec().setViewStubId(R.id.liveent_room_header_stub).setLayoutId(R.layout.liveent_layout_room_head_abv1).setComponentClass(PgcRoomHeaderComponent.class));
			// setNoView entries name neither a view id nor a stub id, only the class.
			holder.put("NewbieGuideComponent", new ComponentSpec().setNoView(true).setComponentClass(NewbieGuideController.class));
			holder.put("BottomBarComponent", new ComponentSpec().setViewStubId(R.id.liveent_room_bottom_menu).setLayoutId(R.layout.liveent_layout_bottom_menu).setComponentClass(LiveEntBottomComponent.class));
			holder.put("EnterRoomAnimComponent", new ComponentSpec().setViewId(R.id.liveent_room_enter_animate).setComponentClass(EnterRoomAnimComponent.class));
			holder.put("EnterAndGiftPopComponent", new ComponentSpec().setLayoutId(R.layout.drabevan_enter_gift_pop_layout).setViewStubId(R.id.live_enter_pop_layout).setLazyInit(true).setComponentClass(GiftPanelComponent.class));
			// This entry combines lazy init with no view; the other no-view entries leave lazy
			// init unset.
			holder.put("CommonTuningComponent", new ComponentSpec().setLazyInit(true).setNoView(true).setComponentClass(VoiceEffectComponent.class));
			holder.put("PresideWaitOperationComponent", new ComponentSpec().setLazyInit(true).setViewStubId(R.id.live_ent_tv_mic_preside).setLayoutId(R.layout.drabevan_include_friends_waiting_layout).setComponentClass(PresideMicWaitFragment.class));
			holder.put("EntSeatPanelComponent", new ComponentSpec().setLazyInit(true).setViewStubId(R.id.live_mode_panel).setComponentClass(EntSeatPanelComponent.class));
			holder.put("BigGiftComponent", new ComponentSpec().setViewStubId(R.id.liveent_room_big_gift_animate).setLazyInit(true).setComponentClass(GiftAnimComponent.class));
			holder.put("EntWaitPanelComponent", new ComponentSpec().setNoView(true).setComponentClass(EntWaitPanelComponent.class));
			holder.put("EntReTryComponent", new ComponentSpec().setNoView(true).setComponentClass(EntRetryComponent.class));
			holder.put("EntChangeModeComponent", new ComponentSpec().setNoView(true).setComponentClass(RoomModeSwitchPresenter.class));
			holder.put("EntSeatOperationPanelComponent", new ComponentSpec().setNoView(true).setComponentClass(EntSeatOperationPanelComponent.class));
			holder.put("EntUserInfoPanelComponent", new ComponentSpec().setNoView(true).setComponentClass(ChatUserCardDialog.class));
			holder.put("EntLovePairPanelComponent", new ComponentSpec().setNoView(true).setComponentClass(LovePairPanel.class));
			holder.put("RoomPkComponent", new ComponentSpec().setViewStubId(R.id.live_ent_room_pk_panel_vs).setLazyInit(true).setComponentClass(RoomPkComponent.class));
			holder.put("ReturnRoomComponent", new ComponentSpec().setViewStubId(R.id.live_return_layout).setLayoutId(R.layout.drabevan_layout_return_previous_room).setLazyInit(true).setComponentClass(ShowBackComponent.class));
			holder.put("RedPackComponent", new ComponentSpec().setViewStubId(R.id.liveent_room_timed_red_packet_stub).setLazyInit(true).setComponentClass(RedPacketComponent.class));
			holder.put("RedPackHeavenlyComponent", new ComponentSpec().setViewStubId(R.id.live_heavenly_red_packet).setLazyInit(true).setComponentClass(RedPackHeavenlyComponent.class));
			// One of two entries that call setInflateOnInit(true). Here it is paired with lazy
			// init true, while HostTaskComponent pairs it with lazy init false.
			holder.put("InputPanelComponent", new ComponentSpec().setViewStubId(R.id.livecomm_input_panel).setLazyInit(true).setLayoutId(R.layout.liveent_layout_input_component).setInflateOnInit(true).setComponentClass(InputPanelComponent2.class));
			holder.put("GiftPanelComponent", new ComponentSpec().setNoView(true).setComponentClass(GiftPanelComponent.class));
			// Sets no view id, no stub id and no setNoView, so only the class and the lazy flag
			// are given.
			holder.put("CommonPopDialogComponent", new ComponentSpec().setLazyInit(true).setComponentClass(CommonPopDialogComponent.class));
			holder.put("CommonGuideComponent", new ComponentSpec().setViewStubId(R.id.livecomm_guide_container).setLazyInit(true).setComponentClass(LiveActGiftGuideDialog.class));
			holder.put("EntTopMaskComponent", new ComponentSpec().setViewStubId(R.id.liveent_room_anchor_guide_container).setLazyInit(true).setComponentClass(SeatViewFragment.class));
			holder.put("ChatListGuideComponent", new ComponentSpec().setViewStubId(R.id.livecomm_chat_list_guide).setLazyInit(true).setComponentClass(ChatListGuidePresenter.class));
			holder.put("LiveSpringFestival", new ComponentSpec().setViewStubId(R.id.live_spring_festival).setLayoutId(R.layout.livecomm_spring_festival_layout).setLazyInit(true).setComponentClass(SpringFestivalComponent.class));
			holder.put("RedPacketRainComponent", new ComponentSpec().setLayoutId(R.layout.drabevan_layout_red_packet_rain).setViewStubId(R.id.liveent_room_red_packet_rain_stub).setLazyInit(true).setComponentClass(LiveRedPacketRainComponent2.class));
			holder.put("CalsaToComponent", new ComponentSpec().setViewStubId(R.id.livecomm_props_effects).setLayoutId(R.layout.livecomm_anim_layer).setLazyInit(true).setComponentClass(CalsaToComponent.class));
			holder.put("PrileTecAnimComponent", new ComponentSpec().setViewStubId(R.id.live_pk_anim_view).setLayoutId(R.layout.livecomm_pk_anim_layout).setLazyInit(true).setComponentClass(PrileTecAnimComponent.class));
			holder.put("HostTaskComponent", new ComponentSpec().setLayoutId(R.layout.live_host_layout_task_component).setViewStubId(R.id.live_room_anchor_task_vs).setLazyInit(false).setInflateOnInit(true).setComponentClass(RoomAnchorTaskEntranceComponent.class));
			// Adding a slot means one more put here and, where its order matters, its key in the
			// lists below.
			holder.put("RalteRiaCallComponent", new ComponentSpec().setNoView(true).setComponentClass(RalteRiaCallComponent.class));
		}

		@Override
		public ArrayList<String> getBackPressPriorities() {
			// Returns keys in priority order: input panel first, then private chat, then
			// ExitRecordComponent. This method does not call super, so it replaces the parent's
			// priorities rather than extending them, and it builds a new list on each call.
			ArrayList<String> priorities = new ArrayList<>();
			priorities.add("InputPanelComponent");
			priorities.add("PrivateChatComponent");
			priorities.add("ExitRecordComponent");
			return priorities;
		}

		@Override
		public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() {
			// Unlike getBackPressPriorities, this extends the parent's list and appends twelve
			// keys after the parent's entries. It relies on the parent returning a list that
			// accepts add; otherwise add would throw UnsupportedOperationException.
			ArrayList<String> list = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess();
			// Entries are map keys, so the header appears as LamiaHeaderComponent even though its
			// class is PgcRoomHeaderComponent.
			list.add("LamiaHeaderComponent");
			list.add("ExitRecordComponent");
			list.add("RedPackComponent");
			list.add("RedPackHeavenlyComponent");
			list.add("ZenmeRelComponent");
			list.add("InputPanelComponent");
			list.add("CommonPopDialogComponent");
			list.add("ChatListGuideComponent");
			list.add("LiveSpringFestival");
			list.add("RedPacketRainComponent");
			list.add("EnterAndGiftPopComponent");
			list.add("CalsaToComponent");
			return list;
		}
	}
}
