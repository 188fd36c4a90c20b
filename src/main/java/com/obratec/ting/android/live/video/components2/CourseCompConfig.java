/*
 * Configures the components of a course live room. DefaultCompConfig extends the parent defaults
 * in three ways. It appends component names whose data binding must come after room details load
 * successfully, and it supplies its own back-press priority list. It also registers a
 * ComponentSpec per component name, giving its view or view stub, layout, lazy or async start and
 * implementing class. String keys tie these together: every name appended to the detail-success
 * list has a spec registered under the same key in initComponentConfig, so renaming a key means
 * changing it in both places.
 */
package com.obratec.ting.android.live.video.components2;

import com.obratec.live.R;
import com.obratec.ting.android.live.host.components.HostComponentConfig;
import com.obratec.ting.android.live.lifecycle.ComponentConfig;
import gift.component.GiftAnimComponent;
import app.midato.RedPackHeavenlyComponent;
import live.luckybag.LiveLuckyBagComponent;
import app.live.redpacket.RedPacketComponent;
import app.live.showback.ShowBackComponent;
import app.live.room2.RoomLoadingComponent;
import app.live.goods.SpeakingGoodsComponent;
import app.subscribe.room.SubscribeRoomComponent;
import com.obratec.ting.android.live.lifecycle.ComponentSpec;
import live.course.auth.CourseLiveAuthFragment;
import app.ixbevex.CourseRoomBottomFragment;
import app.live.guide2.SelvaRoComponent;
import course.chat.message.CourseRoomChatFragment;
import app.message2.CommentSettingPanel;
import live.course.room.CourseRoomFragment2;
import live.component.LiveCouponPresenter;
import app.live.enterpop.LiveEnterAndGiftPopComponent;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftFragment;
import live.goods2.GoodsListPresenter;
import live.course.header.VideoLiveHeaderComponent;
import app.livevideo.hybrid.HybridVideoFragment;
import live.keyboard.VideoInputFragment;
import app.live.host.DrabeVanMicFragment;
import app.live.announcement2.AnnouncementDialogFragment;
import com.obratec.ting.android.live.video.components.opennotice.CourseOpenNotificationController;
import live.course.right.CourseRightComponent;
import app.course.dialog.CourseRoomDialogPanel;
import live.player.component.VideoPlayerComponent;

import java.util.ArrayList;
import java.util.Map;

/**
 * <p>新课堂房间组件配置</p>
 *
 */
public interface CourseCompConfig extends HostComponentConfig {
    /**
     * 默认的Config
     */
    class DefaultCompConfig extends DefaultComponentConfig implements CourseCompConfig {
        @Override
        public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() {
            // Appends to the list returned by super rather than to a new one, so the parent must
            // hand back a mutable list. Entries are added without a duplicate check, so a name the
            // parent already lists would appear twice.
            ArrayList<String> list = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess();
            // Names here are map keys, not class names; for example, CourseCountDownComponent is
            // registered below with CourseRoomFragment2 as its class.
            list.add("ChatListGuideComponent");
            list.add("BottomBarComponent");
            list.add("CourseCountDownComponent");
            //====================新课堂start================================
            list.add("CouponComponent");
            // TelroRexComponent is the key under which CourseRightComponent is registered, so this
            // entry covers that class.
            list.add("TelroRexComponent");
            list.add("SellGoodsComponent");
            list.add("RedPackComponent");
            list.add("RedPackHeavenlyComponent");
            //订阅直播间
            list.add("SubscribeRoomComponent");
            //直播福袋
            list.add("LiveLuckyBagComponent");

			//====================新课堂end================================

            return list;
        }

        @Override
        public ArrayList<String> getBackPressPriorities() {
            // Builds a new list instead of extending super's, so any priorities the parent defines
            // are dropped. The three names keep insertion order, with InputPanelComponent first
            // and ExitRecordComponent last.
            ArrayList<String> resultList = new ArrayList<>();
            resultList.add("InputPanelComponent");
            resultList.add("PrivateChatComponent");
            resultList.add("ExitRecordComponent");

            return resultList;
        }

