package com.obratec.ting.android.calravio.components.component2;

import androidx.annotation.NonNull;

import live.overlay.ZenmeRelComponent;

import app.chat.LiveChatComponent;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.host.components.HostComponentConfig;
import com.obratec.ting.android.live.host.components.hotword.HotWordComponent;
import com.obratec.ting.android.live.host.components.task.RoomAnchorTaskEntranceComponent;
import com.obratec.ting.android.live.lifecycle.ComponentConfig;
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
import enteranim.BaseLiveHeaderView;
import live.audience.enter.AudienceEnterPopComponent;
import live.newbieguide.NewbieGuideController;
import chatlist.ChatListStubComponent;
import live.audience.mic.AudienceMicPresenter;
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
 * Audience room component table: each key names a component and maps to its view binding, load
 * timing and class.
 */
public class AudienceRoomComponentRegistry extends HostComponentConfig.DefaultComponentConfig implements HostComponentConfig {

    /**
     * Order is precedence for the back key: the input panel is asked first, then private chat,
     * then the exit record.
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
     * Extends the base list, so shared entries stay; every name added must match a key used in the
     * component map.
     */
    @Override
    public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() {
        // The list comes from the base class and is appended to in place.
        ArrayList<String> components = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess();
        components.add("BottomBarComponent");
        components.add("BirthDayComponent");
        components.add("SellGoodsComponent");
        // LamiaHeaderComponent and ExitRecordComponent are not put in this map, so they must come
        // from the base configuration.
        components.add("LamiaHeaderComponent");
        components.add("FriendModeComponent");
        components.add("TelroRexComponent");
        components.add("ExitRecordComponent");
        components.add("InputPanelComponent");
        components.add("HotWordComponent");
        components.add("RedPackComponent");
        components.add("RedPackHeavenlyComponent");
        components.add("ZenmeRelComponent");
        components.add("LiveLuckyBagComponent");
        components.add("HostTaskComponent");
        components.add("CommonPopDialogComponent");
        components.add("ChatListGuideComponent");
        // Uses the map key "LiveSpringFestival", not a class name.
        components.add("LiveSpringFestival");
        components.add("RedPacketRainComponent");
        components.add("BigGiftComponent");
        components.add("EnterAndGiftPopComponent");
        components.add("CalsaToComponent");
        components.add("FloatScreenComponent");
        components.add("ClickComboEffectComponent");
        components.add("LiveAiRemarkComponent");
        components.add("AudienceRoomTimedTaskComponent");
        return components;
    }

