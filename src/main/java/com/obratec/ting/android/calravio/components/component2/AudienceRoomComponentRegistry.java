/*
 * Declares how the audience live room builds its components: each string key maps to a
 * ComponentSpec naming the component class and where its view comes from, which is an existing
 * view id, a ViewStub, a container with a layout, or no view. Two ordered name lists sit beside
 * the map, one for back-press handling and one for components bound only after the room detail
 * loads. The lists refer to components purely by these keys, so a name in a list must match a map
 * key exactly, whether the key is put here or in the base configuration.
 */
package com.obratec.ting.android.calravio.components.component2;

import androidx.annotation.NonNull;

import live.overlay.ZenmeRelComponent;
import live.audience.bottombar.BottomBarComponent;

import app.chat.LiveChatComponent;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.host.components.HostComponentConfig;
import com.obratec.ting.android.live.host.components.hotword.HotWordComponent;
import com.obratec.ting.android.live.host.components.task.RoomAnchorTaskEntranceComponent;
import com.obratec.ting.android.live.lifecycle.ComponentConfig;
import com.obratec.ting.android.live.lifecycle.ComponentSpec;
import com.obratec.ting.android.calravio.components.seal.GoodsListDialogController;

import app.live.ui.InputPanelComponent2;

import java.util.ArrayList;
import java.util.Map;

import live.luckybag.LiveLuckyBagComponent;

import gift.component.PrileTecAnimComponent;

import combo.ClickComboEffectComponent;

import app.resources4.LiveViewIds;

import app.live.room2.RoomLoadingComponent;

import app.subscribe.room.SubscribeRoomComponent;

import app.renralor.ChatListGuidePresenter;
import gift.component.GiftAnimComponent;
import live.room.floatscreen.FloatScreenComponent;
import bullet.BulletComponent;
import app.live.shopping.GoShoppingFloatPresenter;
import app.live.goods.SpeakingGoodsComponent;
import app.visibility.LiveRoomPromotionPresenter;
import app.live.barrage.LiveBarrageComponent;
import room.springfestival.SpringFestivalComponent;
import calsato.CalsaToComponent;
import app.live.showback.ShowBackComponent;
import app.live.official.OfficialNoticeFragment;
import app.live.redpacket.RedPacketComponent;
import app.midato.RedPackHeavenlyComponent;
import live.popdialog.CommonPopDialogComponent;
import live.chat2.LivePrivateChatComponent;
import enteranim.EnterRoomAnimComponent;
import live.audience.enter.AudienceEnterPopComponent;
import live.newbieguide.NewbieGuideController;
import chatlist.ChatListStubComponent;
import live.audience.mic.AudienceMicPresenter;
import app.audience.mic.AudienceComponent;
import live.gift.audience.AudienceGiftController;
import live.chat3.PiaPanelFragment;
import galdara.GaldaRaComponent;
import live.giftguide2.GiftGuidePresenter;
import app.resources2.ViewIds;
import app.live.aiprop.LiveAiPropComponent;
import app.live.redpackrain.LiveRedPacketRainComponent2;
import live.airemark.LiveAiRemarkComponent;
import app.live.audience.AudienceTimedTaskComponent;
import birthday.BirthDayComponent;

/**
 * Extends the default configuration, so its map entries and detail list are kept and this class
 * only adds to them or overrides them.
 */
public class AudienceRoomComponentRegistry extends HostComponentConfig.DefaultComponentConfig implements HostComponentConfig {

    /**
     * Builds a new list on each call, with the order fixed by the adds below: InputPanelComponent
     * at index 0, PrivateChatComponent at 1 and ExitRecordComponent at 2. All three are plain key
     * strings and must match the names in the component map.
     */
    @Override
    public ArrayList<String> getBackPressPriorities() {
        ArrayList<String> priorities = new ArrayList<>();
        priorities.add("InputPanelComponent");
        priorities.add("PrivateChatComponent");
        priorities.add("ExitRecordComponent");
        return priorities;
    }

