/*
 * Builds the component table and ordered name lists for the audience side of a live room.
 * AudienceBaseCompConfig fills a map from string name to ComponentSpec with the shared room
 * widgets. It also lists which components bind data only after room detail succeeds, and which
 * ones get back presses first. AudienceRoomCompConfig calls each parent method first and then adds
 * the header, bottom bar, mic, video and player-failure parts, plus two staged loader lists. The
 * lists name components by the same strings used as map keys, so renaming a key means renaming it
 * in every list too.
 */
package com.obratec.ting.android.calravio.components.component2;

import com.obratec.live.R;
import com.obratec.ting.android.live.common.lib.configcenter.ConfigCenter;
import com.obratec.ting.android.live.host.components.ComponentConfig;
import com.obratec.ting.android.live.host.components.airemark.LiveAiRemarkComponent;
import com.obratec.ting.android.live.host.components.animation.PrileTecAnimComponent;
import com.obratec.ting.android.live.host.components.animlayer.CalsaToComponent;
import com.obratec.ting.android.live.host.components.birthday.BirthDayComponent;
import com.obratec.ting.android.live.host.components.clickcombo.ClickComboEffectComponent;
import com.obratec.ting.android.live.host.components.enterroom.anim.EnterRoomAnimComponent;
import com.obratec.ting.android.live.host.components.floatscreen.FloatScreenComponent;
import com.obratec.ting.android.live.host.components.guide.newbie.NewbieGuideComponent;
import com.obratec.ting.android.live.host.components.hotword.HotWordComponent;
import com.obratec.ting.android.live.host.components.inputpanel.InputPanelComponent;
import live.luckybag.LiveLuckyBagComponent;
import com.obratec.ting.android.live.host.components.popdialog.CommonPopDialogComponent;
import com.obratec.ting.android.live.host.components.privatechat.PrivateChatComponent;
import com.obratec.ting.android.live.host.components.redpack.RedPackComponent;
import com.obratec.ting.android.live.host.components.redpackheavenly.RedPackHeavenlyComponent;
import com.obratec.ting.android.live.host.components.redpacketrain.RedPacketRainComponent;
import com.obratec.ting.android.live.host.components.returnroom.ReturnRoomComponent;
import com.obratec.ting.android.live.host.components.roomloading.RoomLoadingComponent;
import com.obratec.ting.android.live.host.components.sellgoods.SellGoodsComponent;
import com.obratec.ting.android.live.host.components.springfestival.LiveSpringFestivalComponent;
import com.obratec.ting.android.live.host.components.subscriberoom.SubscribeRoomComponent;
import com.obratec.ting.android.live.host.components.task.RoomAnchorTaskEntranceComponent;
import com.obratec.ting.android.live.host.components.vote.ZenmeRelComponent;
import com.obratec.ting.android.live.lifecycle.ComponentSpec;
import com.obratec.ting.android.live.lifecycle.ComponentLoaderItem;
import com.obratec.ting.android.calravio.components.aipenalty.AIPenaltyComponent;
import com.obratec.ting.android.calravio.components.barrage.LiveBarrageComponent;
import com.obratec.ting.android.calravio.components.bottombar.BottomBarComponent;
import app.renralor.ChatListGuidePresenter;
import com.obratec.ting.android.calravio.components.chatlist.list.ChatListComponent;
import com.obratec.ting.android.calravio.components.chatlist.stub.ChatListStubComponent;
import com.obratec.ting.android.calravio.components.entergiftpop.EnterAndGiftPopComponent;
import com.obratec.ting.android.calravio.components.gamecontrol.GameControlComponent;
import com.obratec.ting.android.calravio.components.giftpanel.GiftPanelComponent;
import com.obratec.ting.android.calravio.components.guide.common.CommonGuideComponent;
import com.obratec.ting.android.calravio.components.galdara.PiaModeComponent;
import com.obratec.ting.android.calravio.components.galdara.friendmode.FriendModeComponent;
import com.obratec.ting.android.calravio.components.mic.AudienceMicComponent;
import com.obratec.ting.android.calravio.components.official.OfficialComponent;
import com.obratec.ting.android.calravio.components.playerfail.PlayerFailComponent;
import telrorex.TelroRexComponent;
import com.obratec.ting.android.calravio.components.seal.SealListComponent;
import com.obratec.ting.android.calravio.components.shoppingfloat.ShoppingFloatComponent;
import com.obratec.ting.android.calravio.components.timedtask.AudienceRoomTimedTaskComponent;
import com.obratec.ting.android.calravio.components.tuning.CommonTuningComponent;
import com.obratec.ting.android.calravio.components.videopk.VideoPkAudienceComponent;
import com.obratec.ting.android.calravio.components.videoplayer.VideoPlayerComponent;

