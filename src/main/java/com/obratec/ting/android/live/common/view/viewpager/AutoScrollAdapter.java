package com.obratec.ting.android.live.common.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 自动轮播
 */
public interface AutoScrollAdapter<T> {

    /**
     * 收到 item 变化通知
     * @param observer 被通知到的对象
     */
    void setItemsObserver(ItemsObserver observer);

    /**
     * 通知数据发生了变化
     */
    void notifyDataChanged();

    /**
     * 创建 item 对应的 view
     * @param viewType view 类型
     * @param container 容器
     *
     * @return view
     */
    View createItemView(int viewType, ViewGroup container);

    /**
     * 空view类型
     * @param viewType 类型
     * @param container 视图容器
     *
     * @return View
     */
    View createEmptyView(int viewType, ViewGroup container);

    /**
     * 创建 wrapper. 相当于父容器，创建多个 item 的 view 就放在这父容器里
     *
     * @param container 容器
     * @param position 位置
     *
     * @return view
     */
    View createPageView(ViewGroup container, int position);

    /**
     * 通知条目发生了变化
     * @param viewType view 类型
     * @return 最新的位置
     */
    int getItemPosition(int viewType);

    /**
     * 获取 actual item 数量. 根据这个数目进行扩展
     *
     * @return 扩展数量
     */
    int getCount();

    /**
     * 获取一个 item
     * @param position 位置
     *
     * @return T 某个 item
     */
    T getItem(int position);

    /**
     * 绑定一个 item 数据
     *
     * @param viewType view 类型
     * @param viewData view 的实际数据
     */
    void bindItem(int viewType, Object viewData);

    /**
     * 回收一个 item
     *
     * @param container 容器
     * @param position item 位置
     */
    void recycleItem(View container, int position);

    /**
     * 回收 wrapper 容器
     *
     * @param container view 容器
     * @param position 位置
     */
    void destroyItem(View container, int position);


    /**
     * Listener for observers
     * @param <T> actual item type
     */
    interface ItemsObserver<T extends AutoScrollViewPager.PagerItem> {

        /**
         * item 发生变化通知
         * @param items 变化的 items
         */
        void onItemsChanged(List<T> items);
    }
}