    @Override
    public void initComponentConfig(@NonNull Map<String, ComponentConfig> map) {
        // Base entries are put first, so any key repeated below replaces the base configuration.
        super.initComponentConfig(map);
        //聊天列表
        map.put("ChatListComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.livecomm_chat_list_container).initOnCreate(false)
                .componentClass(LiveChatComponent.class));
        // Lazy init: created when first needed, not at room creation.
        map.put("ChatListGuideComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.livecomm_chat_list_guide).lazyInit(true)
                .componentClass(ChatListGuidePresenter.class));
        //输入栏
        map.put("InputPanelComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.livecomm_input_panel).lazyInit(true)
                .layoutId(R.layout.calravio_layout_input_component)
                .preInflate(true).componentClass(InputPanelComponent2.class));
        //礼物动画
        map.put("BigGiftComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_room_big_gift_view)
                .lazyInit(true).componentClass(GiftAnimComponent.class));
        // Entries with no layoutId inflate the layout already referenced by their view stub.
        map.put("FloatScreenComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_global_notice_layout).lazyInit(true).componentClass(FloatScreenComponent.class));
        //弹幕
        map.put("BulletComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_bullet_view).lazyInit(true).componentClass(BulletComponent.class));
        //购物车浮层
        map.put("ShoppingFloatComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_shopping_float_View).lazyInit(true).componentClass(GoShoppingFloatPresenter.class));
        //热词
        map.put("HotWordComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_ll_hot_word_layout).lazyInit(true).componentClass(HotWordComponent.class));
        // Uses viewId, not a stub: the component binds to a view already in the room layout.
        map.put("SellGoodsComponent", new ComponentConfig().viewId(LiveViewIds.live_sell_goods_container)
                .lazyInit(true).componentClass(SpeakingGoodsComponent.class));
        // The map key differs from the class name; other code refers to the key.
        map.put("TelroRexComponent", new ComponentConfig().viewStubId(LiveViewIds.live_room_right_container_view)
                .lazyInit(true).componentClass(LiveRoomPromotionPresenter.class));
        // Layout is taken from the common module's resources, not this module's.
        map.put("LiveBarrageComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_room_barrage_layout)
                .layoutId(com.obratec.ting.android.live.common.R.layout.livecomm_barrage_layout)
                .lazyInit(true).componentClass(LiveBarrageComponent.class));
        //春节活动
        map.put("LiveSpringFestival", new ComponentConfig()
                .viewStubId(LiveViewIds.live_spring_festival)
                .layoutId(R.layout.livecomm_spring_festival_layout)
                .lazyInit(true).componentClass(SpringFestivalComponent.class));
        // Animation layer, needed after detail loads per the list above.
        map.put("CalsaToComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.livecomm_props_effects)
                .layoutId(R.layout.livecomm_anim_layer)
                .lazyInit(true).componentClass(CalsaToComponent.class));
        //PK
        map.put("PrileTecAnimComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_pk_anim_view)
                .layoutId(com.obratec.ting.android.live.common.R.layout.livecomm_pk_anim_layout)
                .lazyInit(true).componentClass(PrileTecAnimComponent.class));
        //返回上个直播间
        map.put("ReturnRoomComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.liveaudie_return_previous_room_layout)
                .layoutId(R.layout.drabevan_layout_return_previous_room)
                .lazyInit(false).componentClass(ShowBackComponent.class));
        // Not lazy, so it is built with the room.
        map.put("LiveLuckyBagComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_luck_bag)
                .lazyInit(false).componentClass(LiveLuckyBagComponent.class));
        // No view and no stub are set, and noView is not set either.
        map.put("OfficialComponent", new ComponentConfig()
                .lazyInit(false).componentClass(OfficialNoticeFragment.class));
        // The trailing dot on this line continues the builder chain on the next line.
        map.put("RedPackComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_timed_redPackVs).lazyInit(false).
                        componentClass(RedPacketComponent.class));
        //天降红包
        map.put("RedPackHeavenlyComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_heavenly_red_packet)
                .lazyInit(true)
                .componentClass(RedPackHeavenlyComponent.class));

        //投票
        map.put("ZenmeRelComponent", new ComponentConfig().viewStubId(LiveViewIds.live_vote)
                .lazyInit(false).componentClass(ZenmeRelComponent.class));
        // Has no view binding; it only shows dialogs.
        map.put("CommonPopDialogComponent", new ComponentConfig()
                .lazyInit(true).componentClass(CommonPopDialogComponent.class));
        // Bound to an existing loading layer view instead of a stub.
        map.put("RoomLoadingComponent", new ComponentConfig()
                .lazyInit(true).viewId(LiveViewIds.liveaudi_room_loading_layer)
                .componentClass(RoomLoadingComponent.class));
        //私聊
        map.put("PrivateChatComponent", new ComponentConfig().viewStubId(LiveViewIds.live_private_chat_stub)
                .lazyInit(true).componentClass(LivePrivateChatComponent.class));
        // Bound to the main content view; no lazy flag is set, so the default applies.
        map.put("EnterRoomAnimComponent", new ComponentConfig().viewId(LiveViewIds.live_room_main_content)
                .componentClass(BaseLiveHeaderView.class));
        map.put("EnterAndGiftPopComponent", new ComponentConfig()
                .layoutId(R.layout.drabevan_enter_gift_pop_layout)
                .viewStubId(LiveViewIds.live_enter_pop_layout)
                .lazyInit(true).componentClass(AudienceEnterPopComponent.class));
        //新用户指引
        map.put("NewbieGuideComponent", new ComponentConfig()
                .noView(true).componentClass(NewbieGuideController.class));
        // noView components are logic-only and get no view from the layout.
        map.put("SealListComponent", new ComponentConfig()
                .lazyInit(true).noView(true).componentClass(GoodsListDialogController.class));
        map.put("CommonTuningComponent", new ComponentConfig()
                .lazyInit(true).noView(true).componentClass(AudienceMicPresenter.class));
        //生日
        map.put("BirthDayComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_layout_birthday)
                .layoutId(com.obratec.ting.android.live.host.R.layout.live_host_layout_timed_birthday)
                .lazyInit(true)
                .componentClass(BirthDayComponent.class));
        // Has no view, so the chat list status can be handled without inflating anything.
        map.put("ChatListStubComponent", new ComponentConfig()
                .noView(true).componentClass(ChatListStubComponent.class));
        //礼物面板
        map.put("GiftPanelComponent", new ComponentConfig()
                .lazyInit(true).noView(true).componentClass(AudienceGiftController.class));
        // Pia panel is created eagerly inside its container stub.
        map.put("PiaModeComponent", new ComponentConfig().componentClass(PiaPanelFragment.class)
                .lazyInit(false).viewStubId(LiveViewIds.live_room_pia_panel_container));
        // Eager, but its data binding waits until details succeed.
        map.put("FriendModeComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_room_mode_container)
                .lazyInit(false)
                .componentClass(GaldaRaComponent.class));
        // Uses ViewIds, not LiveViewIds, for its stub.
        map.put("CommonGuideComponent", new ComponentConfig()
                .viewStubId(ViewIds.livecomm_guide_container).lazyInit(true).componentClass(GiftGuidePresenter.class));
        //AI道具
        map.put("AIPenaltyComponent", new ComponentConfig()
                .layoutId(R.layout.live_layout_ai_prop)
                .viewStubId(LiveViewIds.liveAiProp)
                .lazyInit(true)
                .componentClass(LiveAiPropComponent.class));
        // Red packet rain: lazy, data bound after details.
        map.put("RedPacketRainComponent", new ComponentConfig()
                .layoutId(R.layout.drabevan_layout_red_packet_rain)
                .viewStubId(LiveViewIds.liveRedEnvelopeRain)
                .lazyInit(true)
                .componentClass(LiveRedPacketRainComponent2.class));
        //主播任务
        map.put("HostTaskComponent", new ComponentConfig()
                .layoutId(com.obratec.ting.android.live.host.R.layout.live_host_layout_task_component)
                .viewStubId(LiveViewIds.live_audience_task_vs)
                .lazyInit(false)
                .preInflate(true)
                .componentClass(RoomAnchorTaskEntranceComponent.class));
        //连击
        map.put("ClickComboEffectComponent", new ComponentConfig()
                .noView(true).componentClass(ClickComboEffectComponent.class));
        // Both of these are logic only and wait for room details.
        map.put("LiveAiRemarkComponent", new ComponentConfig()
                .noView(true).componentClass(LiveAiRemarkComponent.class));
        // The map key differs from the class name; the key is what the deferred binding list
        // matches.
        map.put("AudienceRoomTimedTaskComponent", new ComponentConfig()
                .noView(true).componentClass(AudienceTimedTaskComponent.class));
        //预约
        map.put("SubscribeRoomComponent", new ComponentConfig()
                .viewStubId(LiveViewIds.live_room_subscribe_panel).lazyInit(true).componentClass(SubscribeRoomComponent.class));
    }
}