import java.util.ArrayList;
import java.util.Map;

/**
 * Classes declared inside an interface are implicitly public and static, so callers can create
 * AudienceBaseCompConfig or AudienceRoomCompConfig without an enclosing instance. Both classes
 * implement this interface and through it ComponentConfig.
 */
public interface AudienceCompConfig extends ComponentConfig {

    /**
     * Shared base for audience configs: it registers the components common to the audience room
     * and supplies the detail-bound and back-press name lists. Subclasses extend each of these by
     * calling super first.
     */
    class AudienceBaseCompConfig extends BaseComponentConfig implements AudienceCompConfig {

        /**
         * Fills the caller's map in place and returns nothing. Each entry is a ComponentSpec built
         * by chained setters, so only the properties whose setters are called are set here, and
         * the rest keep ComponentSpec's defaults. Entries that never call setEnabled, such as
         * ChatListComponent, EnterRoomAnimComponent and the preload-only ones, therefore run with
         * the default enabled state rather than an explicit true or false.
         */
        @Override
        public void initComponentConfig(Map<String, ComponentSpec> componentConfigMap) {
            // The parent registration runs first so that any key put again below replaces the
            // inherited spec, since Map.put keeps the last value stored for a key.
            super.initComponentConfig(componentConfigMap);

            // The chat list is marked not cacheable; VideoPlayerComponent in
            // AudienceRoomCompConfig is the only other entry in this file with
            // setCacheable(false).
            componentConfigMap.put("ChatListComponent", new ComponentSpec()
                            .setContainerId(R.id.livecomm_chat_list_container)
                            .setCacheable(false)
                            .setComponentClass(ChatListComponent.class)
            );

            // The key differs from the registered class, ChatListGuidePresenter, and the
            // detail-bound and second loader lists refer to it by this key, not by the class name.
            componentConfigMap.put("ChatListGuideComponent", new ComponentSpec()
                    .setContainerId(R.id.livecomm_chat_list_guide)
                    .setEnabled(true)
                    .setComponentClass(ChatListGuidePresenter.class)
            );

            // InputPanelComponent is one of two base entries set as overlay, the other being
            // HostTaskComponent. It also comes first in the back-press order.
            componentConfigMap.put("InputPanelComponent", new ComponentSpec()
                    .setContainerId(R.id.livecomm_input_panel)
                    .setEnabled(true)
                    .setLayoutRes(R.layout.calravio_layout_input_component)
                    .setOverlay(true)
                    .setComponentClass(InputPanelComponent.class)
            );

            componentConfigMap.put("BigGiftComponent", new ComponentSpec()
                    .setContainerId(R.id.live_room_big_gift_view)
                    .setEnabled(true)
                    .setComponentClass(com.obratec.ting.android.live.host.components.animation.BigGiftComponent.class)
            );

            componentConfigMap.put("FloatScreenComponent", new ComponentSpec()
                    .setContainerId(R.id.live_global_notice_layout)
                    .setEnabled(true)
                    .setComponentClass(FloatScreenComponent.class)
            );

            // BulletComponent is registered and enabled but is not named in the detail-bound list
            // or either loader list in this file.
            componentConfigMap.put("BulletComponent", new ComponentSpec()
                    .setContainerId(R.id.live_bullet_view)
                    .setEnabled(true)
                    .setComponentClass(com.obratec.ting.android.live.host.components.bullet.BulletComponent.class)
            );

            componentConfigMap.put("ShoppingFloatComponent", new ComponentSpec()
                    .setContainerId(R.id.live_shopping_float_View)
                    .setEnabled(true)
                    .setComponentClass(ShoppingFloatComponent.class)
            );

            componentConfigMap.put("HotWordComponent", new ComponentSpec()
                    .setContainerId(R.id.live_ll_hot_word_layout)
                    .setEnabled(true)
                    .setComponentClass(HotWordComponent.class)
            );

            // SellGoodsComponent, RoomLoadingComponent and EnterRoomAnimComponent set a view id
            // instead of a container id, unlike the entries around them.
            componentConfigMap.put("SellGoodsComponent", new ComponentSpec()
                    .setViewId(R.id.live_sell_goods_container)
                    .setEnabled(true)
                    .setComponentClass(SellGoodsComponent.class)
            );

            componentConfigMap.put("TelroRexComponent", new ComponentSpec()
                    .setContainerId(R.id.live_room_right_container_view)
                    .setEnabled(true)
                    .setComponentClass(TelroRexComponent.class)
            );

            // LiveBarrage, LiveSpringFestival, CalsaTo and PrileTecAnim each pair a container id
            // with a layout resource, as do several later entries such as BirthDay, AIPenalty and
            // RedPacketRain.
            componentConfigMap.put("LiveBarrageComponent", new ComponentSpec()
                    .setContainerId(R.id.live_room_barrage_layout)
                    .setLayoutRes(R.layout.livecomm_barrage_layout)
                    .setEnabled(true)
                    .setComponentClass(LiveBarrageComponent.class)
            );

            // Registered under LiveSpringFestival without the Component suffix. The detail-bound
            // and second loader lists use that exact string, so a lookup by the class's simple
            // name would not match this entry.
            componentConfigMap.put("LiveSpringFestival", new ComponentSpec()
                    .setContainerId(R.id.live_spring_festival)
                    .setLayoutRes(R.layout.livecomm_spring_festival_layout)
                    .setEnabled(true)
                    .setComponentClass(LiveSpringFestivalComponent.class)
            );

            componentConfigMap.put("CalsaToComponent", new ComponentSpec()
                    .setContainerId(R.id.livecomm_props_effects)
                    .setLayoutRes(R.layout.livecomm_anim_layer)
                    .setEnabled(true)
                    .setComponentClass(CalsaToComponent.class)
            );

            componentConfigMap.put("PrileTecAnimComponent", new ComponentSpec()
                    .setContainerId(R.id.live_pk_anim_view)
                    .setLayoutRes(R.layout.livecomm_pk_anim_layout)
                    .setEnabled(true)
                    .setComponentClass(PrileTecAnimComponent.class)
            );

            // Disabled here but still listed in the second loader, so the enabled flag is kept
            // apart from load ordering. The same holds for LiveLuckyBag, RedPack, ZenmeRel,
            // HostTask, PiaMode and FriendMode.
            componentConfigMap.put("ReturnRoomComponent", new ComponentSpec()
                    .setContainerId(R.id.liveaudie_return_previous_room_layout)
                    .setLayoutRes(R.layout.drabevan_layout_return_previous_room)
                    .setEnabled(false)
                    .setComponentClass(ReturnRoomComponent.class)
            );

            componentConfigMap.put("LiveLuckyBagComponent", new ComponentSpec()
                    .setContainerId(R.id.live_luck_bag)
                    .setEnabled(false)
                    .setComponentClass(LiveLuckyBagComponent.class)
            );

            // OfficialComponent sets no container, view or layout, so its spec carries only its
            // class and a disabled flag.
            componentConfigMap.put("OfficialComponent", new ComponentSpec()
                    .setEnabled(false)
                    .setComponentClass(OfficialComponent.class)
            );

            componentConfigMap.put("RedPackComponent", new ComponentSpec()
                    .setContainerId(R.id.live_timed_redPackVs)
                    .setEnabled(false)
                    .setComponentClass(RedPackComponent.class)
            );

            componentConfigMap.put("RedPackHeavenlyComponent", new ComponentSpec()
                    .setContainerId(R.id.live_heavenly_red_packet)
                    .setEnabled(true)
                    .setComponentClass(RedPackHeavenlyComponent.class)
            );

            componentConfigMap.put("ZenmeRelComponent", new ComponentSpec()
                    .setContainerId(R.id.live_vote)
                    .setEnabled(false)
                    .setComponentClass(ZenmeRelComponent.class)
            );

            componentConfigMap.put("CommonPopDialogComponent", new ComponentSpec()
                    .setEnabled(true)
                    .setComponentClass(CommonPopDialogComponent.class)
            );

            componentConfigMap.put("RoomLoadingComponent", new ComponentSpec()
                    .setEnabled(true)
                    .setViewId(R.id.liveaudi_room_loading_layer)
                    .setComponentClass(RoomLoadingComponent.class)
            );

            // PrivateChatComponent is second in the back-press order, but it is not in the
            // detail-bound list or either loader list in this file.
            componentConfigMap.put("PrivateChatComponent", new ComponentSpec()
                    .setContainerId(R.id.live_private_chat_stub)
                    .setEnabled(true)
                    .setComponentClass(PrivateChatComponent.class)
            );

            componentConfigMap.put("EnterRoomAnimComponent", new ComponentSpec()
                    .setViewId(R.id.live_room_main_content)
                    .setComponentClass(EnterRoomAnimComponent.class)
            );

            componentConfigMap.put("EnterAndGiftPopComponent", new ComponentSpec()
                    .setLayoutRes(R.layout.drabevan_enter_gift_pop_layout)
                    .setContainerId(R.id.live_enter_pop_layout)
                    .setEnabled(true)
                    .setComponentClass(EnterAndGiftPopComponent.class)
            );

            // NewbieGuide, SealList, CommonTuning, ChatListStub, GiftPanel, ClickComboEffect,
            // LiveAiRemark and AudienceRoomTimedTask all use setPreload(true) with no container or
            // layout set in this file.
            componentConfigMap.put("NewbieGuideComponent", new ComponentSpec()
                    .setPreload(true)
                    .setComponentClass(NewbieGuideComponent.class)
            );

            componentConfigMap.put("SealListComponent", new ComponentSpec()
                    .setEnabled(true)
                    .setPreload(true)
                    .setComponentClass(SealListComponent.class)
            );

            componentConfigMap.put("CommonTuningComponent", new ComponentSpec()
                    .setEnabled(true)
                    .setPreload(true)
                    .setComponentClass(CommonTuningComponent.class)
            );

            // BirthDayComponent appears in both the detail-bound list and the second loader list,
            // so its name must stay in step across all three places.
            componentConfigMap.put("BirthDayComponent", new ComponentSpec()
                    .setContainerId(R.id.live_layout_birthday)
                    .setLayoutRes(R.layout.live_host_layout_timed_birthday)
                    .setEnabled(true)
                    .setComponentClass(BirthDayComponent.class)
            );

            componentConfigMap.put("ChatListStubComponent", new ComponentSpec()
                    .setPreload(true)
                    .setComponentClass(ChatListStubComponent.class)
            );

            componentConfigMap.put("GiftPanelComponent", new ComponentSpec()
                    .setEnabled(true)
                    .setPreload(true)
                    .setComponentClass(GiftPanelComponent.class)
            );

            componentConfigMap.put("PiaModeComponent", new ComponentSpec()
                            .setComponentClass(PiaModeComponent.class)
                            .setEnabled(false)
                            .setContainerId(R.id.live_room_pia_panel_container)
            );

            // FriendModeComponent is disabled yet named in both the detail-bound list and the
            // second loader. PiaModeComponent above is named only in the second loader.
            componentConfigMap.put("FriendModeComponent", new ComponentSpec()
                            .setContainerId(R.id.live_room_mode_container)
                            .setEnabled(false)
                            .setComponentClass(FriendModeComponent.class)

            );

            componentConfigMap.put("CommonGuideComponent", new ComponentSpec()
                            .setContainerId(R.id.livecomm_guide_container)
                            .setEnabled(true)
                            .setComponentClass(CommonGuideComponent.class)
            );

            componentConfigMap.put("AIPenaltyComponent", new ComponentSpec()
                            .setLayoutRes(R.layout.live_layout_ai_prop)
                            .setContainerId(R.id.liveAiProp)
                            .setEnabled(true)
                            .setComponentClass(AIPenaltyComponent.class)
            );

            componentConfigMap.put("RedPacketRainComponent", new ComponentSpec()
                            .setLayoutRes(R.layout.drabevan_layout_red_packet_rain)
                            .setContainerId(R.id.liveRedEnvelopeRain)
                            .setEnabled(true)
                            .setComponentClass(RedPacketRainComponent.class)
            );

            // Registered as HostTaskComponent although its class is
            // RoomAnchorTaskEntranceComponent. It is disabled yet marked overlay, and the lists
            // refer to it by the HostTaskComponent key.
            componentConfigMap.put("HostTaskComponent", new ComponentSpec()
                            .setLayoutRes(R.layout.live_host_layout_task_component)
                            .setContainerId(R.id.live_audience_task_vs)
                            .setEnabled(false)
                            .setOverlay(true)
                            .setComponentClass(RoomAnchorTaskEntranceComponent.class)
            );

            componentConfigMap.put("ClickComboEffectComponent", new ComponentSpec()
                            .setPreload(true)
                            .setComponentClass(ClickComboEffectComponent.class)
            );

            componentConfigMap.put("LiveAiRemarkComponent", new ComponentSpec()
                            .setPreload(true)
                            .setComponentClass(LiveAiRemarkComponent.class)
            );

            componentConfigMap.put("AudienceRoomTimedTaskComponent", new ComponentSpec()
                            .setPreload(true)
                            .setComponentClass(AudienceRoomTimedTaskComponent.class)
            );

            // SubscribeRoomComponent is added to the second loader list but not to the
            // detail-bound list.
            componentConfigMap.put("SubscribeRoomComponent", new ComponentSpec()
                    .setContainerId(R.id.live_room_subscribe_panel)
                    .setEnabled(true)
                    .setComponentClass(SubscribeRoomComponent.class)
            );
        }