        @Override
        public void initComponentConfig(Map<String, ComponentConfig> map) {
            // The parent fills the map first, and Map.put replaces an existing value. Any spec
            // below stored under a key the parent also used therefore overrides the parent's;
            // calling super afterwards would reverse that.
            super.initComponentConfig(map);
            map.put("EnterAndGiftPopComponent",
                    new ComponentSpec()
                            .setLayoutId(R.layout.drabevan_enter_gift_pop_layout)
                            .setViewStubId(R.id.live_enter_pop_layout)
                            .setLazyInit(true)
                            .setComponentClass(LiveEnterAndGiftPopComponent.class));
            // Only this spec and VideoPlayerComponent set asyncInit, both to false; every other
            // entry leaves it at ComponentSpec's default.
            map.put("ChatListComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.livecomm_chat_list_container)
                            .setAsyncInit(false)
                            .setComponentClass(CourseRoomChatFragment.class));
            map.put("ChatListGuideComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.livecomm_chat_list_guide)
                            .setLazyInit(true)
                            .setComponentClass(SelvaRoComponent.class));
            // Every spec in this method marked setNoView(true) sets no view id, view stub id or
            // layout, only a class.
            map.put("CourseCommentSettingComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(CommentSettingPanel.class));
            // Like every name on the detail-success list, this key must match the string appended
            // in getComponentsWhoseBindDataMustCallAfterDetailSuccess exactly.
            map.put("RedPackHeavenlyComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_heavenly_red_packet)
                            .setLazyInit(true)
                            .setComponentClass(RedPackHeavenlyComponent.class));

            //=========================新课堂start===============================
            map.put("BottomBarComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_chat_room_bottom_bar_layout)
                            .setLayoutId(R.layout.ixbevex_layout_room_bottom)
                            .setComponentClass(CourseRoomBottomFragment.class));
            map.put("BigGiftComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_room_big_gift_view)
                            .setLazyInit(true)
                            .setComponentClass(GiftAnimComponent.class));
            map.put("CourseMicComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(DrabeVanMicFragment.class));
            // This lazily started spec maps to CourseRoomFragment2, and its key is one of the
            // names on the detail-success list above.
            map.put("CourseCountDownComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_video_rl_live_status)
                            .setLayoutId(R.layout.live_video_layout_live_status)
                            .setLazyInit(true)
                            .setComponentClass(CourseRoomFragment2.class));
            map.put("ReturnRoomComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_return_layout)
                            .setLayoutId(R.layout.drabevan_layout_return_previous_room)
                            .setLazyInit(true)
                            .setComponentClass(ShowBackComponent.class));
            // This spec uses setViewId instead of setViewStubId. RoomLoadingComponent and
            // SellGoodsComponent do the same, and those three are the only specs in this method
            // that do.
            map.put("CouponComponent",
                    new ComponentSpec()
                            .setViewId(R.id.live_coupon_container)
                            .setLazyInit(true)
                            .setComponentClass(LiveCouponPresenter.class));
            map.put("CourseGoodsListComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(GoodsListPresenter.class));
            map.put("CourseHalfScreenHybridComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(HybridVideoFragment.class));
            // This key is first in getBackPressPriorities, so the input panel heads that order.
            map.put("InputPanelComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_video_emotion_input_view)
                            .setLazyInit(true)
                            .setLayoutId(R.layout.ixbevex_layout_input_component)
                            .setComponentClass(VideoInputFragment.class));
            map.put("CourseAuthComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_video_ll_auth_check)
                            .setLazyInit(true)
                            .setLayoutId(R.layout.live_layout_video_auth_check_v2)
                            .setComponentClass(CourseLiveAuthFragment.class));
            map.put("RoomLoadingComponent",
                    new ComponentSpec()
                            .setLazyInit(true)
                            .setViewId(R.id.live_video_loading)
                            .setComponentClass(RoomLoadingComponent.class));
            map.put("LamiaHeaderComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_video_header)
                            .setLayoutId(R.layout.ixbevex_layout_room_header)
                            .setComponentClass(VideoLiveHeaderComponent.class));
            map.put("CourseNoticeComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(AnnouncementDialogFragment.class));
            map.put("CourseOpenNotifiComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(CourseOpenNotificationController.class));
            map.put("GiftPanelComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(CourseVideoGiftFragment.class));
            // This spec sets a layout, a stub and a non-async start but never calls setLazyInit,
            // so it keeps ComponentSpec's default lazy setting.
            map.put("VideoPlayerComponent",
                    new ComponentSpec()
                            .setLayoutId(R.layout.ixbevex_layout_video_player)
                            .setViewStubId(R.id.live_room_video_player)
                            .setAsyncInit(false)
                            .setComponentClass(VideoPlayerComponent.class));
            map.put("CourseUserInfoCardComponent",
                    new ComponentSpec()
                            .setNoView(true)
                            .setComponentClass(CourseRoomDialogPanel.class));
            // TelroRexComponent is also on the detail-success list, so changing this key requires
            // changing that list too.
            map.put("TelroRexComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_right_container_view)
                            .setLazyInit(true)
                            .setComponentClass(CourseRightComponent.class));
            map.put("SellGoodsComponent",
                    new ComponentSpec()
                            .setViewId(R.id.live_sell_goods_container)
                            .setLazyInit(true)
                            .setComponentClass(SpeakingGoodsComponent.class));
            // RedPackComponent and LiveLuckyBagComponent are the only specs here that explicitly
            // set lazyInit to false, and both also appear on the detail-success list.
            map.put("RedPackComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_timed_redPackVs)
                            .setLazyInit(false)
                            .setComponentClass(RedPacketComponent.class));
            //直播间订阅
            map.put("SubscribeRoomComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_course_room_subscribe_panel)
                            .setLazyInit(true)
                            .setComponentClass(SubscribeRoomComponent.class));
            //直播福袋
            map.put("LiveLuckyBagComponent",
                    new ComponentSpec()
                            .setViewStubId(R.id.live_luck_bag)
                            .setLazyInit(false)
                            .setComponentClass(LiveLuckyBagComponent.class));

			//=========================新课堂end===============================

        }
    }

}