    /**
     * Starts from the list the base configuration returns and appends to it, so the base's names
     * stay in. Every name appended here except ExitRecordComponent has a matching put in
     * initComponentConfig below. Being in this list is set independently of a spec's lazy flag:
     * InputPanelComponent and BigGiftComponent are both lazyInit(true) in the map and still appear
     * here.
     */
    @Override
    public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() {
        ArrayList<String> components = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess();
        components.add("BottomBarComponent");
        components.add("BirthDayComponent");
        // "SellGoodsComponent" maps below to SpeakingGoodsComponent, which is not the
        // ISellGoodsComponent that LiveRoomBaseFragment waits for under that name (the sell-goods
        // component is not in the tree), so making it with the detail breaks the room; left lazy.
        // components.add("SellGoodsComponent");
        // ExitRecordComponent is not put in this map; it comes from the base configuration.
        components.add("LamiaHeaderComponent");
        // FriendModeComponent is registered below as GaldaRaComponent with lazyInit(false).
        components.add("FriendModeComponent");
        // TelroRexComponent is the key for LiveRoomPromotionPresenter in the map; the list names
        // the key, not the class.
        components.add("TelroRexComponent");
        components.add("ExitRecordComponent");
        // InputPanelComponent is also first in the back-press list, and its spec sets both
        // lazyInit and inflateOnInit to true.
        components.add("InputPanelComponent");
        // HotWordComponent asks the room's interaction for a HotWordHost, which nothing in the tree
        // implements (AudienceComponentInteraction does not), so it breaks on the detail; left lazy.
        // components.add("HotWordComponent");
        components.add("RedPackComponent");
        components.add("RedPackHeavenlyComponent");
        // ZenmeRelComponent is the vote entry below, registered with lazyInit(false).
        components.add("ZenmeRelComponent");
        components.add("LiveLuckyBagComponent");
        components.add("HostTaskComponent");
        components.add("CommonPopDialogComponent");
        components.add("ChatListGuideComponent");
        components.add("LiveSpringFestival");
        components.add("RedPacketRainComponent");
        // BigGiftComponent is the key under which GiftAnimComponent is registered, and the
        // EnterAndGiftPopComponent key on the next line maps to AudienceEnterPopComponent.
        components.add("BigGiftComponent");
        components.add("EnterAndGiftPopComponent");
        components.add("CalsaToComponent");
        components.add("FloatScreenComponent");
        components.add("ClickComboEffectComponent");
        components.add("LiveAiRemarkComponent");
        components.add("AudienceRoomTimedTaskComponent");
        // AudienceMicComponent maps to AudienceComponent; the separate CommonTuningComponent key
        // holds AudienceMicPresenter and is not in this list.
        components.add("AudienceMicComponent");
        return components;
    }