        /**
         * Appends 25 names to the list the parent returns and hands back that same list object.
         * The result is the parent's entries followed by these, in this order. Names must match
         * map keys exactly. BottomBarComponent and LamiaHeaderComponent are keys that only
         * AudienceRoomCompConfig puts into the map.
         */
        @Override
        public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() {
            ArrayList<String> componentList = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess();
            // ArrayList keeps insertion order, so a caller iterating the result meets
            // BottomBarComponent first among the names appended here.
            componentList.add("BottomBarComponent");
            componentList.add("BirthDayComponent");
            componentList.add("SellGoodsComponent");
            componentList.add("LamiaHeaderComponent");
            componentList.add("FriendModeComponent");
            componentList.add("TelroRexComponent");
            componentList.add("ExitRecordComponent");
            componentList.add("InputPanelComponent");
            componentList.add("HotWordComponent");
            componentList.add("RedPackComponent");
            componentList.add("RedPackHeavenlyComponent");
            componentList.add("ZenmeRelComponent");
            componentList.add("LiveLuckyBagComponent");
            componentList.add("HostTaskComponent");
            componentList.add("CommonPopDialogComponent");
            componentList.add("ChatListGuideComponent");
            componentList.add("LiveSpringFestival");
            componentList.add("RedPacketRainComponent");
            componentList.add("BigGiftComponent");
            componentList.add("EnterAndGiftPopComponent");
            componentList.add("CalsaToComponent");
            componentList.add("FloatScreenComponent");
            componentList.add("ClickComboEffectComponent");
            componentList.add("LiveAiRemarkComponent");
            componentList.add("AudienceRoomTimedTaskComponent");
            return componentList;
        }

