/*
 * Defines how a live-room type configures its components: back-press order, a tag-to-config map,
 * the components that must bind data only after the room detail succeeds, and two groups of loader
 * plugins. BaseComponentConfig fills the priority list and the config map lazily on first use and
 * caches them on the instance. NoOpComponentConfig leaves the map empty. DefaultComponentConfig
 * registers the background, clear-screen, exit-record, game and recommend components, asks for
 * data binding after detail success only for the exit-record component, and returns empty loader
 * groups.
 */
package com.obratec.ting.android.live.host.components;

import androidx.annotation.NonNull;

import app.live.exit2.BaseLiveExitRoomComponent;
import app.live.game.GameComponent;
import app.live.res.ViewIds;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.lifecycle.ComponentConfig;
import com.obratec.ting.android.live.lifecycle.ComponentConfiguration;
import com.obratec.ting.android.live.lifecycle.ComponentPlugin;
import live.room.background.RoomBackgroundComponent;
import live.room.clearscreen.ClearScreenComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface HostComponentConfig extends ComponentConfiguration{

    /**
     * 返回组件的BackPress响应优先级
     * @return 首位为优先级最高的组件
     */
    ArrayList<String> getBackPressPriorities();

    /**
     * 初始化Room类型对应的组件以及组件配置
     * @param map 组件信息配置
     */
    void initComponentConfig(@NonNull final Map<String, ComponentConfig> map);

    /**
     * @return 需要在详情请求成功后再绑定数据的组件
     */
    ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess();

    /**
     * @return 第二组加载的组件
     */
    ArrayList<ComponentPlugin> getSecondLoaderComponents();

    /**
     * @return 第一组加载的组件
     */
    ArrayList<ComponentPlugin> getFirstLoaderComponents();

    /**
     * 组件配置基类，包含一些通用属性的获取
     */
    abstract class BaseComponentConfig implements HostComponentConfig {

        /**
         * 组件配置信息
         */
        Map<String, ComponentConfig> mComponentConfig;

        /**
         * 保存组件backPress响应优先级
         */
        protected ArrayList<String> mComponentBackPressPriorities;

        /**
         * 获取指定组件的BackPress响应优先级
         *
         * @param componentName 所要查询的组件名称
         * @return 如果组件存在优先级，则返回优先级，否则返回组件默认优先级{@link Component#DEFAULT_BACK_PRESS_PRIORITY}
         */
        @Override
        public int getComponentBackPressPriority(final String componentName) {
            // The list is fetched once and cached; if getBackPressPriorities returns null, the
            // lookup is retried on every call and the default priority is returned.
            if (mComponentBackPressPriorities == null) {
                mComponentBackPressPriorities = getBackPressPriorities();
            }
            if (mComponentBackPressPriorities != null && mComponentBackPressPriorities.contains(componentName)) {
                // Position is turned into a 1-based priority, so the first entry gets 1. For
                // example, with ["A","B"], "B" yields 2, and any unlisted name gets the component
                // default.
                return mComponentBackPressPriorities.indexOf(componentName) + 1;
            } else {
                return Component.DEFAULT_BACK_PRESS_PRIORITY;
            }
        }

        /**
         * 获取指定组件的配置
         *
         * @param componentTag 指定组件的Tag
         * @return 返回指定组件的配置，如果不存在，则返回null
         */
        @Override
        public final ComponentConfig getComponentConfig(final String componentTag) {

            // The map is built and filled by initComponentConfig only on the first lookup; later
            // calls read the cached map, and an unknown tag yields null.
            if (mComponentConfig == null) {
                mComponentConfig = new HashMap<>();
                initComponentConfig(mComponentConfig);
            }
            return mComponentConfig.get(componentTag);
        }

    }

    /**
     * 不添加任何组件配置
     */
    abstract class NoOpComponentConfig extends BaseComponentConfig {
        /**
         * Nothing is added, so getComponentConfig returns null for every tag.
         */
        @Override
        public void initComponentConfig(@NonNull Map<String, ComponentConfig> map) {

        }
    }

    /**
     * 默认的组件配置
     */
    abstract class DefaultComponentConfig extends BaseComponentConfig {

        /**
         * 生成组件配置
         *
         * @param map 组件信息配置
         */
        @Override
        public void initComponentConfig(@NonNull Map<String, ComponentConfig> map) {
            /**
             * 直播背景
             */
            map.put("RoomBackgroundComponent", new ComponentConfig().setViewStub(true).setLazy(true)
                    .setComponentClass(RoomBackgroundComponent.class));

            /**
             * 清屏组件
             */
            map.put("SlideClearScreenComponent", new ComponentConfig().setViewStub(true)
                    .setLayoutId(ViewIds.live_slide_clear_screen_view_stub)
                    .setPriority(R.layout.live_host_slide_clear_screen_contrlller)
                    .setComponentClass(ClearScreenComponent.class));


            /**
             * 退出直播间组件
             */
            map.put("ExitRecordComponent", new ComponentConfig()
                    .setLazy(true).setViewStub(false)
                    .setComponentClass(BaseLiveExitRoomComponent.class));

            /**
             * 游戏
             */
            ComponentConfig gameComponentConfig = new ComponentConfig().setViewStub(true).setLazy(true).setComponentClass(GameComponent.class);
            // The game component is registered as a lazy view stub, like the background component.
            map.put("GameComponent", gameComponentConfig);

            /**
             * 推荐直播间
             */
            try {
                // The component class comes from the router action; if obtaining it throws, the
                // exception is printed and the entry is skipped, so this tag then resolves to null
                // while earlier entries stay registered.
                map.put("RecommendLiveComponent", new ComponentConfig().setPriority(R.layout.drabevan_layout_recommend)
                    .setLayoutId(ViewIds.livecomm_room_layer_9)
                    .setViewStub(true).setComponentClass(LiveRouter.getLamiaAction().getRecommendComponentClass()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * @return 需要在详情请求成功后再绑定数据的组件
         */
        @Override
        public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() {
            // A new list is built on each call; ExitRecordComponent is its only entry.
            ArrayList<String> lists = new ArrayList<>();
            lists.add("ExitRecordComponent");

            return lists;

        }

        /**
         * @return 第二组加载的组件
         */
        @Override
        public ArrayList<ComponentPlugin> getSecondLoaderComponents() {
            // A fresh empty list, so this configuration adds no second-group plugins.
            return new ArrayList<>();
        }

        /**
         * @return 第一组加载的组件
         */
        @Override
        public ArrayList<ComponentPlugin> getFirstLoaderComponents() {
            // A fresh empty list, so this configuration adds no first-group plugins.
            return new ArrayList<>();
        }

    }

}