    /**
     * Fills the map of key to spec. The specs place views in four ways: setViewId for a view
     * already in the layout, setViewStubId for a stub (with setLayoutId when a layout is given for
     * it), setContainerId with a layout resource passed to setPriority, and setNoView for
     * components with none.
     */
    @Override
    public void initComponentConfig(@NonNull Map<String, ComponentConfig> map) {
        // Must stay first: Map.put replaces any entry under the same key, so the puts below
        // override base entries, and a base call placed after them would override this class's
        // entries instead.
        super.initComponentConfig(map);
        // The bottom bar builds its own root (createComponentView) into this container.
        map.put("BottomBarComponent", new ComponentSpec().setViewId(LiveViewIds.live_chat_room_bottom_bar_layout)
                .setComponentClass(BottomBarComponent.class));
        //聊天列表
        map.put("ChatListComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.livecomm_chat_list_container).setInflateOnInit(false)
                .setComponentClass(LiveChatComponent.class));
        // The header, as the first commit's AudienceCompConfig registers it: its layout goes into
        // live_room_header.
        map.put("LamiaHeaderComponent", new ComponentSpec().setContainerId(LiveViewIds.live_room_header)
                .setPriority(R.layout.calravio_layout_room_header)
                .setComponentClass(com.obratec.ting.android.calravio.components.header.AudienceHeaderComponent.class));
        // The key differs from the class name ChatListGuidePresenter; the detail list above refers
        // to it by this key.
        map.put("ChatListGuideComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.livecomm_chat_list_guide).setLazyInit(true)
                .setComponentClass(ChatListGuidePresenter.class));
        //输入栏
        map.put("InputPanelComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.livecomm_input_panel).setLazyInit(true)
                .setLayoutId(R.layout.calravio_layout_input_component)
                .setInflateOnInit(true).setComponentClass(InputPanelComponent2.class));
        //礼物动画
        map.put("BigGiftComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_room_big_gift_view)
                .setLazyInit(true).setComponentClass(GiftAnimComponent.class));
        // A lazy stub entry that is nonetheless in the detail-success list.
        map.put("FloatScreenComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_global_notice_layout).setLazyInit(true).setComponentClass(FloatScreenComponent.class));
        //弹幕
        map.put("BulletComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_bullet_view).setLazyInit(true).setComponentClass(BulletComponent.class));
        //购物车浮层
        map.put("ShoppingFloatComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_shopping_float_View).setLazyInit(true).setComponentClass(GoShoppingFloatPresenter.class));
        //热词
        map.put("HotWordComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_ll_hot_word_layout).setLazyInit(true).setComponentClass(HotWordComponent.class));
        // Binds to a view already in the layout through setViewId rather than a stub.
        map.put("SellGoodsComponent", new ComponentSpec().setViewId(LiveViewIds.live_sell_goods_container)
                .setLazyInit(true).setComponentClass(SpeakingGoodsComponent.class));
        // TelroRexComponent puts the promotion presenter into the right-side container stub and is
        // listed for binding after the detail loads.
        map.put("TelroRexComponent", new ComponentSpec().setViewStubId(LiveViewIds.live_room_right_container_view)
                .setLazyInit(true).setComponentClass(LiveRoomPromotionPresenter.class));
        // The layout comes from the live.common R class rather than this module's R.
        map.put("LiveBarrageComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_room_barrage_layout)
                .setLayoutId(com.obratec.ting.android.live.common.R.layout.livecomm_barrage_layout)
                .setLazyInit(true).setComponentClass(LiveBarrageComponent.class));
        //春节活动
        map.put("LiveSpringFestival", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_spring_festival)
                .setLayoutId(R.layout.livecomm_spring_festival_layout)
                .setLazyInit(true).setComponentClass(SpringFestivalComponent.class));
        // CalsaToComponent inflates livecomm_anim_layer into the props-effects stub and is listed
        // for binding after the detail loads.
        map.put("CalsaToComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.livecomm_props_effects)
                .setLayoutId(R.layout.livecomm_anim_layer)
                .setLazyInit(true).setComponentClass(CalsaToComponent.class));
        //PK
        map.put("PrileTecAnimComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_pk_anim_view)
                .setLayoutId(com.obratec.ting.android.live.common.R.layout.livecomm_pk_anim_layout)
                .setLazyInit(true).setComponentClass(PrileTecAnimComponent.class));
        //返回上个直播间
        map.put("ReturnRoomComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.liveaudie_return_previous_room_layout)
                .setLayoutId(R.layout.drabevan_layout_return_previous_room)
                .setLazyInit(false).setComponentClass(ShowBackComponent.class));
        // No layout id is set, so only the stub id is given, and lazyInit is false.
        map.put("LiveLuckyBagComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_luck_bag)
                .setLazyInit(false).setComponentClass(LiveLuckyBagComponent.class));
        // Sets no view id, stub, container or noView flag; only the class and lazyInit(false) are
        // given.
        map.put("OfficialComponent", new ComponentSpec()
                .setLazyInit(false).setComponentClass(OfficialNoticeFragment.class));
        // RedPackComponent is backed by a stub, has lazyInit false and is in the detail list;
        // RedPackHeavenlyComponent below is a separate lazy entry.
        map.put("RedPackComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_timed_redPackVs).setLazyInit(false).
                        setComponentClass(RedPacketComponent.class));
        //天降红包
        map.put("RedPackHeavenlyComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_heavenly_red_packet)
                .setLazyInit(true)
                .setComponentClass(RedPackHeavenlyComponent.class));

        //投票
        map.put("ZenmeRelComponent", new ComponentSpec().setViewStubId(LiveViewIds.live_vote)
                .setLazyInit(false).setComponentClass(ZenmeRelComponent.class));
        // Has no view settings at all, yet it is listed in the detail list by this key.
        map.put("CommonPopDialogComponent", new ComponentSpec()
                .setLazyInit(true).setComponentClass(CommonPopDialogComponent.class));
        // Uses the existing loading-layer view id and is lazy.
        map.put("RoomLoadingComponent", new ComponentSpec()
                .setLazyInit(true).setViewId(LiveViewIds.liveaudi_room_loading_layer)
                .setComponentClass(RoomLoadingComponent.class));
        //私聊
        map.put("PrivateChatComponent", new ComponentSpec().setViewStubId(LiveViewIds.live_private_chat_stub)
                .setLazyInit(true).setComponentClass(LivePrivateChatComponent.class));
        // Attaches to the main content view id with no lazy or inflate flag set, so
        // ComponentSpec's defaults apply.
        map.put("EnterRoomAnimComponent", new ComponentSpec().setViewId(LiveViewIds.live_room_main_content)
                .setComponentClass(EnterRoomAnimComponent.class));
        // The key EnterAndGiftPopComponent maps to AudienceEnterPopComponent, which inflates its
        // own pop layout into the stub.
        map.put("EnterAndGiftPopComponent", new ComponentSpec()
                .setLayoutId(R.layout.drabevan_enter_gift_pop_layout)
                .setViewStubId(LiveViewIds.live_enter_pop_layout)
                .setLazyInit(true).setComponentClass(AudienceEnterPopComponent.class));
        //新用户指引
        map.put("NewbieGuideComponent", new ComponentSpec()
                .setNoView(true).setComponentClass(NewbieGuideController.class));
        // SealListComponent holds the goods-list dialog controller, with no view of its own and
        // lazy creation.
        map.put("SealListComponent", new ComponentSpec()
                .setLazyInit(true).setNoView(true).setComponentClass(GoodsListDialogController.class));
        // CommonTuningComponent is AudienceMicPresenter, with no view and lazy creation; it is a
        // separate entry from AudienceMicComponent further down.
        map.put("CommonTuningComponent", new ComponentSpec()
                .setLazyInit(true).setNoView(true).setComponentClass(AudienceMicPresenter.class));
        // 观众连麦: its mic players, preview and nickname go into the room container (it sets itself
        // up in onViewCreated, which a component without a view never gets); made with the room so
        // it listens for the mic status asked on entry.
        map.put("AudienceMicComponent", new ComponentSpec().setContainerId(LiveViewIds.live_lamia_room_container)
                .setPriority(R.layout.calravio_layout_audience_mic)
                .setComponentClass(AudienceComponent.class));
        //生日
        map.put("BirthDayComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_layout_birthday)
                .setLayoutId(com.obratec.ting.android.live.host.R.layout.live_host_layout_timed_birthday)
                .setLazyInit(true)
                .setComponentClass(BirthDayComponent.class));
        // Registered without a view and with no lazy flag, so ComponentSpec's default decides when
        // it is made.
        map.put("ChatListStubComponent", new ComponentSpec()
                .setNoView(true).setComponentClass(ChatListStubComponent.class));
        //礼物面板
        map.put("GiftPanelComponent", new ComponentSpec()
                .setLazyInit(true).setNoView(true).setComponentClass(AudienceGiftController.class));
        // The Pia panel stub entry, made with lazyInit(false).
        map.put("PiaModeComponent", new ComponentSpec().setComponentClass(PiaPanelFragment.class)
                .setLazyInit(false).setViewStubId(LiveViewIds.live_room_pia_panel_container));
        // FriendModeComponent fills the room-mode container stub with GaldaRaComponent and is
        // listed for binding after the detail loads.
        map.put("FriendModeComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_room_mode_container)
                .setLazyInit(false)
                .setComponentClass(GaldaRaComponent.class));
        // Its stub id comes from ViewIds, not from LiveViewIds like the other entries.
        map.put("CommonGuideComponent", new ComponentSpec()
                .setViewStubId(ViewIds.livecomm_guide_container).setLazyInit(true).setComponentClass(GiftGuidePresenter.class));
        //AI道具
        map.put("AIPenaltyComponent", new ComponentSpec()
                .setLayoutId(R.layout.live_layout_ai_prop)
                .setViewStubId(LiveViewIds.liveAiProp)
                .setLazyInit(true)
                .setComponentClass(LiveAiPropComponent.class));
        // The red-packet rain entry uses LiveRedPacketRainComponent2 with its own layout in the
        // stub, and it is in the detail list.
        map.put("RedPacketRainComponent", new ComponentSpec()
                .setLayoutId(R.layout.drabevan_layout_red_packet_rain)
                .setViewStubId(LiveViewIds.liveRedEnvelopeRain)
                .setLazyInit(true)
                .setComponentClass(LiveRedPacketRainComponent2.class));
        //主播任务
        map.put("HostTaskComponent", new ComponentSpec()
                .setLayoutId(com.obratec.ting.android.live.host.R.layout.live_host_layout_task_component)
                .setViewStubId(LiveViewIds.live_audience_task_vs)
                .setLazyInit(false)
                .setInflateOnInit(true)
                .setComponentClass(RoomAnchorTaskEntranceComponent.class));
        //连击
        map.put("ClickComboEffectComponent", new ComponentSpec()
                .setNoView(true).setComponentClass(ClickComboEffectComponent.class));
        // LiveAiRemarkComponent and the timed-task entry below both have no view and are both in
        // the detail list.
        map.put("LiveAiRemarkComponent", new ComponentSpec()
                .setNoView(true).setComponentClass(LiveAiRemarkComponent.class));
        // The key AudienceRoomTimedTaskComponent differs from its class name
        // AudienceTimedTaskComponent; the detail list uses the key.
        map.put("AudienceRoomTimedTaskComponent", new ComponentSpec()
                .setNoView(true).setComponentClass(AudienceTimedTaskComponent.class));
        //预约
        map.put("SubscribeRoomComponent", new ComponentSpec()
                .setViewStubId(LiveViewIds.live_room_subscribe_panel).setLazyInit(true).setComponentClass(SubscribeRoomComponent.class));
    }
}