        /**
         * Builds a fresh list on each call and does not call super, so no parent back-press names
         * are included. The order runs input panel, then private chat, then exit record.
         */
        @Override
        public ArrayList<String> getBackPressPriorities() {
            ArrayList<String> pressPriorities = new ArrayList<>();
            pressPriorities.add("InputPanelComponent");
            pressPriorities.add("PrivateChatComponent");
            pressPriorities.add("ExitRecordComponent");
            return pressPriorities;
        }

    }

    /**
     * Full audience room config: it inherits every base registration and list, then adds the
     * room-only parts and defines the two loader stages.
     */
    class AudienceRoomCompConfig extends AudienceBaseCompConfig {


        @Override
        public void initComponentConfig(Map<String, ComponentSpec> componentConfigMap) {
            // Base entries go in first. None of the seven keys added below is put by
            // AudienceBaseCompConfig, so nothing inherited from that class is replaced.
            super.initComponentConfig(componentConfigMap);

            // Registered under LamiaHeaderComponent with AudienceHeaderComponent as its class, and
            // disabled. Its overlay flag is the boolean that getAudienceHeaderInflateAsync returns
            // when this method runs, so a later change to the config center value leaves an
            // already built spec as it was.
            componentConfigMap.put("LamiaHeaderComponent", new ComponentSpec()
                            .setContainerId(R.id.live_room_header)
                            .setLayoutRes(R.layout.calravio_layout_room_header)
                            .setEnabled(false)
                            .setOverlay(getAudienceHeaderInflateAsync())
                            .setComponentClass(com.obratec.ting.android.calravio.components.header.AudienceHeaderComponent.class)
            );

            // This entry is the only use of the BottomBarComponent import. The base detail-bound
            // list already names this key, and the first loader adds it with the flag false.
            componentConfigMap.put("BottomBarComponent", new ComponentSpec()
                            .setContainerId(R.id.live_chat_room_bottom_bar_layout)
                            .setEnabled(true)
                            .setComponentClass(BottomBarComponent.class)
            );

            // The mic and video PK parts are preload-only with no container, like the base preload
            // entries.
            componentConfigMap.put("AudienceMicComponent", new ComponentSpec()
                            .setPreload(true)
                            .setComponentClass(AudienceMicComponent.class)
            );

            componentConfigMap.put("VideoPkAudienceComponent", new ComponentSpec()
                            .setPreload(true)
                            .setComponentClass(VideoPkAudienceComponent.class)
            );

            componentConfigMap.put("GameControlComponent", new ComponentSpec()
                            .setLayoutRes(R.layout.live_layout_game_control)
                            .setContainerId(R.id.live_ll_game_control)
                            .setEnabled(true)
                            .setComponentClass(GameControlComponent.class)
            );

            // No setEnabled call here, so the video player keeps the ComponentSpec default for
            // enabled.
            componentConfigMap.put("VideoPlayerComponent", new ComponentSpec()
                            .setLayoutRes(R.layout.calravio_layout_room_video_and_mic)
                            .setContainerId(R.id.live_room_video_player)
                            .setCacheable(false)
                            .setComponentClass(VideoPlayerComponent.class)
            );

            componentConfigMap.put("PlayerFailComponent", new ComponentSpec()
                            .setLayoutRes(R.layout.liveaudi_layout_player_fail)
                            .setContainerId(R.id.live_player_fail)
                            .setEnabled(true)
                            .setComponentClass(PlayerFailComponent.class)
            );
        }

        /**
         * Adds the header and then the bottom bar, both with the flag false, after the entries of
         * the parent's first-stage list. AudienceBaseCompConfig does not override this method, so
         * super reaches BaseComponentConfig.
         */
        @Override
        public ArrayList<ComponentLoaderItem> getFirstLoaderComponents() {
            // The parent's list is changed and returned as is, not copied.
            ArrayList<ComponentLoaderItem> firstLoader = super.getFirstLoaderComponents();
            firstLoader.add(new ComponentLoaderItem("LamiaHeaderComponent", false));
            firstLoader.add(new ComponentLoaderItem("BottomBarComponent", false));
            return firstLoader;
        }

        /**
         * Appends 26 names, each with the flag true, to the list the super call returns. The
         * entries include components registered as disabled, and keys spelled as the map has them,
         * such as LiveSpringFestival and HostTaskComponent.
         */
        @Override
        public ArrayList<ComponentLoaderItem> getSecondLoaderComponents() {
            ArrayList<ComponentLoaderItem> secondLoader = super.getFirstLoaderComponents();
            secondLoader.add(new ComponentLoaderItem("FriendModeComponent", true));
            secondLoader.add(new ComponentLoaderItem("PiaModeComponent", true));
            secondLoader.add(new ComponentLoaderItem("BigGiftComponent", true));
            secondLoader.add(new ComponentLoaderItem("ChatListGuideComponent", true));
            secondLoader.add(new ComponentLoaderItem("InputPanelComponent", true));
            secondLoader.add(new ComponentLoaderItem("ReturnRoomComponent", true));
            secondLoader.add(new ComponentLoaderItem("HotWordComponent", true));
            secondLoader.add(new ComponentLoaderItem("RedPackComponent", true));
            secondLoader.add(new ComponentLoaderItem("RedPackHeavenlyComponent", true));
            secondLoader.add(new ComponentLoaderItem("RedPacketRainComponent", true));
            secondLoader.add(new ComponentLoaderItem("ZenmeRelComponent", true));
            secondLoader.add(new ComponentLoaderItem("LiveLuckyBagComponent", true));
            secondLoader.add(new ComponentLoaderItem("HostTaskComponent", true));
            secondLoader.add(new ComponentLoaderItem("CommonPopDialogComponent", true));
            secondLoader.add(new ComponentLoaderItem("EnterAndGiftPopComponent", true));
            secondLoader.add(new ComponentLoaderItem("CalsaToComponent", true));
            secondLoader.add(new ComponentLoaderItem("LiveSpringFestival", true));
            secondLoader.add(new ComponentLoaderItem("FloatScreenComponent", true));
            secondLoader.add(new ComponentLoaderItem("ExitRecordComponent", true));
            secondLoader.add(new ComponentLoaderItem("BirthDayComponent", true));
            secondLoader.add(new ComponentLoaderItem("TelroRexComponent", true));
            secondLoader.add(new ComponentLoaderItem("SellGoodsComponent", true));
            secondLoader.add(new ComponentLoaderItem("AudienceRoomTimedTaskComponent", true));
            secondLoader.add(new ComponentLoaderItem("ClickComboEffectComponent", true));
            secondLoader.add(new ComponentLoaderItem("LiveAiRemarkComponent", true));
            secondLoader.add(new ComponentLoaderItem("SubscribeRoomComponent", true));
            return secondLoader;
        }

        /**
         * Package-private and non-static, so a subclass in this package can override it to fix the
         * header overlay flag. By default it forwards the config center's header-inflate-async
         * setting.
         */
        boolean getAudienceHeaderInflateAsync() {
            return ConfigCenter.isHeaderInflateAsync();
        }

        /**
         * The audience room extends the base list instead of replacing it, so the names added in
         * AudienceBaseCompConfig reach callers through this class.
         */
        @Override
        public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() {
            // No names are appended here, so the result is the parent's entries followed by the 25
            // names that AudienceBaseCompConfig adds.
            ArrayList<String> componentList = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess();
            return componentList;
        }

    }

}
